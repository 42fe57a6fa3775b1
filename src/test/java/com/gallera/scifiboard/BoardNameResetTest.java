/*
 * Tests the writes made from the Other page: renaming the board over Bluetooth and the factory
 * reset in two forms. A version '6' board gets command 76. A version '2' board gets a parameter
 * write and then the app returns to page 0. In both cases every parameter must be re-read to the
 * board's defaults. Each test resets the statics, builds its own board and reaches page 4 through
 * otherPage.
 */
package com.gallera.scifiboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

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
public class BoardNameResetTest {

    @Before
    public void setUp() throws Exception {
        Host.resetBoardState();
    }

    /** Connects to a board and opens the Other page, whose rows hold the reset and the name. */
    static MainActivity otherPage(StandInBoard board) {
        board.setDefaults(1500, 1, 3, 200, 3, 4, 500, 500, 300, 800, 4000, 3000, 10, 10, 500, 10, 10, 100,
                1000, 1, 0, 0, 0);
        MainActivity main = Host.connect(board);
        CustomView view = main.findViewById(R.id.customView);
        // button3 is the fourth setting button; it opens page 4, Other Options.
        Host.tap(main, view.button3);
        return main;
    }

    @Test
    public void bluetoothNameIsEditedAndWritten() {
        StandInBoard board = new StandInBoard("00:11:22:33:44:55", "MyMarker", 'A', '6');
        MainActivity main = otherPage(board);
        CustomView view = main.findViewById(R.id.customView);
        // pageParams holds the page's parameter numbers in row order, so indexOf(27) picks the row
        // of parameter 27. paramLabels is 0-based, hence editingParameter - 1.
        Host.tap(main, view.paramRectFs.get(view.pageParams.indexOf(27)));
        assertEquals("Bluetooth Name", view.paramLabels.get(view.editingParameter - 1));
        // The name field is filled with the board's current name; trim ignores any spaces around
        // it.
        assertEquals("MyMarker", main.bleScan_EditText.getText().toString().trim());

        // Tapping the new-value box focuses the name field and must also bring up the soft
        // keyboard, since the name is typed rather than stepped.
        Host.tap(main, view.newValRect);
        assertTrue(main.bleScan_EditText.hasFocus());
        InputMethodManager keyboard = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());

        main.bleScan_EditText.setText("NewMarker1");
        Host.tap(main, view.updateButton);
        // The board stores the typed name behind the "Sci-Fi " prefix: "NewMarker1" becomes
        // "Sci-Fi NewMarker1".
        assertEquals("Sci-Fi NewMarker1", board.boardName);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("BLE Device Renamed"));
    }

    @Test
    public void factoryResetByCommandRereadsTheDefaults() {
        StandInBoard board = new StandInBoard("00:11:22:33:44:55", "MyMarker", 'A', '6');
        MainActivity main = otherPage(board);
        CustomView view = main.findViewById(R.id.customView);
        board.changeSetting(1, 2000);
        Host.run(main, 500);
        assertEquals(2000, BluetoothLeService.parameterValue[1]);

        // On a version '6' board the reset is parameter 27's neighbour, 26. Opening the editor
        // shows "Reset" as the choice that Update sends.
        Host.tap(main, view.paramRectFs.get(view.pageParams.indexOf(26)));
        Host.tap(main, view.newValRect);
        assertTrue(Host.drawnTexts(main).contains("Reset"));
        Host.tap(main, view.updateButton);
        assertTrue(board.commandsReceived.contains(76));
        assertDefaults(board);
    }

    @Test
    public void factoryResetOnOldFirmwareIsAParameterWrite() {
        StandInBoard board = new StandInBoard("00:11:22:33:44:55", "MyMarker", 'A', '2');
        MainActivity main = otherPage(board);
        CustomView view = main.findViewById(R.id.customView);
        board.changeSetting(9, 600);
        Host.run(main, 500);
        assertEquals(600, BluetoothLeService.parameterValue[9]);

        // On version '2' the reset is parameter 21, labelled "Factory Reset", and no command 76
        // may be sent.
        Host.tap(main, view.paramRectFs.get(view.pageParams.indexOf(21)));
        assertEquals("Factory Reset", view.paramLabels.get(view.editingParameter - 1));
        Host.tap(main, view.newValRect);
        Host.tap(main, view.updateButton);
        assertFalse(board.commandsReceived.contains(76));
        // After this reset the screen is back on the main page, page 0.
        assertEquals(0, view.pageNum);
        assertDefaults(board);
    }

    /**
     * A reset counts as re-read only if each of parameters 1 to 23 in the app equals
     * board.defaults.
     */
    static void assertDefaults(StandInBoard board) {
        assertArrayEquals(Arrays.copyOfRange(board.defaults, 1, 24),
                Arrays.copyOfRange(BluetoothLeService.parameterValue, 1, 24));
    }
}
