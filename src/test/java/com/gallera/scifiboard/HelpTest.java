package com.gallera.scifiboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import com.gallera.scifiboard.board.StandInBoard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The editor's help pages, from the Firing Mode row of the Firing page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w820dp-h400dp-land")
public class HelpTest {

    MainActivity main;
    CustomView cv;

    @Before
    public void setUp() throws Exception {
        Host.resetBoardState();
    }

    /** Connects, opens the Firing page's row and its help; returns what the first help page drew. */
    List<String> openHelp(char markerType, char softwareVersion, int row) {
        main = Host.connect(new StandInBoard("00:11:22:33:44:55", "MyMarker", markerType, softwareVersion));
        cv = main.findViewById(R.id.customView);
        Host.tap(main, cv.button0);
        Host.tap(main, cv.paramRectFs.get(row));
        Host.tap(main, cv.helpButton);
        return Host.drawnTexts(main);
    }

    /** Taps a help button and checks the title of the setting it shows. */
    void step(RectF button, String title) {
        Host.tap(main, button);
        assertEquals(title, Host.drawnTexts(main).get(0));
    }

    @Test
    public void helpStepsThroughThePagesAndOnAcrossSettingsAndDoneReturnsToTheEditor() {
        // An Autococker is a multi-solenoid board: five pages of firing modes.
        List<String> texts = openHelp('A', '6', 2);
        assertTrue(texts.contains("Firing Mode"));
        assertTrue(texts.contains("page 1 of 5"));
        for (int i = 0; i < 4; i++) {
            Host.tap(main, cv.nextHelpButton);
        }
        assertTrue(Host.drawnTexts(main).contains("page 5 of 5"));
        step(cv.nextHelpButton, "User Ramp %");
        step(cv.prevHelpButton, "Firing Mode");
        assertTrue(Host.drawnTexts(main).contains("page 5 of 5"));
        Host.tap(main, cv.doneHelpButton);
        texts = Host.drawnTexts(main);
        assertFalse(cv.showHelp);
        assertTrue(texts.contains("Firing Mode"));
        assertTrue(texts.contains("Update"));
    }

    @Test
    public void helpUsesSingleSolenoidTextsAndWrapsPastEmptyLabels() {
        // A Shocker SFT/NXT is a single-solenoid board: four pages of firing modes.
        assertTrue(openHelp('C', 'B', 3).contains("page 1 of 4"));
        step(cv.prevHelpButton, "ROF Cap On/Off");
        step(cv.prevHelpButton, "ROF Eye Off");
        step(cv.prevHelpButton, "Rate Of Fire");
        step(cv.prevHelpButton, "Bluetooth Name");
        step(cv.prevHelpButton, "Factory Reset");
        // Parameters 23 to 25 have no label.
        step(cv.prevHelpButton, "Eye Hardware");
        step(cv.nextHelpButton, "Factory Reset");
        step(cv.nextHelpButton, "Bluetooth Name");
        step(cv.nextHelpButton, "Rate Of Fire");
    }

    /** The Timing page's first row, on a multi-solenoid board. */
    @Test
    public void excaliburSearOnTimeShowsWithoutIndentAndFindsItsHelp() {
        main = Host.connect(new StandInBoard("00:11:22:33:44:55", "MyMarker", 'E', 'B'));
        cv = main.findViewById(R.id.customView);
        Host.tap(main, cv.button1);
        assertTrue(Host.drawnTexts(main).contains("Sear On Time"));
        Host.tap(main, cv.paramRectFs.get(0));
        Host.tap(main, cv.helpButton);
        assertEquals("Sear On Time", Host.drawnTexts(main).get(0));
        assertEquals(List.of("This setting controls how long the Sear Solenoid will be energized."),
                cv.helpText.thisHelpText);
    }
}
