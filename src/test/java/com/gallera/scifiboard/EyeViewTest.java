package com.gallera.scifiboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gallera.scifiboard.board.StandInBoard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w820dp-h400dp-land")
public class EyeViewTest {

    @Before
    public void setUp() throws Exception {
        Host.resetBoardState();
    }

    static MainActivity eyeView(StandInBoard board) {
        board.setDefaults(1500, 1, 1, 1, 3, 4, 500, 500, 300, 800, 4000, 3000, 10, 10, 500, 10, 10, 100,
                1000, 1, 0, 0, 0);
        MainActivity main = Host.connect(board);
        CustomView view = main.findViewById(R.id.customView);
        assertFalse(board.streaming);
        // Only commands sent after this count are checked, which skips those sent while
        // connecting.
        int commands = board.commandsReceived.size();
        Host.tap(main, view.button5);
        assertEquals(6, view.pageNum);
        assertEquals(1, (int) board.commandsReceived.get(commands));
        assertTrue(board.streaming);
        return main;
    }

    @Test
    public void eyeViewStreamsTheLiveReadingUntilLeft() {
        StandInBoard board = new StandInBoard("00:11:22:33:44:55", "MyMarker", 'A', '6');
        MainActivity main = eyeView(board);
        CustomView view = main.findViewById(R.id.customView);
        List<String> texts = Host.drawnTexts(main);
        assertTrue(texts.toString(), texts.contains("Eye View") && texts.contains("Eye Uncovered") && texts.contains("120"));
        assertTrue(texts.contains("Eye Threshold: 500"));
        assertTrue(texts.contains("Last Eye Time: 1.50 ms"));
        // The rate is 1000 divided by the cycle time: 1000 / 6.50 = 153.85 bps.
        assertTrue(texts.contains("Last Cycle Time: 6.50 ms (153.85 bps)"));
        assertFalse(texts.toString().contains("HES"));

        board.setEyeCovered(true);
        Host.run(main, 500);
        texts = Host.drawnTexts(main);
        assertTrue(texts.contains("Eye Covered") && texts.contains("900"));

        Host.tap(main, view.navBackButton);
        assertEquals(0, view.pageNum);
        assertFalse(board.streaming);
        // The newest command sent is 0, which stops the stream.
        assertEquals(0, (int) board.commandsReceived.get(board.commandsReceived.size() - 1));
    }

    @Test
    public void sensorsPageAddsTheHesLines() {
        StandInBoard board = new StandInBoard("00:11:22:33:44:55", "MyMarker", 'J', '3');
        // With the sensor on, this board type titles the page Sensors and adds the HES lines.
        board.sensorOn = true;
        MainActivity main = eyeView(board);
        List<String> texts = Host.drawnTexts(main);
        assertTrue(texts.toString(), texts.contains("Sensors"));
        assertTrue(texts.contains("HES Sensor State: On"));
        assertTrue(texts.contains("Last Solenoid Dwell: 2.50 ms (Dwell Timeout)"));
    }
}
