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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A setting's editor on the Firing page of an Autococker A6 (firmware 2.6). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w820dp-h400dp-land")
public class EditSettingTest {

    StandInBoard board;
    MainActivity main;
    CustomView cv;

    @Before
    public void setUp() throws Exception {
        Host.resetBoardState();
        board = new StandInBoard("00:11:22:33:44:55", "MyMarker", 'A', '6');
        // Rate Of Fire 24.00 bps (limits 4.00 to 25.00), capped, Select Fire (the last of 13 modes).
        board.setDefaults(2400, 1, 13);
        main = Host.connect(board);
        cv = main.findViewById(R.id.customView);
        // Opens the Firing page; the rows in paramRectFs come from this page's draw and are what
        // the later taps aim at.
        Host.tap(main, cv.button0);
    }

    @Test
    public void stepsWrapAtTheLimitsUpdateWritesAndReadsBackCancelWritesNothing() {
        // Row 0 edits parameter 1, Rate Of Fire, as the write to index 1 below shows.
        Host.tap(main, cv.paramRectFs.get(0));
        assertTrue(Host.drawnTexts(main).contains("Current Value: 24.00 bps"));
        Host.tap(main, cv.incrMajorButton);
        assertEquals(2500, cv.editingValue);
        // 25.00 is the top limit, so one more minor step wraps to the bottom limit, 4.00 (400). A
        // minor step down from there wraps back to 2500.
        Host.tap(main, cv.incrMinorButton);
        assertEquals(400, cv.editingValue);
        Host.tap(main, cv.decrMinorButton);
        assertEquals(2500, cv.editingValue);
        // From 2500 one minor step down gives 2490, so a minor step is 0.10 bps.
        Host.tap(main, cv.decrMinorButton);
        // Update sends the edited value. The board and the service's copy both hold 2490, and the
        // row shows it divided by 100 with two decimals.
        Host.tap(main, cv.updateButton);
        assertEquals(2490, board.parameters[1]);
        assertEquals(2490, BluetoothLeService.parameterValue[1]);
        assertTrue(Host.drawnTexts(main).contains("24.90 bps"));

        // Firing Mode's two steps are equal: no major buttons, and their old place does nothing.
        RectF majorPlace = cv.incrMajorButton;
        // Row 2 edits parameter 3, whose value 13 the board still holds after Cancel below.
        Host.tap(main, cv.paramRectFs.get(2));
        List<String> texts = Host.drawnTexts(main);
        assertTrue(texts.contains("Current Value: Select Fire"));
        assertFalse(texts.contains(""));
        Host.tap(main, majorPlace);
        assertEquals(13, cv.editingValue);
        // From the highest mode, 13, a minor step up wraps to the lowest, shown as Semi-Auto.
        Host.tap(main, cv.incrMinorButton);
        assertTrue(Host.drawnTexts(main).contains("Semi-Auto"));
        // Cancel closes the editor, so editingParameter goes to 0, and leaves the board's value
        // and the row's text unchanged.
        Host.tap(main, cv.cancelButton);
        assertEquals(0, cv.editingParameter);
        assertEquals(13, board.parameters[3]);
        assertTrue(Host.drawnTexts(main).contains("Select Fire"));
    }

    @Test
    public void aLockedBoardRefusesTheEditorAndUpdateWritesNothing() {
        Host.tap(main, cv.paramRectFs.get(0));
        // The edit to 2390 is made while the board is still unlocked.
        Host.tap(main, cv.decrMinorButton);
        board.setLocked(true);
        // Half a second lets the service learn of the lock from the board.
        Host.run(main, 500);
        assertEquals(1, BluetoothLeService.lockState);
        // Update then closes the editor, but the board keeps 2400.
        Host.tap(main, cv.updateButton);
        assertEquals(0, cv.editingParameter);
        assertEquals(2400, board.parameters[1]);
        // Once the lock is known, tapping a row only shows a toast and no editor opens.
        Host.tap(main, cv.paramRectFs.get(0));
        assertEquals("Board Locked", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cv.editingParameter);
    }

    @Test
    public void valueStringsFollowTheTypeAndTheLabel() {
        // Type 2f shows the value divided by 100 with two decimals: 1250 gives 12.50.
        assertEquals("12.50", cv.makeValueString(1250, "2f", "Sear On Time"));
        // For EnableDisable the words depend on the label. The reset, the cap and other switches
        // each have their own pair of words for 0 and 1.
        assertEquals("Reset", cv.makeValueString(1, "EnableDisable", "Factory Reset"));
        assertEquals("Cancel", cv.makeValueString(0, "EnableDisable", "Factory Reset"));
        assertEquals("Uncapped", cv.makeValueString(0, "EnableDisable", "ROF Cap On/Off"));
        assertEquals("Capped", cv.makeValueString(1, "EnableDisable", "ROF Cap On/Off"));
        assertEquals("Disable", cv.makeValueString(0, "EnableDisable", "G-Mode"));
        assertEquals("Enable", cv.makeValueString(1, "EnableDisable", "G-Mode"));
        assertEquals("Cancel", cv.makeValueString(0, "factoryReset", "Factory Reset"));
        assertEquals("Reset", cv.makeValueString(1, "factoryReset", "Factory Reset"));
        assertEquals("42", cv.makeValueString(42, "Constant", "Eye Threshold"));
        assertEquals("Loading", cv.makeValueString(0, "FireMode", "Firing Mode"));
        assertEquals("Semi-Auto", cv.makeValueString(1, "FireMode", "Firing Mode"));
        // Eye Hardware is typed Constant like Eye Threshold, but it is shown by name instead of as
        // a number.
        assertEquals("Bounce/Boot Off", cv.makeValueString(0, "Constant", "Eye Hardware"));
        assertEquals("Break/Boot On", cv.makeValueString(3, "Constant", "Eye Hardware"));
        // The name may come back padded, so only its trimmed form is compared.
        assertEquals("MyMarker", cv.makeValueString(0, "bleScanName", "Bluetooth Name").trim());
    }
}
