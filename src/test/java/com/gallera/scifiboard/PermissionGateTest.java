/*
 * Tests the permission gate from both sides: when the scan list sends the user to it, and how its
 * rows change as permissions and switches are granted, denied or turned on. Permissions and
 * switches are set through Robolectric shadows, and what a test sets stays in place for the later
 * activities in that test. A row's tap starts either the system prompt, which
 * answerPermissionPrompt answers, or a system settings page, which getNextStartedActivity reads
 * back.
 */
package com.gallera.scifiboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PermissionGateTest {

    private static Intent gateOpenedBy(ScanDevicesActivity activity) {
        // Returns null when the activity started nothing; each call takes the intent it returns
        // off the list.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void scanListOpensTheGateWhileAnythingIsMissing() {
        // Each step below adds one thing the gate needs and opens a new scan list. Only the last
        // step, with all four in place, starts nothing.
        Host.bluetoothLe();
        Intent intent = gateOpenedBy(Robolectric.buildActivity(ScanDevicesActivity.class).setup().get());
        assertEquals(PermissionsActivity.class.getName(), intent.getComponent().getClassName());

        Host.grantPermissions();
        assertEquals(PermissionsActivity.class.getName(),
                gateOpenedBy(Robolectric.buildActivity(ScanDevicesActivity.class).setup().get()).getComponent().getClassName());

        Host.bluetoothOn();
        // Location starts on under Robolectric, so it is turned off here to leave it as the one
        // missing item.
        Host.location(false);
        assertEquals(PermissionsActivity.class.getName(),
                gateOpenedBy(Robolectric.buildActivity(ScanDevicesActivity.class).setup().get()).getComponent().getClassName());

        Host.location(true);
        assertNull(gateOpenedBy(Robolectric.buildActivity(ScanDevicesActivity.class).setup().get()));
    }

    @Test
    public void permissionRowsShowFirstThenTheEnableRows() {
        ActivityController<PermissionsActivity> controller = Robolectric.buildActivity(PermissionsActivity.class).setup();
        PermissionsActivity activity = controller.get();
        assertVisible(activity, true, R.id.bluetoothScan_Layout, R.id.bluetoothConnect_Layout, R.id.fineLocation_Layout, R.id.readImages_Layout);
        // Before any grant, the enable rows and the read-external row stay hidden.
        assertVisible(activity, false, R.id.readExternal_Layout, R.id.bluetoothEnable_Layout, R.id.locationEnable_Layout);
        // A row that has not been denied yet shows its first text.
        assertEquals(activity.getString(R.string.btScanPB_Denied_String1), text(activity, R.id.bluetoothScan_Button));

        Host.grantPermissions();
        // Pausing and resuming makes the screen check again what is granted.
        controller.pause().resume();
        assertVisible(activity, false, R.id.bluetoothScan_Layout, R.id.bluetoothConnect_Layout, R.id.fineLocation_Layout, R.id.readImages_Layout, R.id.readExternal_Layout);
        assertVisible(activity, true, R.id.bluetoothEnable_Layout, R.id.locationEnable_Layout);
        // With all permissions held, only the enable rows show. Bluetooth is off here, so its row
        // shows the disabled text.
        assertEquals(activity.getString(R.string.bluetooth_Disabled_String1), text(activity, R.id.bluetoothEnable_Button));
    }

    @Test
    public void eachPermissionRowAsksForItsPermission() {
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        int[] rows = {R.id.bluetoothScan_Button, R.id.bluetoothConnect_Button, R.id.fineLocation_Button, R.id.readImages_Button};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // peek leaves the prompt in place and answerPermissionPrompt then takes it off, so the
            // next pass sees the next row's prompt. The rows must ask in the order of
            // Host.PERMISSIONS.
            Intent prompt = shadowOf(activity).peekNextStartedActivityForResult().intent;
            assertArrayEquals(new String[]{Host.PERMISSIONS[i]}, prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
            Host.answerPermissionPrompt(activity, true);
        }
    }

    @Test
    public void afterADenialTheRowTurnsRedAndOpensTheAppSettings() {
        // SDK 35 only: the API < 30 branch, where a location denial keeps asking, cannot run here.
        ActivityController<PermissionsActivity> controller = Robolectric.buildActivity(PermissionsActivity.class).setup();
        PermissionsActivity activity = controller.get();
        deny(controller, R.id.fineLocation_Button);

        TextView row = activity.findViewById(R.id.fineLocation_Button);
        assertEquals(activity.getString(R.string.fineLocation_Denied_String2), row.getText().toString());
        // getCreatedFromResId tells which drawable the background was made from.
        assertEquals(R.drawable.my_button_red, shadowOf(row.getBackground()).getCreatedFromResId());
        // Once denied, the row opens the app's settings page instead of asking again.
        row.performClick();
        assertSettingsPageOpened(activity);
    }

    @Test
    public void aBluetoothDenialFlagsBothBluetoothRows() {
        ActivityController<PermissionsActivity> controller = Robolectric.buildActivity(PermissionsActivity.class).setup();
        PermissionsActivity activity = controller.get();
        deny(controller, R.id.bluetoothConnect_Button);

        // Denying only the connect permission also changes the scan row to its denied text.
        assertEquals(activity.getString(R.string.btScanPB_Denied_String2), text(activity, R.id.bluetoothScan_Button));
        assertEquals(activity.getString(R.string.btConnectPB_Denied_String2), text(activity, R.id.bluetoothConnect_Button));
        activity.findViewById(R.id.bluetoothScan_Button).performClick();
        assertSettingsPageOpened(activity);
    }

    @Test
    public void enableRowsOpenTheSystemPromptsAndTheGateClosesOnceAllHold() {
        Host.grantPermissions();
        Host.location(false);
        ActivityController<PermissionsActivity> controller = Robolectric.buildActivity(PermissionsActivity.class).setup();
        PermissionsActivity activity = controller.get();
        activity.findViewById(R.id.bluetoothEnable_Button).performClick();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.locationEnable_Button).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // A second passes with both switches still off, and the gate stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.isFinishing());

        Host.bluetoothOn();
        Host.location(true);
        controller.pause().resume();
        // The gate finishes 500 ms after the resume that finds everything in place: not at 499 ms,
        // but at 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(activity.isFinishing());
    }

    /** Taps the row, lets the system dialog deny it, and returns to the screen. */
    private static void deny(ActivityController<PermissionsActivity> controller, int row) {
        PermissionsActivity activity = controller.get();
        activity.findViewById(row).performClick();
        // Pausing before the answer and resuming after it is what a system dialog covering the
        // screen does, so onResume runs again after the result arrives.
        controller.pause();
        Host.answerPermissionPrompt(activity, false);
        controller.resume();
    }

    private static void assertSettingsPageOpened(PermissionsActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals(Uri.parse("package:com.gallera.scifiboard"), intent.getData());
    }

    private static void assertVisible(PermissionsActivity activity, boolean visible, int... ids) {
        for (int id : ids) {
            // The resource entry name labels a failure with the view that broke the check.
            assertEquals(activity.getResources().getResourceEntryName(id), visible,
                    activity.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }

    private static String text(PermissionsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
