/*
 * Tests the board screen in an 820 by 400 dp landscape window. Native graphics let Host.drawnTexts
 * read back what CustomView paints. Each test resets the statics, builds a StandInBoard through
 * board(), connects through Host and taps the rects that CustomView exposes. It then checks
 * pageNum, the drawn texts, the BluetoothLeService statics and what the board received or
 * reported. The picture tests also check the JPEG saved under getExternalFilesDir, named after the
 * board's address.
 */
package com.gallera.scifiboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.gallera.scifiboard.board.StandInBoard;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The board screen: connect, the main page, the setting pages, Back and disconnect, the board picture. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w820dp-h400dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoardScreenTest {

    /**
     * The address also names the saved picture, ADDRESS + ".jpg", that saved() reads back.
     */
    static final String ADDRESS = "00:11:22:33:44:55";

    @Before
    public void setUp() throws Exception {
        Host.resetBoardState();
    }

    /** Parameters 1 to 3 are the rate of fire (15.00 bps), its cap (on) and the firing mode (Full-Auto) of A6. */
    static StandInBoard board(char type, char version) {
        StandInBoard board = new StandInBoard(ADDRESS, "MyMarker01", type, version);
        // Times and rates are in hundredths. The timing page adds 1500, 3000 and 2500 as 15.00 +
        // 30.00 + 25.00 = 70.00 ms, which is 1000 / 70 = 14.29 bps. With 150 in place of 3000 the
        // sum is 15.00 + 1.50 + 25.00 = 41.50 ms, which is 24.10 bps.
        board.setDefaults(1500, 1, 2, 200, 3, 4, 500, 600, 300, 1500, 3000, 2500, 100, 150, 500, 120, 130, 140, 1000, 1, 0, 0, 0);
        // 25500 hundredths is drawn as "Top ROF: 25.50 bps".
        board.topRof = 25500;
        return board;
    }

    static void assertDrawn(MainActivity main, String... expected) {
        // The texts are collected once. A failure message lists everything drawn, so a wording
        // change is easy to spot.
        List<String> texts = Host.drawnTexts(main);
        for (String text : expected) {
            assertTrue(text + " not in " + texts, texts.contains(text));
        }
    }

    @Test
    public void connectShowsProgressThenReadsTheBoardOntoTheMainPage() {
        StandInBoard board = board('A', '6');
        ActivityController<MainActivity> controller = Host.open(board);
        MainActivity main = controller.get();
        // The screen is redrawn after each broadcast; the first text of each frame names its phase.
        List<String> phases = new ArrayList<>();
        // The receiver is registered before setup(), so it sees the broadcasts from the very first
        // connect.
        IntentFilter filter = new IntentFilter(BluetoothLeService.ACTION_GATT_CONNECTED);
        filter.addAction(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED);
        filter.addAction(BluetoothLeService.ACTION_DATA_AVAILABLE);
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String phase = Host.drawnTexts(main).get(0);
                // A phase is kept only when it differs from the last one, so repeated frames of
                // one phase count once.
                if (phases.isEmpty() || !phases.get(phases.size() - 1).equals(phase)) {
                    phases.add(phase);
                }
            }
        }, filter, Context.RECEIVER_NOT_EXPORTED);
        controller.setup();
        Host.run(main, 1000);

        // Each connect passes through exactly these three screens, in this order.
        assertEquals(Arrays.asList("Connecting", "Reading Parameters", "Sci-Fi Board"), phases);
        assertEquals(6, BluetoothLeService.connectingActionsPerformed);
        assertEquals(28, BluetoothLeService.actionsPerformed);
        assertEquals(0, (int) board.commandsReceived.get(0));
        assertEquals(0, board.reportedCommand);
        // Parameters 1 to 23 held by the app must match the board's own values after the read.
        assertArrayEquals(Arrays.copyOfRange(board.parameters, 1, 24), Arrays.copyOfRange(BluetoothLeService.parameterValue, 1, 24));
        assertEquals("Profile 5", BluetoothLeService.profileName[5]);
        assertDrawn(main, "Autococker", "Software v2.6", "UPDATE AVAILABLE", "Battery: 8.50v", "@ Boot: 8.70v",
                "Top ROF: 25.50 bps", "Shots Fired: 1234", "Board Unlocked", "Full-Auto", "15.00 bps", "Eye Enabled");
        // The action bar's colour is read by reflection from the container's mBackground field; it
        // turns dark green once connected.
        ColorDrawable bar = ReflectionHelpers.getField(main.findViewById(androidx.appcompat.R.id.action_bar_container), "mBackground");
        assertEquals(ContextCompat.getColor(main, R.color.sfGreen_Dark), bar.getColor());
    }

    @Test
    public void mainPageOfA0ReadsItsStatusLayout() {
        StandInBoard board = board('A', '0');
        // A locked A0 board shows "Board Locked", and its status layout draws no eye state at all.
        board.locked = true;
        MainActivity main = Host.connect(board);
        assertDrawn(main, "Software v0.9", "Battery: 8.50v", "@ Boot: 8.70v", "Top ROF: 25.50 bps", "Shots Fired: 1234",
                "Board Locked", "Full-Auto", "15.00 bps");
        assertFalse(Host.drawnTexts(main).contains("Eye Enabled"));
    }

    @Test
    public void mainPageOfGen3Intimidator() {
        StandInBoard board = board('T', 'B');
        // On this family, setting parameters 3 and 4 to 0 and 1 gives "Semi-Auto" and "Uncapped"
        // on the main page.
        board.parameters[3] = 0;
        board.parameters[4] = 1;
        board.eyeEnabled = false;
        MainActivity main = Host.connect(board);
        assertDrawn(main, "Gen3 Intimidator", "Software v3.1", "Software Up To Date", "Battery: 8.50v", "Board Unlocked",
                "Semi-Auto", "Uncapped", "Eye Disabled");
    }

    @Test
    public void mainPageOfUniversalClosedBoltOnUsb() {
        StandInBoard board = board('U', 'B');
        // usbStatus 1 makes the main page show "USB Connected".
        board.usbStatus = 1;
        MainActivity main = Host.connect(board);
        assertDrawn(main, "Universal Closed-Bolt", "USB Connected", "Shots Fired: 1234", "Full-Auto", "15.00 bps");
    }

    /** Version letters that SoftwareVersions knows below 3.1 on these four families. */
    @Test
    public void olderBoardsTheScanListOpensReachTheirMainPage() throws Exception {
        String[][] boards = {{"M0", "E-Mag", "Software v2.9"}, {"RA", "G6R Intimidator", "Software v3.0"},
                {"UA", "Universal Closed-Bolt", "Software v3.0"}, {"VA", "Universal Open-Bolt", "Software v3.0"}};
        for (String[] expected : boards) {
            // One test connects four boards in turn, so the statics are reset on every pass. Back
            // from the main page must close the screen each time.
            Host.resetBoardState();
            MainActivity main = Host.connect(new StandInBoard(ADDRESS, "MyMarker01", expected[0].charAt(0), expected[0].charAt(1)));
            assertDrawn(main, expected[1], expected[2], "Firing", "Board Unlocked");
            Host.back(main);
            assertTrue(main.isFinishing());
        }
    }

    /** A 16:10 screen is narrower than the 16:9 background. */
    @Test
    @Config(qualifiers = "w800dp-h500dp-land")
    public void screenNarrowerThanTheBackgroundShowsAndTakesItsButtons() {
        MainActivity main = Host.connect(board('A', '6'));
        CustomView cv = main.findViewById(R.id.customView);
        // On 16:10 the 16:9 background fills the width. backgroundSizeRect.right is the last
        // pixel's index, hence the + 1: on 800 px, right is 799.
        assertEquals(cv.getWidth(), cv.backgroundSizeRect.right + 1, 0.01f);
        // The buttons are scaled along with the background, so button0 still opens page 1.
        Host.tap(main, cv.button0);
        assertEquals(1, cv.pageNum);
    }

    @Test
    public void settingButtonsOpenTheirPagesWithTheBoardsValues() {
        MainActivity main = Host.connect(board('A', '6'));
        CustomView cv = main.findViewById(R.id.customView);
        Host.tap(main, cv.button0);
        assertEquals(1, cv.pageNum);
        assertDrawn(main, "Firing Options", "Rate Of Fire", "15.00 bps", "Capped", "Full-Auto");
        Host.tap(main, cv.button1);
        assertEquals(2, cv.pageNum);
        // The cocking delay of 1500 is drawn as 15.00 ms; the two cycle lines are the sums worked
        // out in board().
        assertDrawn(main, "Timing Options", "Cocking Delay", "15.00 ms", "Calculated Cycle Time",
                "70.00 ms (14.29 bps) = 15.00 + 30.00 + 25.00", "41.50 ms (24.10 bps) = 15.00 + 1.50 + 25.00");
        Host.tap(main, cv.button2);
        assertEquals(3, cv.pageNum);
        assertDrawn(main, "Trigger & Eye Options", "Eye Threshold", "500", "1000 ms");
        Host.tap(main, cv.button3);
        assertEquals(4, cv.pageNum);
        assertDrawn(main, "Other Options", "Cancel", "MyMarker01", "Bluetooth Image");
    }

    @Test
    public void modePageButtonShowsOnlyForItsFiringMode() {
        StandInBoard board = board('A', '6');
        // Firing mode 8 has its own page behind button6. button7 and button8 exist only for modes
        // 9 and 10.
        board.parameters[3] = 8;
        MainActivity main = Host.connect(board);
        CustomView cv = main.findViewById(R.id.customView);
        assertNull(cv.button7);
        assertNull(cv.button8);
        Host.tap(main, cv.button6);
        assertEquals(7, cv.pageNum);
        // Parameter 4, 200, is the user ramp, shown as "200 %".
        assertDrawn(main, "User % Ramp", "User Ramp %", "200 %");

        board.changeSetting(3, 9);
        Host.run(main, 500);
        Host.tap(main, cv.button7);
        assertEquals(8, cv.pageNum);
        assertDrawn(main, "Max Burst", "3 shots");

        board.changeSetting(3, 10);
        Host.run(main, 500);
        Host.tap(main, cv.button8);
        assertEquals(9, cv.pageNum);

        // No run time follows this change to mode 1. After Back, a tap on button8's last rect
        // leaves pageNum at 0, and no "User Burst" page is drawn.
        board.changeSetting(3, 1);
        Host.back(main);
        Host.tap(main, cv.button8);
        assertEquals(0, cv.pageNum);
        assertFalse(Host.drawnTexts(main).contains("User Burst"));
    }

    @Test
    public void backLeavesThePageThenDisconnects() {
        StandInBoard board = board('A', '6');
        MainActivity main = Host.connect(board);
        CustomView cv = main.findViewById(R.id.customView);
        Host.tap(main, cv.button2);
        // The first Back only leaves page 3 for page 0; the screen stays open.
        Host.back(main);
        assertEquals(0, cv.pageNum);
        assertFalse(main.isFinishing());
        assertDrawn(main, "Board Unlocked");

        Host.back(main);
        assertTrue(main.isFinishing());
        // The second Back disconnects: the board reports command 100 and connectionComplete is
        // cleared.
        assertEquals(100, board.reportedCommand);
        assertFalse(BluetoothLeService.connectionComplete);
    }

    @Test
    public void disconnectAskedByTheBoardClosesTheScreen() {
        StandInBoard board = board('A', '6');
        MainActivity main = Host.connect(board);
        // A disconnect asked for by the board ends the same way as Back from the main page, with
        // command 100 reported.
        board.requestDisconnect();
        Host.run(main, 500);
        assertTrue(main.isFinishing());
        assertEquals(100, board.reportedCommand);
    }

    @Test
    public void linkLostDuringTheReadIsReadWholeOnReconnect() {
        StandInBoard board = board('A', '6');
        MainActivity main = Host.open(board).setup().get();
        // Small 8 ms steps stop the read after ten actions, so the link is lost partway through
        // the parameter read.
        while (BluetoothLeService.actionsPerformed < 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8));
        }
        board.loseLink();
        Host.run(main, 500);
        assertTrue(main.isFinishing());

        // A fresh connect must read the board whole again and show its values on the main page.
        main = Host.connect(board);
        assertDrawn(main, "Board Unlocked", "15.00 bps");
    }

    /** Page 4's picture button, then Gallery or Camera: the intent the app starts. */
    static Intent pickPicture(MainActivity main, boolean gallery) {
        CustomView cv = main.findViewById(R.id.customView);
        Host.tap(main, cv.bleImageEditButton);
        assertDrawn(main, "Get Image", "Gallery", "Camera");
        Host.tap(main, gallery ? cv.galleryButton : cv.cameraButton);
        // The picture buttons call startActivityForResult, so the started intent is read from the
        // pending results.
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    static Bitmap saved(MainActivity main) throws IOException {
        File file = new File(main.getExternalFilesDir(null), ADDRESS + ".jpg");
        // With no file, saved returns null, which lets the camera test show that a cancelled shot
        // saved nothing.
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void galleryPictureIsCroppedSavedAndShown() throws IOException {
        StandInBoard board = board('A', '6');
        MainActivity main = Host.connect(board);
        CustomView cv = main.findViewById(R.id.customView);
        Host.tap(main, cv.button3);
        Intent pick = pickPicture(main, true);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 400 by 400 picture under a fixed 16:9 frame crops to 400 * 9 / 16 = 225 rows.
        Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The gallery result carries only this URI, and the app reads the picture through its
        // content resolver.
        shadowOf(main.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        CropImageView crop = main.findViewById(R.id.cropImageView);
        assertEquals(View.VISIBLE, crop.getVisibility());
        assertEquals(225, crop.getCroppedImage().getHeight());

        // Back while cropping saves the framed part and brings back the board view, still on page
        // 4.
        Host.back(main);
        assertEquals(View.GONE, crop.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mainView).getVisibility());
        assertEquals(400, saved(main).getWidth());
        assertEquals(225, saved(main).getHeight());
        assertEquals(4, cv.pageNum);
        // The board view shows the new 225-row picture without reconnecting.
        assertEquals(225, cv.thisBitmap.getHeight());

        // The scan list's row for this board shows the same saved picture.
        ImageView rowPicture = Host.row(Host.scanFor(board), 0).findViewById(R.id.myMarkerPic);
        assertEquals(225, ((BitmapDrawable) rowPicture.getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void cameraShotAfterOneCancelled() throws IOException {
        MainActivity main = Host.connect(board('A', '6'));
        CustomView cv = main.findViewById(R.id.customView);
        Host.tap(main, cv.button3);
        Intent shot = pickPicture(main, false);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // A cancelled result with no data is ignored: no cropper, no file, and page 4 stays.
        shadowOf(main).receiveResult(shot, Activity.RESULT_CANCELED, null);
        Host.run(main, 500);
        assertEquals(View.GONE, main.findViewById(R.id.cropImageView).getVisibility());
        assertNull(saved(main));
        assertEquals(4, cv.pageNum);

        shot = pickPicture(main, false);
        shadowOf(main).receiveResult(shot, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.cropImageView).getVisibility());
        Host.back(main);
        assertNotNull(saved(main));
        assertEquals(90, saved(main).getHeight());
    }
}
