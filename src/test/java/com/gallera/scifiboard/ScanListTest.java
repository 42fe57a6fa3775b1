/*
 * Robolectric tests of ScanDevicesActivity's scan list. StandInBoards advertise through the shadow
 * LE scanner, and the main looper is idled so their scan results reach the list. The tests then
 * read the rows, the options menu and the intents the activity starts. They cover which
 * advertisements get listed, what a row shows, how the scan starts, stops and times out, and where
 * each tappable part of a row leads.
 */
package com.gallera.scifiboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gallera.scifiboard.board.StandInBoard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScanListTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from cleared board state, so boards advertised by an earlier test
        // cannot show up in this list.
        Host.resetBoardState();
    }

    /**
     * Reads a TextView's text by id from a row obtained through Host.row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Counts the adapter's entries, not the rows laid out on screen.
     */
    private static int listed(ScanDevicesActivity scan) {
        return ((ListView) scan.findViewById(R.id.list)).getAdapter().getCount();
    }

    /**
     * A scan counts as running while the shadow LE scanner holds any registered callback.
     */
    private static boolean scanning() {
        return !shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty();
    }

    /** The action bar's menu as the activity builds it now. */
    private static Menu menu(ScanDevicesActivity scan) {
        // A fresh menu is built on every call, because the activity sets item visibility and the
        // refresh action view in onCreateOptionsMenu; reusing an older Menu would show stale
        // state.
        Menu menu = new RoboMenu(scan);
        scan.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void scanListsEachBoardOnceWithItsIdentityAndTheLogo() {
        StandInBoard old = new StandInBoard("00:11:22:33:44:01", "MyMarker", 'A', 'A');
        ScanDevicesActivity scan = Host.scanFor(old);
        StandInBoard current = new StandInBoard("00:11:22:33:44:02", "Torque", 'J', 'B');
        StandInBoard stranger = new StandInBoard("00:11:22:33:44:03", "Speaker", 'A', 'B');
        // This name lacks the naming the list accepts, so this board is left out and only two rows
        // appear.
        stranger.boardName = "Kitchen Speaker 1";
        // old advertises again after scanFor, and the list must still hold it only once.
        old.advertise();
        current.advertise();
        stranger.advertise();
        // Scan results are delivered through the main looper, so they reach the list only once it
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, listed(scan));
        View row = Host.row(scan, 0);
        assertEquals("Sci-Fi MyMarker  ", text(row, R.id.device_name));
        assertEquals("00:11:22:33:44:01", text(row, R.id.device_address));
        // Version A decodes to v3.0 with an update pending, and the row joins marker, software and
        // status with " -". The up-to-date J/B board in row 1 shows no status suffix.
        assertEquals("Autococker: Software v3.0 -UPDATE AVAILABLE", text(row, R.id.marker_type));
        assertEquals("Software v3.0 Manual", text(row, R.id.gotoManual));
        BitmapDrawable picture = (BitmapDrawable) ((ImageView) row.findViewById(R.id.myMarkerPic)).getDrawable();
        // The logo is identified by the resource id its bitmap was created from.
        assertEquals(R.drawable.sf_logo, shadowOf(picture.getBitmap()).getCreatedFromResId());
        assertEquals("J4 Torque: Software v3.1", text(Host.row(scan, 1), R.id.marker_type));
    }

    @Test
    public void aBoardIsListedOnlyOnceItsScanRecordCarriesItsName() {
        StandInBoard board = new StandInBoard("00:11:22:33:44:01", "MyMarker", 'A', '6');
        ScanDevicesActivity scan = Host.scanFor(new StandInBoard("00:11:22:33:44:02", "Torque", 'J', 'B'));
        // An advertisement without the name in its scan record is not listed, so only the Torque
        // board counts. The same board advertising with its name then becomes row 1.
        board.advertise(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, listed(scan));

        board.advertise();
        shadowOf(Looper.getMainLooper()).idle();
        Host.row(scan, 1).findViewById(R.id.deviceListMain).performClick();
        assertEquals("00:11:22:33:44:01", shadowOf(scan).getNextStartedActivity().getStringExtra("DEVICE_ADDRESS"));
    }

    @Test
    public void menuStartsAndStopsTheScanWhichEndsByItselfAfterTenSeconds() {
        ScanDevicesActivity scan = Host.scanFor(new StandInBoard("00:11:22:33:44:01", "MyMarker", 'A', 'B'));
        Menu menu = menu(scan);
        // The scan is already running once the activity is set up, so the menu offers stop and
        // carries a progress action view on refresh.
        assertTrue(scanning());
        assertTrue(menu.findItem(R.id.menu_stop).isVisible());
        assertFalse(menu.findItem(R.id.menu_scan).isVisible());
        assertNotNull(menu.findItem(R.id.menu_refresh).getActionView());

        scan.onOptionsItemSelected(new RoboMenuItem(R.id.menu_stop));
        shadowOf(Looper.getMainLooper()).idle();
        menu = menu(scan);
        assertFalse(scanning());
        assertTrue(menu.findItem(R.id.menu_scan).isVisible());
        assertNull(menu.findItem(R.id.menu_refresh).getActionView());

        scan.onOptionsItemSelected(new RoboMenuItem(R.id.menu_scan));
        // Starting a new scan empties the list first.
        assertEquals(0, listed(scan));
        assertTrue(scanning());
        // The scan is still running at 9900 ms and stops at 10000 ms, so the timeout runs from the
        // moment menu_scan is chosen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9900));
        assertTrue(scanning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(scanning());
        assertTrue(menu(scan).findItem(R.id.menu_scan).isVisible());
    }

    @Test
    public void tappingTheManualTextOpensTheBoardsManual() {
        ScanDevicesActivity scan = Host.scanFor(new StandInBoard("00:11:22:33:44:01", "MyMarker", 'A', '5'));
        // The manual label opens an ACTION_VIEW intent for the board's own manual link; an A5
        // board has a manual of its own in the version table.
        Host.row(scan, 0).findViewById(R.id.gotoManual).performClick();
        Intent intent = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("http://www.mediafire.com/file/vqdannxrmnklvp4/Sci-Fi_Autococker_A5_Manual_Rev02.pdf/file"),
                intent.getData());
    }

    @Test
    public void tappingAKnownBoardOpensItsScreenAndAnUnknownOneDoesNothing() {
        ScanDevicesActivity scan = Host.scanFor(new StandInBoard("00:11:22:33:44:01", "MyMarker", 'A', '6'));
        // An unknown type letter and an unknown version letter are both still listed, in rows 1
        // and 2.
        new StandInBoard("00:11:22:33:44:02", "NewType", 'Z', 'B').advertise();
        new StandInBoard("00:11:22:33:44:03", "NewFirmwre", 'A', 'Z').advertise();
        shadowOf(Looper.getMainLooper()).idle();

        Host.row(scan, 0).findViewById(R.id.deviceListMain).performClick();
        Intent intent = shadowOf(scan).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The name carries two trailing spaces, which the editable name keeps; type A with version
        // 6 gives 2.6.
        assertEquals("Sci-Fi MyMarker  ", intent.getStringExtra("DEVICE_NAME"));
        assertEquals("00:11:22:33:44:01", intent.getStringExtra("DEVICE_ADDRESS"));
        assertEquals("A", intent.getStringExtra("DEVICE_MAJOR"));
        assertEquals("6", intent.getStringExtra("DEVICE_MINOR"));
        assertEquals("Autococker", intent.getStringExtra("DEVICE_MARKER"));
        assertEquals(2.6f, intent.getFloatExtra("DEVICE_SW_FLOAT", 0), 0);
        assertEquals("Software v2.6", intent.getStringExtra("DEVICE_SW_STRING"));
        assertEquals("UPDATE AVAILABLE", intent.getStringExtra("DEVICE_SW_STATUS_STRING"));
        assertEquals("MyMarker  ", intent.getStringExtra("DEVICE_EDITABLE_NAME"));

        for (int position = 1; position <= 2; position++) {
            View row = Host.row(scan, position);
            row.findViewById(R.id.deviceListMain).performClick();
            row.findViewById(R.id.deviceListPicLayout).performClick();
            row.findViewById(R.id.gotoManual).performClick();
            // For an unrecognized board, none of the row's three tap targets starts an activity.
            assertNull(shadowOf(scan).getNextStartedActivity());
        }
    }

    @Test
    public void aRowViewReusedForAnotherBoardOpensThatBoardAndItsManual() {
        ScanDevicesActivity scan = Host.scanFor(new StandInBoard("00:11:22:33:44:01", "MyMarker", 'A', '5'));
        new StandInBoard("00:11:22:33:44:02", "Torque", 'J', 'B').advertise();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = scan.findViewById(R.id.list);
        // Passing row 0's view as convertView rebinds it to board 1. Its click handlers must then
        // act on board 1, not on the board the view was first built for.
        View row = list.getAdapter().getView(1, Host.row(scan, 0), list);

        row.findViewById(R.id.deviceListMain).performClick();
        assertEquals("00:11:22:33:44:02", shadowOf(scan).getNextStartedActivity().getStringExtra("DEVICE_ADDRESS"));
        row.findViewById(R.id.deviceListPicLayout).performClick();
        assertEquals("00:11:22:33:44:02", shadowOf(scan).getNextStartedActivity().getStringExtra("DEVICE_ADDRESS"));
        row.findViewById(R.id.gotoManual).performClick();
        assertEquals(Uri.parse("https://www.mediafire.com/file/aw8jpwtx6vt6f0y/Sci-Fi_Software_v3.1_Manual.pdf/file"),
                shadowOf(scan).getNextStartedActivity().getData());
    }
}
