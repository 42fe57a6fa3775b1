package com.gallera.scifiboard;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;

/**
 * The phone the app runs on, under Robolectric: what a user grants and switches on before the
 * app can scan.
 */
public final class Host {

    /** The runtime permissions the gate asks for on SDK 35. */
    public static final String[] PERMISSIONS = {Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_MEDIA_IMAGES};

    public static void bluetoothLe() {
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    public static void grantPermissions() {
        shadowOf(app()).grantPermissions(PERMISSIONS);
    }

    public static void bluetoothOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Robolectric starts with location on. */
    public static void location(boolean on) {
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(on);
    }

    /** All of the above: the gate lets the app through. */
    public static void ready() {
        bluetoothLe();
        grantPermissions();
        bluetoothOn();
        location(true);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
