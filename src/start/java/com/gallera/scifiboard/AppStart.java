package com.gallera.scifiboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallera.scifiboard.board.StandInBoard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start: runs the app in its host, Robolectric, the way a user starts it (mvn test -Pstart).
 * Each screen's visible texts are printed and its picture is saved under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private int screens;

    @Test
    public void start() throws IOException {
        // A first start: the phone has Bluetooth LE, Bluetooth and location are off, nothing is granted.
        Host.bluetoothLe();
        Host.location(false);

        ActivityController<ScanDevicesActivity> launcher = Robolectric.buildActivity(ScanDevicesActivity.class).setup();
        idle(2100);                                     // past the splash
        show("Launcher", launcher.get());

        Intent gate = shadowOf(launcher.get()).getNextStartedActivity();
        launcher.pause().stop();
        passGate(gate);

        // The board is switched on and advertises while the app scans.
        StandInBoard board = new StandInBoard("C4:BE:84:1A:2B:3C", "MyMarker", 'A', '6');
        // Within zA6_Autococker's limits: 15.00 bps capped, Semi-Auto, ramp and cocking times,
        // eye threshold 500, "Bounce/Boot On" eye hardware.
        board.setDefaults(1500, 1, 1, 150, 3, 3, 800, 500, 300, 1000, 3500, 3000,
                0, 100, 500, 0, 150, 200, 1000, 1, 0, 0, 0);
        launcher.restart().resume();
        board.advertise();
        idle(3000);
        board.advertise();
        show("Scan list", launcher.get());

        // The user taps the board's row; the board screen opens in landscape.
        Host.row(launcher.get(), 0).findViewById(R.id.deviceListMain).performClick();
        Intent boardScreen = shadowOf(launcher.get()).getNextStartedActivity();
        launcher.pause();
        RuntimeEnvironment.setQualifiers("w820dp-h400dp-land");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, boardScreen).setup();
        launcher.stop();
        MainActivity main = controller.get();
        CustomView view = main.findViewById(R.id.customView);
        Host.run(main, 3000);
        show("Board main page", main);
        printPage(view);

        Host.tap(main, view.button0);
        show("Board " + view.pageTitles.get(view.pageNum - 1), main);
        printPage(view);

        // Back returns to the main page; Back there disconnects and the scan list comes back.
        Host.back(main);
        System.out.println("== Back: page " + view.pageNum);
        Host.back(main);
        Host.run(main, 500);
        System.out.println("== Back: disconnected, board screen closed: " + main.isFinishing());
        controller.pause().stop().destroy();
        launcher.restart().resume();
        board.advertise();
        idle(1000);
        show("Scan list again", launcher.get());
    }

    /** The board screen is drawn on a canvas: prints its page, its buttons or settings. */
    static void printPage(CustomView view) {
        System.out.println("   page " + view.pageNum + ", " + BluetoothLeService.markerType + " "
                + BluetoothLeService.softwareVersionString + ", battery " + BluetoothLeService.batteryLevel
                + ", shots " + BluetoothLeService.shotsFired + ", firing mode " + view.fireModeString);
        if (view.pageNum == 0) {
            System.out.println("   buttons " + view.buttonTitles);
            return;
        }
        for (int parameter : view.pageParams) {
            String label = view.paramLabels.get(parameter - 1);
            System.out.println("   " + label + ": " + view.makeValueString(BluetoothLeService.parameterValue[parameter],
                    view.paramTypes.get(parameter - 1), label) + view.paramSuffix.get(parameter - 1));
        }
    }

    /** The permission screen: the user taps each row and allows what the system asks. */
    void passGate(Intent gate) throws IOException {
        ActivityController<PermissionsActivity> controller = Robolectric.buildActivity(PermissionsActivity.class, gate).setup();
        PermissionsActivity activity = controller.get();
        show("Permissions", activity);

        for (int row : new int[]{R.id.bluetoothScan_Button, R.id.bluetoothConnect_Button, R.id.fineLocation_Button, R.id.readImages_Button}) {
            if (!activity.findViewById(row).isShown()) {
                continue;
            }
            activity.findViewById(row).performClick();
            controller.pause();
            Host.answerPermissionPrompt(activity, true);
            controller.resume();
        }
        show("Permissions granted", activity);

        activity.findViewById(R.id.bluetoothEnable_Button).performClick();
        System.out.println("   opens " + shadowOf(activity).getNextStartedActivity().getAction());
        controller.pause();
        Host.bluetoothOn();
        controller.resume();

        activity.findViewById(R.id.locationEnable_Button).performClick();
        System.out.println("   opens " + shadowOf(activity).getNextStartedActivity().getAction());
        controller.pause();
        Host.location(true);
        controller.resume();
        show("Permissions all set", activity);

        idle(500);
        System.out.println("   closes itself: " + activity.isFinishing());
        controller.pause().stop().destroy();
    }

    /** Prints the visible texts of the activity's window (action bar included) and saves its picture. */
    void show(String title, Activity activity) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + title + " (" + activity.getClass().getSimpleName() + ")");
        printTexts(activity.getWindow().getDecorView());

        Bitmap bitmap = Host.draw(activity);
        File file = new File("target/start", ++screens + "-" + title.replace(' ', '_') + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
