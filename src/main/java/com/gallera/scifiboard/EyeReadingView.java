package com.gallera.scifiboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a horizontal bar for a 0 to 1023 eye reading. Left of the threshold marker is red, right
 * of it is green, and a pointer marks the current reading.
 */
public class EyeReadingView extends View {
    final Paint paint = new Paint();
    final Path path = new Path();
    int eyeReading;

    public EyeReadingView(Context context) {
        super(context); //call superclass
        init();
    } //end constructor

    public EyeReadingView(Context context, AttributeSet attrs) {
        super(context, attrs); //call superclass
        init();
    } //end constructor

    public EyeReadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle); //call superclass
        init();
    } //end constructor

    private void init() {
        // This value only holds until the first draw, because onDraw overwrites it from
        // BluetoothLeService.
        eyeReading = 300;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left,barLength, eye, threshold, thresholdReading;
        float ratio;

        left = 60; //starting posn
        // It leaves a 60 px margin on each side, so a 1080 px wide view gives 960.
        barLength = getWidth()-left-60;
        paint.setStrokeWidth(0);  //set line width

        thresholdReading = BluetoothLeService.parameterValue[14];  //eye threshold setting
        // Both readings come from static fields in BluetoothLeService, so the view draws whatever
        // is there at the time of each draw.
        eye = eyeReading = BluetoothLeService.eyeReading;  //current eye reading
        // Scales raw 0 to 1023 values to pixels. With barLength = 960, ratio is about 0.938, so a
        // reading of 512 lands 480 px from the left.
        ratio = barLength/1023f;
        eye = (int)(eye * ratio);
        threshold = (int)(thresholdReading * ratio);

        paint.setColor(Color.BLACK);
        canvas.drawRect(left - 4, 60, left + barLength + 4, 130, paint); //bezel
        paint.setColor(Color.RED);
        // The ±2 offsets here and in the green rectangle leave a 4 px gap that marks the
        // threshold.
        canvas.drawRect(left, 65, left + threshold - 2, 125, paint); //closed side
        paint.setColor(Color.GREEN);
        canvas.drawRect(left + threshold + 2, 65, left + barLength, 125, paint); //open side
        paint.setColor(Color.BLACK);
        paint.setTextSize(40);
        canvas.drawText("CLOSED",left+16,110,paint);  //closed text
        canvas.drawText("OPEN",left+barLength - 113,110,paint);  //open text
        paint.setTextSize(42);
        canvas.drawText("1",left,48,paint);  //range from
        canvas.drawText(thresholdReading + "",left+threshold - 36,48,paint);  //threshold amounts
        canvas.drawText("1023",left+barLength - 96,48,paint);  //range to
        canvas.drawRect(left+eye-2, 60, left+eye+2, 133, paint);
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(left+eye, 129);
        path.lineTo(left+eye + 50, 179);
        path.lineTo(left+eye - 50, 179);
        path.close();
        canvas.drawPath(path, paint);
        canvas.drawText(eyeReading+"",left+eye - 36,212,paint);  //text
    }



}  //end of class
