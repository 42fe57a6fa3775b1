/*
 * Checks how the first screen starts. With BLE support the splash stays up until its timer ends;
 * without it the app shows a toast and finishes.
 */
package com.gallera.scifiboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashIsHeldUntilTheTimerReleasesIt() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Only BLE support is set, not permissions, so the splash and the screen staying open are
        // tested apart from the gate.
        ActivityController<ScanDevicesActivity> controller = Robolectric.buildActivity(ScanDevicesActivity.class).setup();
        ScanDevicesActivity activity = controller.get();
        assertTrue(activity.keepSplashOnScreen);
        // The splash is still held at 1800 ms and released by 2000 ms, so its timer ends between
        // the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertTrue(activity.keepSplashOnScreen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(activity.keepSplashOnScreen);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutBleSupportTheAppSaysSoAndCloses() {
        // Creating the activity is enough, because the missing BLE feature is caught during
        // creation.
        ScanDevicesActivity activity = Robolectric.buildActivity(ScanDevicesActivity.class).create().get();
        assertEquals("Bluetooth LE is not supported on this device", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
