/*
 * Tests that changes made on the board's side reach an open board screen. In setUp, Host.connect
 * puts each test on a connected main page. A single changed setting must raise an "Updated ..."
 * toast, land in BluetoothLeService.parameterValue and reach an open editor. A profile loaded on
 * the marker must replace every profile parameter the app holds.
 */
package com.gallera.scifiboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.gallera.scifiboard.board.StandInBoard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w820dp-h400dp-land")
public class BoardChangesTest {

    StandInBoard board;
    MainActivity main;
    CustomView view;

    @Before
    public void setUp() throws Exception {
        // BluetoothLeService keeps the board's identity and values in statics, as MainActivity's
        // onCreate shows, so they are reset before each new connection.
        Host.resetBoardState();
        board = new StandInBoard("00:11:22:33:44:55", "MyMarker", 'A', '6');
        // The 23 values are parameters 1 to 23 in order; the fifth, 3, is the Max Burst that the
        // first test raises to 4.
        board.setDefaults(1500, 1, 1, 200, 3, 4, 500, 500, 300, 800, 4000, 3000, 10, 10, 500, 10, 10, 100,
                1000, 1, 0, 0, 0);
        main = Host.connect(board);
        view = main.findViewById(R.id.customView);
    }

    @Test
    public void aSettingChangedOnTheMarkerIsReread() {
        // The board changes parameter 5 by itself, and 500 ms of run time lets the app re-read it
        // and name the setting in its toast.
        board.changeSetting(5, 4);
        Host.run(main, 500);
        assertEquals("Updated Max Burst", ShadowToast.getTextOfLatestToast());
        assertEquals(4, BluetoothLeService.parameterValue[5]);

        // The editor open on the changed setting takes the marker's value.
        Host.tap(main, view.button0);
        // button0 opens page 1, whose first row is parameter 1 (Rate Of Fire), so editingParameter
        // becomes 1.
        Host.tap(main, view.paramRectFs.get(0));
        assertEquals(1, view.editingParameter);
        board.changeSetting(1, 2000);
        Host.run(main, 500);
        assertEquals("Updated Rate Of Fire", ShadowToast.getTextOfLatestToast());
        // The open editor drops its starting value of 1500 and takes the marker's 2000.
        assertEquals(2000, view.editingValue);
    }

    @Test
    public void aProfileLoadedOnTheMarkerRereadsEverything() {
        board.profiles[2][1] = 2000;
        board.profiles[2][9] = 600;
        board.profiles[2][19] = 1500;
        board.loadProfileOnMarker(2);
        Host.run(main, 1000);
        // copyOfRange's end is exclusive, so parameters 1 to 20 are compared, including the
        // changed slots 1, 9 and 19.
        assertArrayEquals(Arrays.copyOfRange(board.profiles[2], 1, 21),
                Arrays.copyOfRange(BluetoothLeService.parameterValue, 1, 21));
    }
}
