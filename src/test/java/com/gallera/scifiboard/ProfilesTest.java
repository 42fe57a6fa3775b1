/*
 * Robolectric tests that drive MainActivity's Profiles page against a StandInBoard. Each test
 * builds a board with known profile slots, connects through Host and taps the page's buttons. It
 * then checks the board's stored slots and received commands, the app's
 * BluetoothLeService.parameterValue and the latest toast. The landscape qualifier sets the screen
 * configuration that the CustomView lays its buttons out in.
 */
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
import org.robolectric.shadows.ShadowToast;

/** The Profiles page, and the board's answers to load and save. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w820dp-h400dp-land")
public class ProfilesTest {

    /**
     * Both fields are set by connect, so a test must call connect before openProfile or any tap.
     */
    MainActivity main;
    CustomView cv;

    @Before
    public void setUp() throws Exception {
        // Runs before every test; tests read static state such as
        // BluetoothLeService.parameterValue, so nothing may carry over from an earlier test.
        Host.resetBoardState();
    }

    /**
     * Parameter 1 reads 2000 after setDefaults, while slot 2 holds 1500 for parameter 1 and 3 for
     * parameter 20. A load of profile 2 therefore shows up as a change in both values. The version
     * letter picks the firmware path the app takes.
     */
    StandInBoard board(char softwareVersion) {
        StandInBoard board = new StandInBoard("00:11:22:33:44:55", "MyMarker", 'A', softwareVersion);
        board.setDefaults(2000, 1, 3);
        board.profiles[2][1] = 1500;
        board.profiles[2][20] = 3;
        return board;
    }

    void connect(StandInBoard board) {
        main = Host.connect(board);
        cv = main.findViewById(R.id.customView);
    }

    /** Opens the Profiles page (profile 1) and steps to the given profile with next. */
    void openProfile(int profile) {
        Host.tap(main, cv.button4);
        // The page opens on profile 1, so reaching profile n takes n-1 taps; for example,
        // openProfile(3) taps next twice.
        for (int p = 1; p < profile; p++) {
            Host.tap(main, cv.nextProfileButton);
        }
    }

    @Test
    public void profilesStepWrapRenameSaveAndLoad() {
        StandInBoard board = board('6');
        board.profileNames[3] = "Woods";
        connect(board);
        openProfile(1);
        assertTrue(Host.drawnTexts(main).contains("Profile 1:"));
        // Previous from profile 1 wraps to profile 5, and three next taps then go 5, 1, 2, 3,
        // where the board's name Woods shows.
        Host.tap(main, cv.prevProfileButton);
        assertTrue(Host.drawnTexts(main).contains("Profile 5"));
        Host.tap(main, cv.nextProfileButton);
        Host.tap(main, cv.nextProfileButton);
        Host.tap(main, cv.nextProfileButton);
        assertTrue(Host.drawnTexts(main).contains("Woods"));

        main.profile_EditText.setText("Fields");
        Host.tap(main, cv.renameButton);
        assertEquals("Fields", board.profileNames[3]);
        assertEquals("Renamed Profile 3", ShadowToast.getTextOfLatestToast());
        // Reopening the page reads the slot names again, so "Fields" shows only because the board
        // now holds it.
        openProfile(3);
        assertTrue(Host.drawnTexts(main).contains("Fields"));

        // On this firmware, save sends command 83, and the board copies its current parameter 1
        // (2000) into slot 3.
        Host.tap(main, cv.saveButton);
        assertTrue(board.commandsReceived.contains(83));
        assertEquals(2000, board.profiles[3][1]);
        assertEquals("Saved Profile 3", ShadowToast.getTextOfLatestToast());

        openProfile(2);
        // Load sends command 72, and the app's values become slot 2's: 1500 for parameter 1 and 3
        // for parameter 20.
        Host.tap(main, cv.loadButton);
        assertTrue(board.commandsReceived.contains(72));
        assertEquals(1500, BluetoothLeService.parameterValue[1]);
        assertEquals(3, BluetoothLeService.parameterValue[20]);
        // The re-read of the slots shows no rename toast.
        assertFalse(ShadowToast.showedToast("Renamed Profile 5"));
    }

    @Test
    public void aProfileOfAnotherMarkerCannotLoadAndALockedBoardKeepsProfilesShut() {
        StandInBoard board = board('6');
        // Slot 2 is marked for marker type B on an A board. The load command still goes out, but
        // the app rejects the slot and parameter 1 stays at 2000.
        board.profileTypes[2] = 'B';
        connect(board);
        openProfile(2);
        Host.tap(main, cv.loadButton);
        assertTrue(board.commandsReceived.contains(72));
        assertEquals("Cannot Load Profile\nprofile for wrong marker type", ShadowToast.getTextOfLatestToast());
        assertEquals(2000, BluetoothLeService.parameterValue[1]);

        board.setLocked(true);
        // Running the looper for 500 ms lets the app pick up the lock before button4 is tapped;
        // the page number then stays 0.
        Host.run(main, 500);
        Host.tap(main, cv.button4);
        assertEquals("Board Locked", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cv.pageNum);
    }

    /** Firmware below 2.3 (an A2 is 2.0) loads, saves and resets through parameters 22, 23 and 21. */
    @Test
    public void oldFirmwareUsesTheParameterCharacteristicsAndItsReadBacks() {
        StandInBoard board = board('2');
        connect(board);
        openProfile(1);
        Host.tap(main, cv.saveButton);
        // On version 2, save writes the profile number into parameter 23 instead of sending a
        // command, and the toast carries no number.
        assertEquals(1, board.parameters[23]);
        assertEquals(2000, board.profiles[1][1]);
        assertEquals("Saved Profile ", ShadowToast.getTextOfLatestToast());

        openProfile(2);
        Host.tap(main, cv.loadButton);
        assertFalse(board.commandsReceived.contains(72));
        assertTrue(ShadowToast.showedToast("Loaded Profile\nPlease Verify Your Settings"));
        assertEquals(1500, BluetoothLeService.parameterValue[1]);

        // The marker reports its Factory Reset parameter set: the app re-reads everything.
        board.parameters[1] = 900;
        // Parameter 1 is changed on the board without a notification, so the app can show 900 only
        // through the full re-read that parameter 21 triggers.
        board.changeSetting(21, 1);
        Host.run(main, 500);
        assertTrue(ShadowToast.showedToast("Factory Reset"));
        assertEquals(900, BluetoothLeService.parameterValue[1]);
    }
}
