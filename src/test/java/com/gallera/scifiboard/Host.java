package com.gallera.scifiboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.gallera.scifiboard.board.StandInBoard;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The phone the app runs on, under Robolectric: what a user grants and switches on before the app
 * can scan, the screen that draws the views and the finger that taps them.
 */
public final class Host {

    private Host() {
    }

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

    /**
     * The system's permission prompt, which the activity started for a result: the user allows or
     * denies, and the prompt hands the answer back as the system does.
     */
    public static void answerPermissionPrompt(Activity activity, boolean allow) {
        Intent prompt = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, prompt.getAction());
        String[] names = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        if (allow) {
            shadowOf(app()).grantPermissions(names);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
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

    /** BluetoothLeService keeps the board's state in static fields, which outlive a test. */
    public static void resetBoardState() throws IllegalAccessException {
        for (Field field : BluetoothLeService.class.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && field.getType().isPrimitive()) {
                field.setAccessible(true);
                if (field.getType() == boolean.class) {
                    field.setBoolean(null, false);
                } else if (field.getType() == float.class) {
                    field.setFloat(null, 0);
                } else if (field.getType() == long.class) {
                    field.setLong(null, 0);
                } else {
                    field.setInt(null, 0);
                }
            }
        }
        Arrays.fill(BluetoothLeService.parameterValue, 0);
        Arrays.fill(BluetoothLeService.previousValue, 0);
        Arrays.fill(BluetoothLeService.profileName, "Pro");
        StandInBoard.reset();
    }

    /** The scan list with the board advertised in it. */
    public static ScanDevicesActivity scanFor(StandInBoard board) {
        ready();
        ScanDevicesActivity scan = Robolectric.buildActivity(ScanDevicesActivity.class).setup().get();
        board.advertise();
        shadowOf(Looper.getMainLooper()).idle();
        return scan;
    }

    /** A row of the scan list as the list shows it. */
    public static View row(ScanDevicesActivity scan, int position) {
        ListView list = scan.findViewById(R.id.list);
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps the board in the scan list: the board screen that the tap starts, not created yet. */
    public static ActivityController<MainActivity> open(StandInBoard board) {
        ScanDevicesActivity scan = scanFor(board);
        row(scan, 0).findViewById(R.id.deviceListMain).performClick();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(scan).getNextStartedActivity());
    }

    /**
     * Taps the board in the scan list and opens the board screen it starts, then lets the board
     * connect, hand-shake and be read, until the main page shows.
     */
    public static MainActivity connect(StandInBoard board) {
        MainActivity main = open(board).setup().get();
        run(main, 3000);
        assertEquals(true, BluetoothLeService.readAllChars_DN);
        return main;
    }

    /** Lets the given time pass, with a screen refresh every 50 ms, as the phone's screen does. */
    public static void run(Activity activity, long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            draw(activity);
        }
    }

    /** Draws the activity's window, which runs each view's onDraw. */
    public static Bitmap draw(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        if (!activity.isFinishing()) {
            decor.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    /** The strings that CustomView draws in one frame of the board screen, in drawing order. */
    public static List<String> drawnTexts(MainActivity main) {
        List<String> texts = new ArrayList<>();
        View view = main.findViewById(R.id.customView);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                super.drawText(text, x, y, paint);
            }
        });
        return texts;
    }

    /** The phone's Back key, pressed and released, then a refresh. */
    public static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        run(activity, 500);
    }

    /** A finger's tap at the centre of a rectangle the last draw recorded, then a refresh. */
    public static void tap(MainActivity main, RectF rect) {
        CustomView view = main.findViewById(R.id.customView);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0);
        view.dispatchTouchEvent(down);
        down.recycle();
        // The phone redraws the touched view at its next frame, before the board can answer.
        draw(main);
        run(main, 500);
    }
}
