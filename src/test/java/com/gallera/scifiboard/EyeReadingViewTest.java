/*
 * Renders the eye reading bar into a real bitmap and checks its colours. The bar is red below the
 * threshold and green above it, with black marks at the threshold and at the reading. The pointer
 * under the reading moves when the service's reading changes.
 */
package com.gallera.scifiboard;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EyeReadingViewTest {

    @Before
    public void setUp() throws Exception {
        Host.resetBoardState();
    }

    @Test
    public void barIsRedUpToTheThresholdGreenAfterItWithThePointerAtTheReading() {
        BluetoothLeService.eyeReading = 700;
        // Slot 14 of the service's parameters is the threshold where the bar changes from red to
        // green.
        BluetoothLeService.parameterValue[14] = 300;
        EyeReadingView view = new EyeReadingView(RuntimeEnvironment.getApplication());
        // 60 px margins leave a 1023 px bar: one pixel for each step of the reading.
        view.layout(0, 0, 1143, 240);
        Bitmap bitmap = Bitmap.createBitmap(1143, 240, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        // A bar pixel sits at 60 plus the reading, so x 210 is reading 150, which is below the
        // threshold.
        assertEquals(Color.RED, bitmap.getPixel(60 + 150, 70));
        assertEquals(Color.BLACK, bitmap.getPixel(60 + 300, 70));
        assertEquals(Color.GREEN, bitmap.getPixel(60 + 500, 70));
        assertEquals(Color.BLACK, bitmap.getPixel(60 + 700, 70));
        assertEquals(Color.BLACK, bitmap.getPixel(60 + 700, 170));
        assertEquals(700, view.eyeReading);

        // The next reading moves the pointer: the old one is gone.
        BluetoothLeService.eyeReading = 200;
        bitmap = Bitmap.createBitmap(1143, 240, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        assertEquals(Color.BLACK, bitmap.getPixel(60 + 200, 170));
        // Nothing is drawn at the old place on the fresh bitmap, so it reads as 0, fully
        // transparent.
        assertEquals(0, bitmap.getPixel(60 + 700, 170));
    }
}
