package com.gallera.scifiboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DialogFragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    private static void grantEverything() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_MEDIA_IMAGES);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
    }

    private static View showDialog(ScanDevicesActivity activity) {
        activity.showUpdateFragment(3, 5);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("charInterfaceFragment");
        assertFalse(dialog.isCancelable());
        return dialog.getView();
    }

    @Test
    public void updateDialogShowsBothVersionsAndOpensTheStoreOrItsWebPage() {
        grantEverything();
        ScanDevicesActivity activity = Robolectric.buildActivity(ScanDevicesActivity.class).setup().get();
        ShadowActivity shadowActivity = shadowOf(activity);
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("browser", "browser.Web");
        ComponentName store = new ComponentName("store", "store.Store");
        pm.addActivityIfNotPresent(browser);
        pm.addActivityIfNotPresent(store);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, web);

        View dialog = showDialog(activity);
        assertEquals("Update Available", ((TextView) dialog.findViewById(R.id.paramTitle)).getText().toString());
        assertEquals("\nAndroid App Ver: 5 is available\nYou have App Ver: 3\n",
                ((TextView) dialog.findViewById(R.id.currentValueTitle)).getText().toString());
        dialog.findViewById(R.id.updateButton).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.gallera.scifiboard"),
                shadowActivity.getNextStartedActivity().getData());

        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        pm.addIntentFilterForActivity(store, market);
        showDialog(activity).findViewById(R.id.updateButton).performClick();
        assertEquals(Uri.parse("market://details?id=com.gallera.scifiboard"), shadowActivity.getNextStartedActivity().getData());

        showDialog(activity).findViewById(R.id.backButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("charInterfaceFragment"));
        assertNull(shadowActivity.getNextStartedActivity());
        assertTrue(activity.gotUpdateAvailableResponse);
    }

    private static void tapBoard(ScanDevicesActivity activity, Set<ScanCallback> callbacks) {
        String name = "Sci-Fi Board00001AB";
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName(name);
        byte[] adv = new byte[5 + name.length()];
        System.arraycopy(new byte[]{2, 0x01, 0x06, (byte) (name.length() + 1), 0x09}, 0, adv, 0, 5);
        System.arraycopy(name.getBytes(), 0, adv, 5, name.length());
        callbacks.iterator().next().onScanResult(1, new ScanResult(device, ScanRecord.parseFromBytes(adv), -50, 0));
        activity.scanListView.getAdapter().getView(0, null, activity.scanListView)
                .findViewById(R.id.deviceListMain).performClick();
    }

    @Test
    public void storeCheckRunsOnceAndTheScanGoesOnWithoutTheStore() {
        grantEverything();
        ActivityController<ScanDevicesActivity> controller = Robolectric.buildActivity(ScanDevicesActivity.class).setup();
        ScanDevicesActivity activity = controller.get();
        Set<ScanCallback> callbacks = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertTrue(activity.checkStoreForUpdate);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(activity.checkStoreForUpdate);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(activity.checkStoreForUpdate);
        assertFalse(callbacks.isEmpty());
        assertFalse(activity.isFinishing());

        // Leaving for a board before the store answered re-arms the check; after an answer it stays off.
        tapBoard(activity, callbacks);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.checkStoreForUpdate);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(activity.checkStoreForUpdate);
        activity.fromFragmentStringCharacteristic(false);
        tapBoard(activity, callbacks);
        assertFalse(activity.checkStoreForUpdate);
    }
}
