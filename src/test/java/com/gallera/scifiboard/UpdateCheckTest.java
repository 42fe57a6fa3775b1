/*
 * Robolectric tests of ScanDevicesActivity's update handling. One test covers the update dialog,
 * which cannot be cancelled, and checks that its button opens a store intent or a web page. The
 * other covers the timed store check: it must run once, and the BLE scan must keep going either
 * way.
 */
package com.gallera.scifiboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gallera.scifiboard.board.StandInBoard;

import org.junit.Before;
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

    @Before
    public void setUp() throws Exception {
        // Each test starts from cleared board state, so no board from an earlier test can appear
        // in the scan list.
        Host.resetBoardState();
    }

    private static View showDialog(ScanDevicesActivity activity) {
        // The app version in use is 3 and the available one is 5, as the dialog text shows. The
        // idle commits the fragment transaction before the tag lookup.
        activity.showUpdateFragment(3, 5);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("charInterfaceFragment");
        assertFalse(dialog.isCancelable());
        return dialog.getView();
    }

    @Test
    public void updateDialogShowsBothVersionsAndOpensTheStoreOrItsWebPage() {
        Host.ready();
        ScanDevicesActivity activity = Robolectric.buildActivity(ScanDevicesActivity.class).setup().get();
        ShadowActivity shadowActivity = shadowOf(activity);
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        // With activity checking on, starting an intent fails unless a registered activity
        // resolves it, so what opens depends on which filters the package manager holds.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("browser", "browser.Web");
        ComponentName store = new ComponentName("store", "store.Store");
        pm.addActivityIfNotPresent(browser);
        pm.addActivityIfNotPresent(store);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        // At first only an https handler exists, so the update button falls back to the web page.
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
        // Once a market-scheme handler exists, the same button opens the market URI instead.
        pm.addIntentFilterForActivity(store, market);
        showDialog(activity).findViewById(R.id.updateButton).performClick();
        assertEquals(Uri.parse("market://details?id=com.gallera.scifiboard"), shadowActivity.getNextStartedActivity().getData());

        // Back closes the dialog without starting anything and records that the user answered.
        showDialog(activity).findViewById(R.id.backButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("charInterfaceFragment"));
        assertNull(shadowActivity.getNextStartedActivity());
        assertTrue(activity.gotUpdateAvailableResponse);
    }

    private static void tapBoard(ScanDevicesActivity activity) {
        new StandInBoard("00:11:22:33:44:55", "Board00001", 'A', 'B').advertise();
        // The board must advertise first so that row 0 exists to be tapped.
        Host.row(activity, 0).findViewById(R.id.deviceListMain).performClick();
    }

    @Test
    public void storeCheckRunsOnceAndTheScanGoesOnWithoutTheStore() {
        Host.ready();
        ActivityController<ScanDevicesActivity> controller = Robolectric.buildActivity(ScanDevicesActivity.class).setup();
        ScanDevicesActivity activity = controller.get();
        Set<ScanCallback> callbacks = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks();
        // The check flag is still set at 2400 ms and cleared by 2600 ms. A pause and resume does
        // not set it again, and the scan callbacks stay registered throughout.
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
        tapBoard(activity);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.checkStoreForUpdate);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(activity.checkStoreForUpdate);
        activity.fromFragmentUpdateChoice(false);
        tapBoard(activity);
        assertFalse(activity.checkStoreForUpdate);
    }
}
