/*
 * Draws the whole configuration interface for a connected board on one custom View and turns
 * touches on it into state changes and Bluetooth writes. Each onDraw picks a parameter definition
 * object from BluetoothLeService.major and minor and points this view's list fields at its lists.
 * It then consumes pending service events in updateLayouts, scales the background, and draws
 * either a progress bar or the main page with an optional panel chosen by pageNum,
 * editingParameter, showHelp and doDrawImageSel. Drawing records a RectF for each button it
 * paints; onTouchEvent tests touches against those rectangles, changes state and calls invalidate
 * to redraw.
 */
package com.gallera.scifiboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Layout is expressed as fractions of the drawn background image rather than of the view,
 * converted through returnWidth, returnHeight, returnCenterX and returnCenterY, so positions stay
 * fixed relative to the artwork when the view's aspect ratio changes. Colours, the canvas and the
 * button rectangles are set inside onDraw and its helpers, so they hold nothing useful before the
 * first frame has been drawn.
 */
public class CustomView extends View {

    /**
     * Replaced by the canvas passed to onDraw before any drawing happens. Every draw helper in
     * this class writes into this field rather than taking a canvas argument, so those helpers
     * only reach the screen while an onDraw call is in progress.
     */
    Canvas canvas = new Canvas();
    /**
     * Shared paint for panels, bars and boxes. Each caller sets stroke width, style and colour
     * before drawing a rectangle because these settings carry over from whichever method used the
     * paint last; addButton and addLabel build their own Paint objects instead.
     */
    final Paint paint = new Paint();

    /**
     * Set by the major-code branch in onDraw; createBackground reads its pixel size to work out
     * the scale, and createUI draws it stretched into backgroundSizeRect.
     */
    Bitmap backgroundImage;
    /**
     * Holds the image shown on page 4. loadImage replaces it on each call, first with the no_image
     * resource and then with the decoded saved file when that file can be opened.
     */
    Bitmap thisBitmap;
    /**
     * Reset to false at the start of each draw and set by the major branch; createUI applies the
     * light green overlay filter to the background only when it is true.
     */
    boolean useColorFilter = false;
    /**
     * Looked up by id on each draw; createBackground paints its background black so any area
     * outside the scaled image is black.
     */
    View customView;
    /**
     * Scale and placement of the background image in view pixels, computed by createBackground.
     * The return helpers multiply layout fractions by drawImageWidth and drawImageHeight and add
     * drawImageLeft and drawImageTop, so a fraction passed to them is a fraction of the image as
     * drawn, not of the view.
     */
    float multiplier, drawImageHeight = 0, drawImageWidth = 0, drawImageLeft = 0, drawImageTop = 0, drawImageRight = 0, drawImageBottom = 0;
    /**
     * Hit areas for touches. Each is assigned when its button or box is drawn and is never
     * cleared, so it keeps its last drawn position after its page is gone; onTouchEvent therefore
     * checks pageNum, editingParameter, showHelp or doDrawImageSel before testing the matching
     * rectangles. Each one is null until it is first drawn.
     */
    RectF backgroundSizeRect, screenSizeRect, navBackButton,
            button0, button1, button2, button3, button4, button5, button6, button7, button8,
            loadButton, saveButton, renameButton, updateButton, cancelButton,
            nextProfileButton, prevProfileButton, profileNameButton,
            incrMinorButton, decrMinorButton, incrMajorButton, decrMajorButton,
            newValRect, helpButton, doneHelpButton, nextHelpButton, prevHelpButton,
            galleryButton, cameraButton, bleImageEditButton,
            pageViewRect, pageViewBorderRect;
    /**
     * One row rectangle per entry of pageParams, at the same index. drawPage clears it and
     * drawParametersList refills it, and onTouchEvent maps a touched row at index i back to the
     * parameter number pageParams.get(i).
     */
    final ArrayList<RectF> paramRectFs;
    /**
     * Layout fractions of the drawn image: a parameter row is 0.08 of its height, and a parameter
     * panel is 0.35 plus 0.3, or 0.65, of its width, with values centred in the rightmost 0.3.
     */
    final float stackLabelHeight = (float) 0.08, parameterLabelWidth = (float) 0.35, parameterValueWidth = (float) 0.3;
    /**
     * stackHeight is the inner panel height in pixels, recomputed by drawPage. displayCenter and
     * displayTop are image fractions for the centre and top of the lock, fire mode, cap and eye
     * lines on page 0; they are set per major code, with the J branch using 0.65 and 0.48 instead
     * of 0.68 and 0.56.
     */
    float stackHeight, displayCenter = 0, displayTop = 0;

    /**
     * fireModeString is rebuilt in createUI on each draw from the firing mode parameter;
     * onTouchEvent compares it with the same three mode names to decide whether buttons 6 to 8
     * respond.
     */
    String profileNameString, fireModeString;

    /**
     * pageNum 0 is the main status page, 1 to 4 and 7 to 9 list parameters, 5 is the profile page
     * and 6 the sensor view. helpPageNum counts help pages from 1 and is used minus one as a list
     * index.
     */
    int pageNum = 0, helpPageNum;
    /**
     * editingParameter is a 1-based parameter number with 0 meaning no edit panel; it indexes
     * parameterValue directly and the label, type, step and limit lists minus one. editingProfile
     * runs from 1 to 5 and wraps. editingValue is the pending value shown in the edit box and sent
     * only by the Update button.
     */
    int editingParameter = 0, editingProfile = 1, editingValue = 0;
    /**
     * Parameter numbers and values taken from the chosen definition. rofParam, capEnableParam,
     * firingModeParam and eyeThreshParam index BluetoothLeService.parameterValue directly. The
     * three cocking values are filled by makeValueString as a side effect of formatting those
     * parameters, for the page 2 cycle-time block. boltMode, 0 or 1 per major code, picks help
     * text and whether page 2 shows that block; chargeable set to 2 switches the USB line to
     * per-battery status.
     */
    int rofParam = 0, cockingDelay = 0, cockingSolenoidOn = 0, cockingSolenoidOff = 0,
            capEnableParam = 0, firingModeParam = 0, eyeThreshParam = 0, chargeable = 0, boltMode = 0;
    /**
     * Colour ints resolved from resources on each draw; layoutColor is the border, box outline and
     * bar fill colour and is also used for the action bar.
     */
    int black, white, sfGreen_Medium, sfGreen_Dark, sfGreen_VeryDark, layoutColor, black70Alpha;

    /**
     * doDrawImageSel replaces the page 4 list with the gallery and camera chooser. showHelp
     * replaces the edit panel with the help pager while editingParameter stays set.
     */
    boolean doDrawImageSel = false, showHelp = false;
    /**
     * Reused by showAToast so a new message replaces the text of the toast already created instead
     * of creating another one.
     */
    Toast toast;

    /**
     * pageParams points at one of the page lists, chosen in drawPage from pageNum; each list holds
     * 1-based parameter numbers in display order. These assignments share the list object and make
     * no copy. There are no lists for pages 5 and 6, whose panels draw their own content.
     */
    ArrayList<Integer> pageParams = new ArrayList<>(),
            page1Params = new ArrayList<>(), page2Params = new ArrayList<>(), page3Params = new ArrayList<>(),
            page4Params = new ArrayList<>(), page7Params = new ArrayList<>(), page8Params = new ArrayList<>(),
            page9Params = new ArrayList<>();

    /**
     * Per-parameter step sizes and limits, indexed by parameter number minus one. Values are
     * integers; parameters of type 2f are held in hundredths and shown divided by 100, so a step
     * of 50 shows as 0.5.
     */
    ArrayList<Integer> paramIncrMajor = new ArrayList<>(), paramIncrMinor = new ArrayList<>(),
            paramMaxValue = new ArrayList<>(), paramMinValue = new ArrayList<>();


    /**
     * Cast from the context in each constructor, so the view can only be created with a
     * MainActivity context; any other context throws ClassCastException at construction. Used for
     * the action bar, the two EditTexts, the back-press flag and the Bluetooth service.
     */
    MainActivity mainActivity;
    /**
     * Titles of the nine main buttons by index 0 to 8. addButton compares each drawn label with
     * these strings to decide which of button0 to button8 it records, so the list needs at least
     * nine entries, and a title equal to a fixed label such as Back or Load would set both
     * rectangles.
     */
    ArrayList<String> buttonTitles = new ArrayList<>();
    /**
     * Names shown for firing mode values 1 and up, indexed by value minus one; makeValueString
     * shows Loading for value 0 instead of reading this list.
     */
    ArrayList<String> firingModes = new ArrayList<>();
    /**
     * Page titles indexed by pageNum minus one, so page 7 reads entry 6 and the list must reach at
     * least as far as the highest page used.
     */
    ArrayList<String> pageTitles = new ArrayList<>();
    /**
     * Label, type and suffix per parameter, indexed by parameter number minus one. The types this
     * class reacts to are 2f, Constant, FireMode, EnableDisable, factoryReset and bleScanName; an
     * empty label marks a number that the help pager skips.
     */
    ArrayList<String> paramLabels = new ArrayList<>(), paramTypes = new ArrayList<>(), paramSuffix = new ArrayList<>();

    /**
     * generateHelpText fills thisHelpText with the pages for a bolt mode and parameter label; the
     * help pager and the help panel read its size and entries after each call.
     */
    final HelpText helpText = new HelpText();

    /**
     * One definition object per board family. onDraw calls buildAllParameters on the one matching
     * the major and minor codes and then copies its list references and parameter numbers into
     * this view's fields.
     */
    final zA6_Autococker A6_Autococker = new zA6_Autococker();
    final zA5_Autococker A5_Autococker = new zA5_Autococker();
    final zA4_Autococker A4_Autococker = new zA4_Autococker();
    final zA2_Autococker A2_Autococker = new zA2_Autococker();
    final zA0_Autococker A0_Autococker = new zA0_Autococker();
    final zB0_Shoebox B0_Shoebox = new zB0_Shoebox();
    final zC0_SFT_NXT C0_SFT_NXT = new zC0_SFT_NXT();
    final zD0_Impulse D0_Impulse = new zD0_Impulse();
    final zM0_EMag M0_EMag = new zM0_EMag();
    final zE0_Excalibur E0_Excalibur = new zE0_Excalibur();
    final zF0_Viking F0_Viking = new zF0_Viking();
    final zH0_Axe H0_Axe = new zH0_Axe();
    final zR0_TimmyG6R R0_TimmyG6R = new zR0_TimmyG6R();
    final zS0_TimmyG2 S0_TimmyG2 = new zS0_TimmyG2();
    final zT0_TimmyG3 T0_TimmyG3 = new zT0_TimmyG3();
    final zT1_TimmyG3 T1_TimmyG3 = new zT1_TimmyG3();
    final zU0_Universal_ClosedBolt U0_Universal_ClosedBolt = new zU0_Universal_ClosedBolt();
    final zV0_Universal_OpenBolt V0_Universal_OpenBolt = new zV0_Universal_OpenBolt();
    final zJ0_Torque J0_Torque = new zJ0_Torque();
    final zJ2_Torque J2_Torque = new zJ2_Torque();
    final zJ3_Torque J3_Torque = new zJ3_Torque();

    //region mainMethods ------------------------------------------------------------------------------------------------------------------------------
    public CustomView (Context context) {
        super(context);
        // paramRectFs is final and not initialised at its declaration, so each constructor must
        // assign it.
        paramRectFs = new ArrayList<>();
        // Stored once here and used by drawing and touch code to reach the activity's widgets and
        // its Bluetooth service.
        mainActivity = (MainActivity) getContext();
    }

    public CustomView (Context context, AttributeSet attrs) {
        super(context, attrs);
        paramRectFs = new ArrayList<>();
        mainActivity = (MainActivity) getContext();
    }

    public CustomView (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paramRectFs = new ArrayList<>();
        mainActivity = (MainActivity) getContext();
    }

    /**
     * Runs the whole frame: reads colours, selects the definition for the connected board, colours
     * the action bar, consumes pending service events, sizes the background, then draws either the
     * interface or a progress bar. Because the selection repeats on every call, the chosen
     * definition's buildAllParameters runs again on each redraw, including those triggered by
     * touches.
     */
    @Override
    protected void onDraw (Canvas sentCanvas) {
        super.onDraw(sentCanvas);
        // findViewById on a View searches the view and its children, so this returns this same
        // view when the layout gives it the id customView; createBackground later calls
        // setBackgroundColor on the result.
        customView = this.findViewById(R.id.customView);
        // All helper methods draw through the canvas field, so it must point at this frame's
        // canvas before any of them run.
        canvas = sentCanvas;
        sfGreen_Medium = ContextCompat.getColor(getContext(), R.color.sfGreen_Medium);
        sfGreen_Dark = ContextCompat.getColor(getContext(), R.color.sfGreen_Dark);
        sfGreen_VeryDark = ContextCompat.getColor(getContext(), R.color.sfGreen_VeryDark);
        // Reset so a major code that does not set the flag, and the U and V branches that set it
        // false, draw the background without the overlay filter.
        useColorFilter = false;


        //Autocockers - Start ------------------------------------------------------------------------
        if(BluetoothLeService.major.equals("A")) {
            boltMode = 0;
            black = ContextCompat.getColor(getContext(), R.color.black);
            white = ContextCompat.getColor(getContext(), R.color.white);
            black70Alpha = ContextCompat.getColor(getContext(), R.color.black70Percent);
            displayCenter = (float) 0.70;
            displayTop = (float) 0.56;
            // inScaled false decodes the resource at its stored pixel size without density
            // scaling, so the width and height createBackground reads are the image's own
            // dimensions on any screen density.
            BitmapFactory.Options myOptions = new BitmapFactory.Options(); myOptions.inScaled = false;
            useColorFilter = true;
            layoutColor = ContextCompat.getColor(getContext(), R.color.sfGreen_Dark);
            backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bg_xr_autococker, myOptions);

            // Minor codes 6 to 9, A and B select the A6 definition; the following blocks take 5, 4
            // or 3, 2 or 1, and 0. The conditions do not overlap, so at most one definition is
            // applied per draw.
            if (BluetoothLeService.minor.equals("6") || BluetoothLeService.minor.equals("7") ||
                BluetoothLeService.minor.equals("8") || BluetoothLeService.minor.equals("9") ||
                    BluetoothLeService.minor.equals("A") || BluetoothLeService.minor.equals("B")) {
                // buildAllParameters runs first so the lists and numbers read on the following
                // lines belong to the current build. The assignments store references, so this
                // view and the definition object share the same list objects afterwards.
                A6_Autococker.buildAllParameters();
                chargeable = A6_Autococker.chargable;
                buttonTitles = A6_Autococker.buttonTitles;
                pageTitles = A6_Autococker.pageTitles;
                paramLabels = A6_Autococker.paramLabelString;
                paramTypes = A6_Autococker.paramType;
                paramIncrMajor = A6_Autococker.incrMajor;
                paramIncrMinor = A6_Autococker.incrMinor;
                paramMaxValue = A6_Autococker.maxValue;
                paramMinValue = A6_Autococker.minValue;
                paramSuffix = A6_Autococker.paramSuffix;
                firingModes = A6_Autococker.firingModes;
                page1Params = A6_Autococker.page1Params;
                page2Params = A6_Autococker.page2Params;
                page3Params = A6_Autococker.page3Params;
                page4Params = A6_Autococker.page4Params;
                page7Params = A6_Autococker.page7Params;
                page8Params = A6_Autococker.page8Params;
                page9Params = A6_Autococker.page9Params;
                rofParam = A6_Autococker.rofParam;
                capEnableParam = A6_Autococker.capEnableParam;
                firingModeParam = A6_Autococker.firingModeParam;
                eyeThreshParam = A6_Autococker.eyeThreshParam;
            }

            // Minor 5 uses its own definition with the same set of fields copied as the other
            // branches.
            if (BluetoothLeService.minor.equals("5")) {
                A5_Autococker.buildAllParameters();
                chargeable = A5_Autococker.chargable;
                buttonTitles = A5_Autococker.buttonTitles;
                pageTitles = A5_Autococker.pageTitles;
                paramLabels = A5_Autococker.paramLabelString;
                paramTypes = A5_Autococker.paramType;
                paramIncrMajor = A5_Autococker.incrMajor;
                paramIncrMinor = A5_Autococker.incrMinor;
                paramMaxValue = A5_Autococker.maxValue;
                paramMinValue = A5_Autococker.minValue;
                paramSuffix = A5_Autococker.paramSuffix;
                firingModes = A5_Autococker.firingModes;
                page1Params = A5_Autococker.page1Params;
                page2Params = A5_Autococker.page2Params;
                page3Params = A5_Autococker.page3Params;
                page4Params = A5_Autococker.page4Params;
                page7Params = A5_Autococker.page7Params;
                page8Params = A5_Autococker.page8Params;
                page9Params = A5_Autococker.page9Params;
                rofParam = A5_Autococker.rofParam;
                capEnableParam = A5_Autococker.capEnableParam;
                firingModeParam = A5_Autococker.firingModeParam;
                eyeThreshParam = A5_Autococker.eyeThreshParam;
            }

            // Minors 4 and 3 share one definition.
            if (BluetoothLeService.minor.equals("4") || BluetoothLeService.minor.equals("3")) {
                A4_Autococker.buildAllParameters();
                chargeable = A4_Autococker.chargable;
                buttonTitles = A4_Autococker.buttonTitles;
                pageTitles = A4_Autococker.pageTitles;
                paramLabels = A4_Autococker.paramLabelString;
                paramTypes = A4_Autococker.paramType;
                paramIncrMajor = A4_Autococker.incrMajor;
                paramIncrMinor = A4_Autococker.incrMinor;
                paramMaxValue = A4_Autococker.maxValue;
                paramMinValue = A4_Autococker.minValue;
                paramSuffix = A4_Autococker.paramSuffix;
                firingModes = A4_Autococker.firingModes;
                page1Params = A4_Autococker.page1Params;
                page2Params = A4_Autococker.page2Params;
                page3Params = A4_Autococker.page3Params;
                page4Params = A4_Autococker.page4Params;
                page7Params = A4_Autococker.page7Params;
                page8Params = A4_Autococker.page8Params;
                page9Params = A4_Autococker.page9Params;
                rofParam = A4_Autococker.rofParam;
                capEnableParam = A4_Autococker.capEnableParam;
                firingModeParam = A4_Autococker.firingModeParam;
                eyeThreshParam = A4_Autococker.eyeThreshParam;
            }

            // Minors 2 and 1 share one definition.
            if (BluetoothLeService.minor.equals("2") || BluetoothLeService.minor.equals("1")) {
                A2_Autococker.buildAllParameters();
                chargeable = A2_Autococker.chargable;
                buttonTitles = A2_Autococker.buttonTitles;
                pageTitles = A2_Autococker.pageTitles;
                paramLabels = A2_Autococker.paramLabelString;
                paramTypes = A2_Autococker.paramType;
                paramIncrMajor = A2_Autococker.incrMajor;
                paramIncrMinor = A2_Autococker.incrMinor;
                paramMaxValue = A2_Autococker.maxValue;
                paramMinValue = A2_Autococker.minValue;
                paramSuffix = A2_Autococker.paramSuffix;
                firingModes = A2_Autococker.firingModes;
                page1Params = A2_Autococker.page1Params;
                page2Params = A2_Autococker.page2Params;
                page3Params = A2_Autococker.page3Params;
                page4Params = A2_Autococker.page4Params;
                page7Params = A2_Autococker.page7Params;
                page8Params = A2_Autococker.page8Params;
                page9Params = A2_Autococker.page9Params;
                rofParam = A2_Autococker.rofParam;
                capEnableParam = A2_Autococker.capEnableParam;
                firingModeParam = A2_Autococker.firingModeParam;
                eyeThreshParam = A2_Autococker.eyeThreshParam;
            }

            // Minor 0 uses the oldest definition of this family.
            if (BluetoothLeService.minor.equals("0")) {
                A0_Autococker.buildAllParameters();
                chargeable = A0_Autococker.chargable;
                buttonTitles = A0_Autococker.buttonTitles;
                pageTitles = A0_Autococker.pageTitles;
                paramLabels = A0_Autococker.paramLabelString;
                paramTypes = A0_Autococker.paramType;
                paramIncrMajor = A0_Autococker.incrMajor;
                paramIncrMinor = A0_Autococker.incrMinor;
                paramMaxValue = A0_Autococker.maxValue;
                paramMinValue = A0_Autococker.minValue;
                paramSuffix = A0_Autococker.paramSuffix;
                firingModes = A0_Autococker.firingModes;
                page1Params = A0_Autococker.page1Params;
                page2Params = A0_Autococker.page2Params;
                page3Params = A0_Autococker.page3Params;
                page4Params = A0_Autococker.page4Params;
                page7Params = A0_Autococker.page7Params;
                page8Params = A0_Autococker.page8Params;
                page9Params = A0_Autococker.page9Params;
                rofParam = A0_Autococker.rofParam;
                capEnableParam = A0_Autococker.capEnableParam;
                firingModeParam = A0_Autococker.firingModeParam;
                eyeThreshParam = A0_Autococker.eyeThreshParam;
            }
        } //Autocockers - End ------------------------------------------------------------------------


        //Shoebox - Start ------------------------------------------------------------------------
        if(BluetoothLeService.major.equals("B")) {
            // The B branch is closed bolt like A, so page 2 shows the cycle-time block and help
            // text is generated for bolt mode 0.
            boltMode = 0;
            black = ContextCompat.getColor(getContext(), R.color.black);
            white = ContextCompat.getColor(getContext(), R.color.white);
            black70Alpha = ContextCompat.getColor(getContext(), R.color.black70Percent);
            BitmapFactory.Options myOptions = new BitmapFactory.Options(); myOptions.inScaled = false;
            useColorFilter = true;
            layoutColor = ContextCompat.getColor(getContext(), R.color.sfGreen_Dark);
            backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bg_xr_shoebox, myOptions);
            displayCenter = (float) 0.68;
            displayTop = (float) 0.56;

            // Minors 0 to 4, A and B all select the single B definition; any other minor leaves
            // the previously selected lists in place.
            if (BluetoothLeService.minor.equals("0") || BluetoothLeService.minor.equals("1") ||
                BluetoothLeService.minor.equals("2") || BluetoothLeService.minor.equals("3") ||
                BluetoothLeService.minor.equals("4") || BluetoothLeService.minor.equals("A") ||
                BluetoothLeService.minor.equals("B")) {
                B0_Shoebox.buildAllParameters();
                chargeable = B0_Shoebox.chargable;
                buttonTitles = B0_Shoebox.buttonTitles;
                pageTitles = B0_Shoebox.pageTitles;
                paramLabels = B0_Shoebox.paramLabelString;
                paramTypes = B0_Shoebox.paramType;
                paramIncrMajor = B0_Shoebox.incrMajor;
                paramIncrMinor = B0_Shoebox.incrMinor;
                paramMaxValue = B0_Shoebox.maxValue;
                paramMinValue = B0_Shoebox.minValue;
                paramSuffix = B0_Shoebox.paramSuffix;
                firingModes = B0_Shoebox.firingModes;
                page1Params = B0_Shoebox.page1Params;
                page2Params = B0_Shoebox.page2Params;
                page3Params = B0_Shoebox.page3Params;
                page4Params = B0_Shoebox.page4Params;
                page7Params = B0_Shoebox.page7Params;
                page8Params = B0_Shoebox.page8Params;
                page9Params = B0_Shoebox.page9Params;
                rofParam = B0_Shoebox.rofParam;
                capEnableParam = B0_Shoebox.capEnableParam;
                firingModeParam = B0_Shoebox.firingModeParam;
                eyeThreshParam = B0_Shoebox.eyeThreshParam;
            }
        } //Shoebox - End ------------------------------------------------------------------------


        //SFT and NXT - Start ------------------------------------------------------------------------
        if(BluetoothLeService.major.equals("C")) {
            // boltMode 1 here and in most branches below turns off the page 2 cycle-time block and
            // selects the other help text set.
            boltMode = 1;
            black = ContextCompat.getColor(getContext(), R.color.black);
            white = ContextCompat.getColor(getContext(), R.color.white);
            black70Alpha = ContextCompat.getColor(getContext(), R.color.black70Percent);
            BitmapFactory.Options myOptions = new BitmapFactory.Options(); myOptions.inScaled = false;
            useColorFilter = true;
            layoutColor = ContextCompat.getColor(getContext(), R.color.sfGreen_Dark);
            backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bg_xr_sft, myOptions);
            displayCenter = (float) 0.68;
            displayTop = (float) 0.56;
            if (BluetoothLeService.minor.equals("0") || BluetoothLeService.minor.equals("1") ||
                BluetoothLeService.minor.equals("2") || BluetoothLeService.minor.equals("3") ||
                BluetoothLeService.minor.equals("4") || BluetoothLeService.minor.equals("A") ||
                BluetoothLeService.minor.equals("B")) {
                // Unlike the A and B definitions, this build call receives the firmware version
                // number, so the parameter set it produces can depend on the version reported by
                // the board.
                C0_SFT_NXT.buildAllParameters(BluetoothLeService.softwareVersionFloat);
                chargeable = C0_SFT_NXT.chargable;
                buttonTitles = C0_SFT_NXT.buttonTitles;
                pageTitles = C0_SFT_NXT.pageTitles;
                paramLabels = C0_SFT_NXT.paramLabelString;
                paramTypes = C0_SFT_NXT.paramType;
                paramIncrMajor = C0_SFT_NXT.incrMajor;
                paramIncrMinor = C0_SFT_NXT.incrMinor;
                paramMaxValue = C0_SFT_NXT.maxValue;
                paramMinValue = C0_SFT_NXT.minValue;
                paramSuffix = C0_SFT_NXT.paramSuffix;
                firingModes = C0_SFT_NXT.firingModes;
                page1Params = C0_SFT_NXT.page1Params;
                page2Params = C0_SFT_NXT.page2Params;
                page3Params = C0_SFT_NXT.page3Params;
                page4Params = C0_SFT_NXT.page4Params;
                page7Params = C0_SFT_NXT.page7Params;
                page8Params = C0_SFT_NXT.page8Params;
                page9Params = C0_SFT_NXT.page9Params;
                rofParam = C0_SFT_NXT.rofParam;
                capEnableParam = C0_SFT_NXT.capEnableParam;
                firingModeParam = C0_SFT_NXT.firingModeParam;
                eyeThreshParam = C0_SFT_NXT.eyeThreshParam;
            }
        } //SFT and NXT - End ------------------------------------------------------------------------


        //Impulse - Start ------------------------------------------------------------------------
        if(BluetoothLeService.major.equals("D")) {
            boltMode = 1;
            black = ContextCompat.getColor(getContext(), R.color.black);
            white = ContextCompat.getColor(getContext(), R.color.white);
            black70Alpha = ContextCompat.getColor(getContext(), R.color.black70Percent);
            BitmapFactory.Options myOptions = new BitmapFactory.Options(); myOptions.inScaled = false;
            useColorFilter = true;
            layoutColor = ContextCompat.getColor(getContext(), R.color.sfGreen_Dark);
            backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bg_xr_impulse, myOptions);
            displayCenter = (float) 0.68;
            displayTop = (float) 0.56;

            // Only minors 0, 1, A and B select this definition.
            if (BluetoothLeService.minor.equals("0") || BluetoothLeService.minor.equals("1") ||
                    BluetoothLeService.minor.equals("A") || BluetoothLeService.minor.equals("B")){
                D0_Impulse.buildAllParameters(BluetoothLeService.softwareVersionFloat);
                chargeable = D0_Impulse.chargable;
                buttonTitles = D0_Impulse.buttonTitles;
                pageTitles = D0_Impulse.pageTitles;
                paramLabels = D0_Impulse.paramLabelString;
                paramTypes = D0_Impulse.paramType;
                paramIncrMajor = D0_Impulse.incrMajor;
                paramIncrMinor = D0_Impulse.incrMinor;
                paramMaxValue = D0_Impulse.maxValue;
                paramMinValue = D0_Impulse.minValue;
                paramSuffix = D0_Impulse.paramSuffix;
                firingModes = D0_Impulse.firingModes;
                page1Params = D0_Impulse.page1Params;
                page2Params = D0_Impulse.page2Params;
                page3Params = D0_Impulse.page3Params;
                page4Params = D0_Impulse.page4Params;
                page7Params = D0_Impulse.page7Params;
                page8Params = D0_Impulse.page8Params;
                page9Params = D0_Impulse.page9Params;
                rofParam = D0_Impulse.rofParam;
                capEnableParam = D0_Impulse.capEnableParam;
                firingModeParam = D0_Impulse.firingModeParam;
                eyeThreshParam = D0_Impulse.eyeThreshParam;
            }
        } //Impulse - End ------------------------------------------------------------------------


        //Excalibur - Start ------------------------------------------------------------------------
        if(BluetoothLeService.major.equals("E")) {
            // E is the remaining closed-bolt major besides A, B and U, with boltMode 0.
            boltMode = 0;
            black = ContextCompat.getColor(getContext(), R.color.black);
            white = ContextCompat.getColor(getContext(), R.color.white);
            black70Alpha = ContextCompat.getColor(getContext(), R.color.black70Percent);
            BitmapFactory.Options myOptions = new BitmapFactory.Options(); myOptions.inScaled = false;
            useColorFilter = true;
            layoutColor = ContextCompat.getColor(getContext(), R.color.sfGreen_Dark);
            backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bg_xr_excal, myOptions);
            displayCenter = (float) 0.68;
            displayTop = (float) 0.56;

            // Minors 0 to 3, A and B select this definition, which is built without the version
            // argument.
            if (BluetoothLeService.minor.equals("0") || BluetoothLeService.minor.equals("1") ||
                    BluetoothLeService.minor.equals("2")|| BluetoothLeService.minor.equals("3") ||
                    BluetoothLeService.minor.equals("A") || BluetoothLeService.minor.equals("B")){
                E0_Excalibur.buildAllParameters();
                chargeable = E0_Excalibur.chargable;
                buttonTitles = E0_Excalibur.buttonTitles;
                pageTitles = E0_Excalibur.pageTitles;
                paramLabels = E0_Excalibur.paramLabelString;
                paramTypes = E0_Excalibur.paramType;
                paramIncrMajor = E0_Excalibur.incrMajor;
                paramIncrMinor = E0_Excalibur.incrMinor;
                paramMaxValue = E0_Excalibur.maxValue;
                paramMinValue = E0_Excalibur.minValue;
                paramSuffix = E0_Excalibur.paramSuffix;
                firingModes = E0_Excalibur.firingModes;
                page1Params = E0_Excalibur.page1Params;
                page2Params = E0_Excalibur.page2Params;
                page3Params = E0_Excalibur.page3Params;
                page4Params = E0_Excalibur.page4Params;
                page7Params = E0_Excalibur.page7Params;
                page8Params = E0_Excalibur.page8Params;
                page9Params = E0_Excalibur.page9Params;
                rofParam = E0_Excalibur.rofParam;
                capEnableParam = E0_Excalibur.capEnableParam;
                firingModeParam = E0_Excalibur.firingModeParam;
                eyeThreshParam = E0_Excalibur.eyeThreshParam;
            }
        } //Excalibur - End ------------------------------------------------------------------------


        //Viking - Start ------------------------------------------------------------------------
        if(BluetoothLeService.major.equals("F")) {
            // F branch: boltMode 1 with its own background image and the shared 0.68 and 0.56 text
            // position.
            boltMode = 1;
            black = ContextCompat.getColor(getContext(), R.color.black);
            white = ContextCompat.getColor(getContext(), R.color.white);
            black70Alpha = ContextCompat.getColor(getContext(), R.color.black70Percent);
            BitmapFactory.Options myOptions = new BitmapFactory.Options(); myOptions.inScaled = false;
            useColorFilter = true;
            layoutColor = ContextCompat.getColor(getContext(), R.color.sfGreen_Dark);
            backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bg_xr_viking, myOptions);
            displayCenter = (float) 0.68;
            displayTop = (float) 0.56;

            if (BluetoothLeService.minor.equals("0") || BluetoothLeService.minor.equals("1") ||
                    BluetoothLeService.minor.equals("2") || BluetoothLeService.minor.equals("3") ||
                    BluetoothLeService.minor.equals("A") || BluetoothLeService.minor.equals("B")){
                F0_Viking.buildAllParameters(BluetoothLeService.softwareVersionFloat);
                chargeable = F0_Viking.chargable;
                buttonTitles = F0_Viking.buttonTitles;
                pageTitles = F0_Viking.pageTitles;
                paramLabels = F0_Viking.paramLabelString;
                paramTypes = F0_Viking.paramType;
                paramIncrMajor = F0_Viking.incrMajor;
                paramIncrMinor = F0_Viking.incrMinor;
                paramMaxValue = F0_Viking.maxValue;
                paramMinValue = F0_Viking.minValue;
                paramSuffix = F0_Viking.paramSuffix;
                firingModes = F0_Viking.firingModes;
                page1Params = F0_Viking.page1Params;
                page2Params = F0_Viking.page2Params;
                page3Params = F0_Viking.page3Params;
                page4Params = F0_Viking.page4Params;
                page7Params = F0_Viking.page7Params;
                page8Params = F0_Viking.page8Params;
                page9Params = F0_Viking.page9Params;
                rofParam = F0_Viking.rofParam;
                capEnableParam = F0_Viking.capEnableParam;
                firingModeParam = F0_Viking.firingModeParam;
                eyeThreshParam = F0_Viking.eyeThreshParam;
            }
        } //Viking - End ------------------------------------------------------------------------


        //Axe - Start ------------------------------------------------------------------------
        if(BluetoothLeService.major.equals("H")) {
            // H branch: same settings as F apart from the background image and the definition
            // chosen below.
            boltMode = 1;
            black = ContextCompat.getColor(getContext(), R.color.black);
            white = ContextCompat.getColor(getContext(), R.color.white);
            black70Alpha = ContextCompat.getColor(getContext(), R.color.black70Percent);
            BitmapFactory.Options myOptions = new BitmapFactory.Options(); myOptions.inScaled = false;
            useColorFilter = true;
            layoutColor = ContextCompat.getColor(getContext(), R.color.sfGreen_Dark);
            backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bg_xr_axe, myOptions);
            displayCenter = (float) 0.68;
            displayTop = (float) 0.56;

            if (BluetoothLeService.minor.equals("0") || BluetoothLeService.minor.equals("1") ||
                    BluetoothLeService.minor.equals("2") || BluetoothLeService.minor.equals("3") ||
                    BluetoothLeService.minor.equals("A") || BluetoothLeService.minor.equals("B")){
                H0_Axe.buildAllParameters(BluetoothLeService.softwareVersionFloat);
                chargeable = H0_Axe.chargable;
                buttonTitles = H0_Axe.buttonTitles;
                pageTitles = H0_Axe.pageTitles;
                paramLabels = H0_Axe.paramLabelString;
                paramTypes = H0_Axe.paramType;
                paramIncrMajor = H0_Axe.incrMajor;
                paramIncrMinor = H0_Axe.incrMinor;
                paramMaxValue = H0_Axe.maxValue;
                paramMinValue = H0_Axe.minValue;
                paramSuffix = H0_Axe.paramSuffix;
                firingModes = H0_Axe.firingModes;
                page1Params = H0_Axe.page1Params;
                page2Params = H0_Axe.page2Params;
                page3Params = H0_Axe.page3Params;
                page4Params = H0_Axe.page4Params;
                page7Params = H0_Axe.page7Params;
                page8Params = H0_Axe.page8Params;
                page9Params = H0_Axe.page9Params;
                rofParam = H0_Axe.rofParam;
                capEnableParam = H0_Axe.capEnableParam;
                firingModeParam = H0_Axe.firingModeParam;
                eyeThreshParam = H0_Axe.eyeThreshParam;
            }
        } //Axe - End ------------------------------------------------------------------------


        //Torque - Start ------------------------------------------------------------------------
        if(BluetoothLeService.major.equals("J")) {
            // The J branch has three definitions chosen by minor code, and it places page 0 status
            // text higher and further left than the other branches.
            boltMode = 1;
            black = ContextCompat.getColor(getContext(), R.color.black);
            white = ContextCompat.getColor(getContext(), R.color.white);
            black70Alpha = ContextCompat.getColor(getContext(), R.color.black70Percent);
            BitmapFactory.Options myOptions = new BitmapFactory.Options(); myOptions.inScaled = false;
            useColorFilter = true;
            layoutColor = ContextCompat.getColor(getContext(), R.color.sfGreen_Dark);
            backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bg_xr_torque, myOptions);
            displayCenter = (float) 0.65;
            displayTop = (float) 0.48;

            // Minors 3 to 7, A and B select the J3 definition, built with the firmware version.
            if (BluetoothLeService.minor.equals("3") || BluetoothLeService.minor.equals("4") ||
                BluetoothLeService.minor.equals("5") || BluetoothLeService.minor.equals("6") ||
                    BluetoothLeService.minor.equals("7") || BluetoothLeService.minor.equals("A") ||
                    BluetoothLeService.minor.equals("B")) {
                J3_Torque.buildAllParameters(BluetoothLeService.softwareVersionFloat);
                chargeable = J3_Torque.chargable;
                buttonTitles = J3_Torque.buttonTitles;
                pageTitles = J3_Torque.pageTitles;
                paramLabels = J3_Torque.paramLabelString;
                paramTypes = J3_Torque.paramType;
                paramIncrMajor = J3_Torque.incrMajor;
                paramIncrMinor = J3_Torque.incrMinor;
                paramMaxValue = J3_Torque.maxValue;
                paramMinValue = J3_Torque.minValue;
                paramSuffix = J3_Torque.paramSuffix;
                firingModes = J3_Torque.firingModes;
                page1Params = J3_Torque.page1Params;
                page2Params = J3_Torque.page2Params;
                page3Params = J3_Torque.page3Params;
                page4Params = J3_Torque.page4Params;
                page7Params = J3_Torque.page7Params;
                page8Params = J3_Torque.page8Params;
                page9Params = J3_Torque.page9Params;
                rofParam = J3_Torque.rofParam;
                capEnableParam = J3_Torque.capEnableParam;
                firingModeParam = J3_Torque.firingModeParam;
                eyeThreshParam = J3_Torque.eyeThreshParam;
            }

            // Minors 1 and 2 select J2, built without the version argument.
            if (BluetoothLeService.minor.equals("1") || BluetoothLeService.minor.equals("2")) {
                J2_Torque.buildAllParameters();
                chargeable = J2_Torque.chargable;
                buttonTitles = J2_Torque.buttonTitles;
                pageTitles = J2_Torque.pageTitles;
                paramLabels = J2_Torque.paramLabelString;
                paramTypes = J2_Torque.paramType;
                paramIncrMajor = J2_Torque.incrMajor;
                paramIncrMinor = J2_Torque.incrMinor;
                paramMaxValue = J2_Torque.maxValue;
                paramMinValue = J2_Torque.minValue;
                paramSuffix = J2_Torque.paramSuffix;
                firingModes = J2_Torque.firingModes;
                page1Params = J2_Torque.page1Params;
                page2Params = J2_Torque.page2Params;
                page3Params = J2_Torque.page3Params;
                page4Params = J2_Torque.page4Params;
                page7Params = J2_Torque.page7Params;
                page8Params = J2_Torque.page8Params;
                page9Params = J2_Torque.page9Params;
                rofParam = J2_Torque.rofParam;
                capEnableParam = J2_Torque.capEnableParam;
                firingModeParam = J2_Torque.firingModeParam;
                eyeThreshParam = J2_Torque.eyeThreshParam;
            }

            // Minor 0 selects J0.
            if (BluetoothLeService.minor.equals("0")) {
                J0_Torque.buildAllParameters();
                chargeable = J0_Torque.chargable;
                buttonTitles = J0_Torque.buttonTitles;
                pageTitles = J0_Torque.pageTitles;
                paramLabels = J0_Torque.paramLabelString;
                paramTypes = J0_Torque.paramType;
                paramIncrMajor = J0_Torque.incrMajor;
                paramIncrMinor = J0_Torque.incrMinor;
                paramMaxValue = J0_Torque.maxValue;
                paramMinValue = J0_Torque.minValue;
                paramSuffix = J0_Torque.paramSuffix;
                firingModes = J0_Torque.firingModes;
                page1Params = J0_Torque.page1Params;
                page2Params = J0_Torque.page2Params;
                page3Params = J0_Torque.page3Params;
                page4Params = J0_Torque.page4Params;
                page7Params = J0_Torque.page7Params;
                page8Params = J0_Torque.page8Params;
                page9Params = J0_Torque.page9Params;
                rofParam = J0_Torque.rofParam;
                capEnableParam = J0_Torque.capEnableParam;
                firingModeParam = J0_Torque.firingModeParam;
                eyeThreshParam = J0_Torque.eyeThreshParam;
            }
        } //Torque - End ------------------------------------------------------------------------


        //EMag - Start ------------------------------------------------------------------------
        if(BluetoothLeService.major.equals("M")) {
            // M branch: boltMode 1 with a single definition for minors 0, A and B.
            boltMode = 1;
            black = ContextCompat.getColor(getContext(), R.color.black);
            white = ContextCompat.getColor(getContext(), R.color.white);
            black70Alpha = ContextCompat.getColor(getContext(), R.color.black70Percent);
            BitmapFactory.Options myOptions = new BitmapFactory.Options(); myOptions.inScaled = false;
            useColorFilter = true;
            layoutColor = ContextCompat.getColor(getContext(), R.color.sfGreen_Dark);
            backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bg_xr_emag, myOptions);
            displayCenter = (float) 0.68;
            displayTop = (float) 0.56;

            if (BluetoothLeService.minor.equals("0") || BluetoothLeService.minor.equals("A") ||
                    BluetoothLeService.minor.equals("B")){
                M0_EMag.buildAllParameters(BluetoothLeService.softwareVersionFloat);
                chargeable = M0_EMag.chargable;
                buttonTitles = M0_EMag.buttonTitles;
                pageTitles = M0_EMag.pageTitles;
                paramLabels = M0_EMag.paramLabelString;
                paramTypes = M0_EMag.paramType;
                paramIncrMajor = M0_EMag.incrMajor;
                paramIncrMinor = M0_EMag.incrMinor;
                paramMaxValue = M0_EMag.maxValue;
                paramMinValue = M0_EMag.minValue;
                paramSuffix = M0_EMag.paramSuffix;
                firingModes = M0_EMag.firingModes;
                page1Params = M0_EMag.page1Params;
                page2Params = M0_EMag.page2Params;
                page3Params = M0_EMag.page3Params;
                page4Params = M0_EMag.page4Params;
                page7Params = M0_EMag.page7Params;
                page8Params = M0_EMag.page8Params;
                page9Params = M0_EMag.page9Params;
                rofParam = M0_EMag.rofParam;
                capEnableParam = M0_EMag.capEnableParam;
                firingModeParam = M0_EMag.firingModeParam;
                eyeThreshParam = M0_EMag.eyeThreshParam;
            }
        } //EMag - End ------------------------------------------------------------------------


        //Boo G6R - Start ------------------------------------------------------------------------
        if(BluetoothLeService.major.equals("R")) {
            // R branch: boltMode 1 with its own background image.
            boltMode = 1;
            black = ContextCompat.getColor(getContext(), R.color.black);
            white = ContextCompat.getColor(getContext(), R.color.white);
            black70Alpha = ContextCompat.getColor(getContext(), R.color.black70Percent);
            BitmapFactory.Options myOptions = new BitmapFactory.Options(); myOptions.inScaled = false;
            useColorFilter = true;
            layoutColor = ContextCompat.getColor(getContext(), R.color.sfGreen_Dark);
            backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bg_xr_g6r, myOptions);
            displayCenter = (float) 0.68;
            displayTop = (float) 0.56;

            // Only minors A and B select a definition here; other minors keep whatever lists were
            // selected before.
            if (BluetoothLeService.minor.equals("A") || BluetoothLeService.minor.equals("B")){
                R0_TimmyG6R.buildAllParameters(BluetoothLeService.softwareVersionFloat);
                chargeable = R0_TimmyG6R.chargable;
                buttonTitles = R0_TimmyG6R.buttonTitles;
                pageTitles = R0_TimmyG6R.pageTitles;
                paramLabels = R0_TimmyG6R.paramLabelString;
                paramTypes = R0_TimmyG6R.paramType;
                paramIncrMajor = R0_TimmyG6R.incrMajor;
                paramIncrMinor = R0_TimmyG6R.incrMinor;
                paramMaxValue = R0_TimmyG6R.maxValue;
                paramMinValue = R0_TimmyG6R.minValue;
                paramSuffix = R0_TimmyG6R.paramSuffix;
                firingModes = R0_TimmyG6R.firingModes;
                page1Params = R0_TimmyG6R.page1Params;
                page2Params = R0_TimmyG6R.page2Params;
                page3Params = R0_TimmyG6R.page3Params;
                page4Params = R0_TimmyG6R.page4Params;
                page7Params = R0_TimmyG6R.page7Params;
                page8Params = R0_TimmyG6R.page8Params;
                page9Params = R0_TimmyG6R.page9Params;
                rofParam = R0_TimmyG6R.rofParam;
                capEnableParam = R0_TimmyG6R.capEnableParam;
                firingModeParam = R0_TimmyG6R.firingModeParam;
                eyeThreshParam = R0_TimmyG6R.eyeThreshParam;
            }
        } //Boo G6R - End ------------------------------------------------------------------------


        //TimmyG2 - Start ------------------------------------------------------------------------
        if(BluetoothLeService.major.equals("S")) {
            boltMode = 1;
            black = ContextCompat.getColor(getContext(), R.color.black);
            white = ContextCompat.getColor(getContext(), R.color.white);
            black70Alpha = ContextCompat.getColor(getContext(), R.color.black70Percent);
            BitmapFactory.Options myOptions = new BitmapFactory.Options(); myOptions.inScaled = false;
            useColorFilter = true;
            layoutColor = ContextCompat.getColor(getContext(), R.color.sfGreen_Dark);
            // The S branch uses a background resource named differently from the bg_xr images of
            // most other branches.
            backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bg_timmy2k2, myOptions);
            displayCenter = (float) 0.68;
            displayTop = (float) 0.56;

            if (BluetoothLeService.minor.equals("0") || BluetoothLeService.minor.equals("A") ||
                    BluetoothLeService.minor.equals("B")){
                S0_TimmyG2.buildAllParameters(BluetoothLeService.softwareVersionFloat);
                chargeable = S0_TimmyG2.chargable;
                buttonTitles = S0_TimmyG2.buttonTitles;
                pageTitles = S0_TimmyG2.pageTitles;
                paramLabels = S0_TimmyG2.paramLabelString;
                paramTypes = S0_TimmyG2.paramType;
                paramIncrMajor = S0_TimmyG2.incrMajor;
                paramIncrMinor = S0_TimmyG2.incrMinor;
                paramMaxValue = S0_TimmyG2.maxValue;
                paramMinValue = S0_TimmyG2.minValue;
                paramSuffix = S0_TimmyG2.paramSuffix;
                firingModes = S0_TimmyG2.firingModes;
                page1Params = S0_TimmyG2.page1Params;
                page2Params = S0_TimmyG2.page2Params;
                page3Params = S0_TimmyG2.page3Params;
                page4Params = S0_TimmyG2.page4Params;
                page7Params = S0_TimmyG2.page7Params;
                page8Params = S0_TimmyG2.page8Params;
                page9Params = S0_TimmyG2.page9Params;
                rofParam = S0_TimmyG2.rofParam;
                capEnableParam = S0_TimmyG2.capEnableParam;
                firingModeParam = S0_TimmyG2.firingModeParam;
                eyeThreshParam = S0_TimmyG2.eyeThreshParam;
            }
        } //TimmyG2 - End ------------------------------------------------------------------------


        //TimmyG3 - Start ------------------------------------------------------------------------
        if(BluetoothLeService.major.equals("T")) {
            boltMode = 1;
            black = ContextCompat.getColor(getContext(), R.color.black);
            white = ContextCompat.getColor(getContext(), R.color.white);
            black70Alpha = ContextCompat.getColor(getContext(), R.color.black70Percent);
            BitmapFactory.Options myOptions = new BitmapFactory.Options(); myOptions.inScaled = false;
            useColorFilter = true;
            layoutColor = ContextCompat.getColor(getContext(), R.color.sfGreen_Dark);
            backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bg_xr_timmy2k5, myOptions);
            displayCenter = (float) 0.68;
            displayTop = (float) 0.56;

            // Minors 1 to 5, A and B select the T1 definition; minor 0 selects T0 below.
            if (BluetoothLeService.minor.equals("1") || BluetoothLeService.minor.equals("2") ||
                    BluetoothLeService.minor.equals("3")|| BluetoothLeService.minor.equals("4") ||
                    BluetoothLeService.minor.equals("5") || BluetoothLeService.minor.equals("A") ||
                    BluetoothLeService.minor.equals("B")){
                T1_TimmyG3.buildAllParameters(BluetoothLeService.softwareVersionFloat);
                chargeable = T1_TimmyG3.chargable;
                buttonTitles = T1_TimmyG3.buttonTitles;
                pageTitles = T1_TimmyG3.pageTitles;
                paramLabels = T1_TimmyG3.paramLabelString;
                paramTypes = T1_TimmyG3.paramType;
                paramIncrMajor = T1_TimmyG3.incrMajor;
                paramIncrMinor = T1_TimmyG3.incrMinor;
                paramMaxValue = T1_TimmyG3.maxValue;
                paramMinValue = T1_TimmyG3.minValue;
                paramSuffix = T1_TimmyG3.paramSuffix;
                firingModes = T1_TimmyG3.firingModes;
                page1Params = T1_TimmyG3.page1Params;
                page2Params = T1_TimmyG3.page2Params;
                page3Params = T1_TimmyG3.page3Params;
                page4Params = T1_TimmyG3.page4Params;
                page7Params = T1_TimmyG3.page7Params;
                page8Params = T1_TimmyG3.page8Params;
                page9Params = T1_TimmyG3.page9Params;
                rofParam = T1_TimmyG3.rofParam;
                capEnableParam = T1_TimmyG3.capEnableParam;
                firingModeParam = T1_TimmyG3.firingModeParam;
                eyeThreshParam = T1_TimmyG3.eyeThreshParam;
            }

            // Minor 0 uses the T0 definition, built without the version argument.
            if (BluetoothLeService.minor.equals("0")){
                T0_TimmyG3.buildAllParameters();
                chargeable = T0_TimmyG3.chargable;
                buttonTitles = T0_TimmyG3.buttonTitles;
                pageTitles = T0_TimmyG3.pageTitles;
                paramLabels = T0_TimmyG3.paramLabelString;
                paramTypes = T0_TimmyG3.paramType;
                paramIncrMajor = T0_TimmyG3.incrMajor;
                paramIncrMinor = T0_TimmyG3.incrMinor;
                paramMaxValue = T0_TimmyG3.maxValue;
                paramMinValue = T0_TimmyG3.minValue;
                paramSuffix = T0_TimmyG3.paramSuffix;
                firingModes = T0_TimmyG3.firingModes;
                page1Params = T0_TimmyG3.page1Params;
                page2Params = T0_TimmyG3.page2Params;
                page3Params = T0_TimmyG3.page3Params;
                page4Params = T0_TimmyG3.page4Params;
                page7Params = T0_TimmyG3.page7Params;
                page8Params = T0_TimmyG3.page8Params;
                page9Params = T0_TimmyG3.page9Params;
                rofParam = T0_TimmyG3.rofParam;
                capEnableParam = T0_TimmyG3.capEnableParam;
                firingModeParam = T0_TimmyG3.firingModeParam;
                eyeThreshParam = T0_TimmyG3.eyeThreshParam;
            }
        } //TimmyG3 - End ------------------------------------------------------------------------


        //Universal Closed Bolt - Start ------------------------------------------------------------------------
        if(BluetoothLeService.major.equals("U")) {
            // U and V both use the galaxy background without the overlay filter; U is closed bolt
            // with boltMode 0.
            boltMode = 0;
            black = ContextCompat.getColor(getContext(), R.color.black);
            white = ContextCompat.getColor(getContext(), R.color.white);
            black70Alpha = ContextCompat.getColor(getContext(), R.color.black70Percent);
            BitmapFactory.Options myOptions = new BitmapFactory.Options(); myOptions.inScaled = false;
            useColorFilter = false;
            layoutColor = ContextCompat.getColor(getContext(), R.color.sfGreen_Dark);
            backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bg_galaxy_1920x1080, myOptions);
            displayCenter = (float) 0.68;
            displayTop = (float) 0.56;

            if (BluetoothLeService.minor.equals("A") || BluetoothLeService.minor.equals("B")){
                U0_Universal_ClosedBolt.buildAllParameters();
                chargeable = U0_Universal_ClosedBolt.chargable;
                buttonTitles = U0_Universal_ClosedBolt.buttonTitles;
                pageTitles = U0_Universal_ClosedBolt.pageTitles;
                paramLabels = U0_Universal_ClosedBolt.paramLabelString;
                paramTypes = U0_Universal_ClosedBolt.paramType;
                paramIncrMajor = U0_Universal_ClosedBolt.incrMajor;
                paramIncrMinor = U0_Universal_ClosedBolt.incrMinor;
                paramMaxValue = U0_Universal_ClosedBolt.maxValue;
                paramMinValue = U0_Universal_ClosedBolt.minValue;
                paramSuffix = U0_Universal_ClosedBolt.paramSuffix;
                firingModes = U0_Universal_ClosedBolt.firingModes;
                page1Params = U0_Universal_ClosedBolt.page1Params;
                page2Params = U0_Universal_ClosedBolt.page2Params;
                page3Params = U0_Universal_ClosedBolt.page3Params;
                page4Params = U0_Universal_ClosedBolt.page4Params;
                page7Params = U0_Universal_ClosedBolt.page7Params;
                page8Params = U0_Universal_ClosedBolt.page8Params;
                page9Params = U0_Universal_ClosedBolt.page9Params;
                rofParam = U0_Universal_ClosedBolt.rofParam;
                capEnableParam = U0_Universal_ClosedBolt.capEnableParam;
                firingModeParam = U0_Universal_ClosedBolt.firingModeParam;
                eyeThreshParam = U0_Universal_ClosedBolt.eyeThreshParam;
            }
        } //Universal Closed Bolt - End ------------------------------------------------------------------------


        //Universal Open Bolt - Start ------------------------------------------------------------------------
        if(BluetoothLeService.major.equals("V")) {
            // V is the open-bolt counterpart of U, with boltMode 1 and a definition built with the
            // firmware version.
            boltMode = 1;
            black = ContextCompat.getColor(getContext(), R.color.black);
            white = ContextCompat.getColor(getContext(), R.color.white);
            black70Alpha = ContextCompat.getColor(getContext(), R.color.black70Percent);
            BitmapFactory.Options myOptions = new BitmapFactory.Options(); myOptions.inScaled = false;
            useColorFilter = false;
            layoutColor = ContextCompat.getColor(getContext(), R.color.sfGreen_Dark);
            backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.bg_galaxy_1920x1080, myOptions);
            displayCenter = (float) 0.68;
            displayTop = (float) 0.56;

            if (BluetoothLeService.minor.equals("A") || BluetoothLeService.minor.equals("B")){
                V0_Universal_OpenBolt.buildAllParameters(BluetoothLeService.softwareVersionFloat);
                chargeable = V0_Universal_OpenBolt.chargable;
                buttonTitles = V0_Universal_OpenBolt.buttonTitles;
                pageTitles = V0_Universal_OpenBolt.pageTitles;
                paramLabels = V0_Universal_OpenBolt.paramLabelString;
                paramTypes = V0_Universal_OpenBolt.paramType;
                paramIncrMajor = V0_Universal_OpenBolt.incrMajor;
                paramIncrMinor = V0_Universal_OpenBolt.incrMinor;
                paramMaxValue = V0_Universal_OpenBolt.maxValue;
                paramMinValue = V0_Universal_OpenBolt.minValue;
                paramSuffix = V0_Universal_OpenBolt.paramSuffix;
                firingModes = V0_Universal_OpenBolt.firingModes;
                page1Params = V0_Universal_OpenBolt.page1Params;
                page2Params = V0_Universal_OpenBolt.page2Params;
                page3Params = V0_Universal_OpenBolt.page3Params;
                page4Params = V0_Universal_OpenBolt.page4Params;
                page7Params = V0_Universal_OpenBolt.page7Params;
                page8Params = V0_Universal_OpenBolt.page8Params;
                page9Params = V0_Universal_OpenBolt.page9Params;
                rofParam = V0_Universal_OpenBolt.rofParam;
                capEnableParam = V0_Universal_OpenBolt.capEnableParam;
                firingModeParam = V0_Universal_OpenBolt.firingModeParam;
                eyeThreshParam = V0_Universal_OpenBolt.eyeThreshParam;
            }
        } //Universal Open Bolt - End ------------------------------------------------------------------------


        // The action bar is recoloured on each draw from layoutColor so it matches the panel
        // borders; a missing action bar is skipped.
        ColorDrawable colorDrawable = new ColorDrawable(layoutColor);
        ActionBar actionBar = mainActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(colorDrawable);
        }

        // Runs before any drawing so service events such as a value read back from the board
        // update editingValue and show toasts in this same frame; drawEditParameter then displays
        // the refreshed value.
        updateLayouts();
        // Must run before createUI or drawProgress because it sets drawImageWidth, drawImageHeight
        // and their offsets, which every return helper reads.
        createBackground();

        // The full UI is drawn only after the connection completes and while no read-all is
        // running. Otherwise a progress bar is shown.
        if(BluetoothLeService.connectionComplete && !BluetoothLeService.readAllChars_IP)
            createUI();
        else {
            // Fewer than 10 queued actions is treated as the connection phase, drawn against a
            // fixed maximum of 5 steps, so 3 steps performed fills 60 percent of the bar.
            if(BluetoothLeService.actionsLength < 10)
                drawProgress("Connecting", BluetoothLeService.connectingActionsPerformed, 5);

            // With 10 or more actions the bar tracks the read-all; for actionsLength 30 and 15
            // actions performed the bar fills 15 of 29 parts, about 52 percent.
            if(BluetoothLeService.actionsLength >= 10)
                drawProgress("Reading Parameters", BluetoothLeService.actionsPerformed, BluetoothLeService.actionsLength-1);
        }
    }

    /**
     * Draws a connected frame in layers: the background first, then page 0 or the dimmed panel for
     * the current page, and the main buttons last so they stay bright above the 70 percent black
     * overlay that drawPage paints. Also consumes the activity's back-press flag.
     */
    void createUI() {

        Paint backgroundPaint = new Paint();
        // PorterDuff OVERLAY with the light green colour tints the background image; the paint
        // keeps no filter when useColorFilter is false.
        PorterDuffColorFilter filter = new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.sfGreen_Light), PorterDuff.Mode.OVERLAY);
        if(useColorFilter) {backgroundPaint.setColorFilter(filter);}
        canvas.drawBitmap(backgroundImage, null, backgroundSizeRect, backgroundPaint);

        // The label Firing Mode makes makeValueString look the value up in firingModes, so a value
        // of 2 gives the second mode name and 0 gives Loading.
        fireModeString = makeValueString(BluetoothLeService.parameterValue[firingModeParam], "fireMode", "Firing Mode");

        // A back press on a sub-page or edit panel returns to page 0. The flag is cleared before
        // the next check, so the same press does not also disconnect, and because pageNum is now 0
        // the block below draws page 0 in this same frame.
        if(pageNum > 0 || editingParameter > 0) {
            if(mainActivity.backPressed) {
                    mainActivity.backPressed = false;
                    pageNum = 0;
                    showHelp = false;
                    editingParameter = 0;
            } else {
                drawPage();
            }
        }

        // A back press while already on page 0 disconnects through the activity's service instead
        // of drawing the page.
        if(pageNum == 0) {
            if(mainActivity.backPressed) {
                mainActivity.backPressed = false;
                showHelp = false;
                mainActivity.mBluetoothLeService.disconnect();
            } else {
                drawPage0();
            }
        }

        // Tells the service whether the sensor view is currently shown.
        if(pageNum==6)
            BluetoothLeService.uiPage_6 = true;
        else
            BluetoothLeService.uiPage_6 = false;

        // Main buttons sit in a bottom row at image height 0.95 with centres from x 0.9 down to
        // 0.1, plus button5 above the left end at 0.85. Each is 0.16 of the image width and one
        // row high, and addButton records its rectangle by matching the title.
        addButton(buttonTitles.get(0), returnCenterX((float) 0.9), returnCenterY((float) 0.95), (float) 0.16, stackLabelHeight, true);
        addButton(buttonTitles.get(1), returnCenterX((float) 0.7), returnCenterY((float) 0.95), (float) 0.16, stackLabelHeight, true);
        addButton(buttonTitles.get(2), returnCenterX((float) 0.5), returnCenterY((float) 0.95), (float) 0.16, stackLabelHeight, true);
        addButton(buttonTitles.get(3), returnCenterX((float) 0.3), returnCenterY((float) 0.95), (float) 0.16, stackLabelHeight, true);
        addButton(buttonTitles.get(4), returnCenterX((float) 0.1), returnCenterY((float) 0.95), (float) 0.16, stackLabelHeight, true);
        addButton(buttonTitles.get(5), returnCenterX((float) 0.1), returnCenterY((float) 0.85), (float) 0.16, stackLabelHeight, true);

        // Buttons 6, 7 and 8 share the slot at x 0.3, height 0.85; fireModeString can equal at
        // most one of the three names, so at most one of them is drawn.
        if (fireModeString.equals("User % Ramping"))
            addButton(buttonTitles.get(6), returnCenterX((float) 0.3), returnCenterY((float) 0.85), (float) 0.16, stackLabelHeight, true);
        if (fireModeString.equals("God Mode"))
            addButton(buttonTitles.get(7), returnCenterX((float) 0.3), returnCenterY((float) 0.85), (float) 0.16, stackLabelHeight, true);
        if (fireModeString.equals("User Burst"))
            addButton(buttonTitles.get(8), returnCenterX((float) 0.3), returnCenterY((float) 0.85), (float) 0.16, stackLabelHeight, true);
    }

    /**
     * Tests a touch in three groups: the open page panel when not editing, the edit or help panel
     * when editing, then the main buttons once connected. The main buttons are tested after the
     * panels in the same event, so they work while a panel is open and switch pages directly. The
     * event's action is not checked, so the handlers run for whatever action the event carries.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // performClick is called for each event received, before any hit testing.
        performClick();

        float touchX = event.getX();
        float touchY = event.getY();

        // Page panel group: applies while a page other than 0 is shown and no parameter is being
        // edited.
        if(pageNum>0 && editingParameter == 0) {

            // Back leaves to page 0 and closes help. When the image chooser is open it returns to
            // page 4 instead, since the chooser is drawn in place of that page's list.
            if (navBackButton.contains(touchX, touchY)) {
                Log.v("myLC", "Pressed: Back Button");
                pageNum = 0;
                showHelp = false;
                if(doDrawImageSel) {
                    doDrawImageSel = false;
                    pageNum = 4;
                }
                invalidate();
            }

            else if(doDrawImageSel) {
                // The chooser closes before the activity starts the gallery or camera request;
                // what happens with the chosen image is up to the activity.
                if (galleryButton.contains(touchX, touchY)) {
                    Log.v("myLC", "Pressed: Gallery Button");
                    doDrawImageSel = false;
                    mainActivity.getImageFromGallery();
                    invalidate();
                }
                if (cameraButton.contains(touchX, touchY)) {
                    Log.v("myLC", "Pressed: Camera Button");
                    doDrawImageSel = false;
                    mainActivity.getImageFromCamera();
                    invalidate();
                }
            }

            else if(pageNum == 5) {
                // Profiles are numbered 1 to 5 and step down with wrap-around, so going back from
                // 1 gives 5. The profile name is copied into the activity's EditText, which
                // drawProfilesPage displays.
                if (prevProfileButton.contains(touchX, touchY)) {
                    Log.v("myLC", "Pressed: Prev Profile");
                    editingProfile--;
                    if (editingProfile < 1)
                        editingProfile = 5;
                    profileNameString = BluetoothLeService.profileName[editingProfile];
                    mainActivity.profile_EditText.setText(profileNameString);
                    invalidate();
                }

                // Steps up with wrap-around, so 5 goes to 1.
                if (nextProfileButton.contains(touchX, touchY)) {
                    Log.v("myLC", "Pressed: Next Profile");
                    editingProfile++;
                    if (editingProfile > 5)
                        editingProfile = 1;
                    profileNameString = BluetoothLeService.profileName[editingProfile];
                    mainActivity.profile_EditText.setText(profileNameString);
                    invalidate();
                }

                // Gives the name EditText focus, selects all its text so typing replaces it, and
                // forces the soft keyboard open. The box on screen shows whatever the EditText
                // holds.
                if (profileNameButton.contains(touchX, touchY)) {
                    Log.v("myLC", "Pressed: editName");
                    mainActivity.profile_EditText.requestFocus();
                    mainActivity.profile_EditText.setSelection(0, mainActivity.profile_EditText.length());
                    mainActivity.profile_EditText.setFocusableInTouchMode(true);
                    InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(mainActivity.profile_EditText, InputMethodManager.SHOW_FORCED);
                    invalidate();
                }

                // Load needs an unlocked board, lockState 0. Save and rename do not test the lock
                // here, but reaching page 5 through button4 already required an unlocked board.
                if (loadButton.contains(touchX, touchY) && (BluetoothLeService.lockState == 0)) {
                    pageNum = 0;
                    // Firmware below 2.3 writes the profile number to parameter characteristic
                    // index 21. Newer firmware sends command profile plus 70, so profile 3 sends
                    // 73; a reply from 71 to 79 makes updateLayouts re-read every characteristic.
                    if (BluetoothLeService.softwareVersionFloat < (float) 2.3) {
                        mainActivity.myCharacteristic = BluetoothLeService.parameterService.getCharacteristics().get(21);
                        mainActivity.mBluetoothLeService.chars.add(mainActivity.myCharacteristic);
                        mainActivity.mBluetoothLeService.writeCharacteristic_INT(mainActivity.myCharacteristic, editingProfile);
                    } else
                        mainActivity.mBluetoothLeService.writeCommandCharacteristic(mainActivity.mBluetoothLeService.commandChar, editingProfile + 70, 0);
                    invalidate();
                }

                // Firmware below 2.3 writes to index 22; newer firmware sends profile plus 80, so
                // profile 2 sends 82, and a reply from 81 to 89 shows the Saved Profile toast with
                // that number.
                if (saveButton.contains(touchX, touchY)) {
                    pageNum = 0;
                    if (BluetoothLeService.softwareVersionFloat < (float) 2.3) {
                        mainActivity.myCharacteristic = BluetoothLeService.parameterService.getCharacteristics().get(22);
                        mainActivity.mBluetoothLeService.chars.add(mainActivity.myCharacteristic);
                        mainActivity.mBluetoothLeService.writeCharacteristic_INT(mainActivity.myCharacteristic, editingProfile);
                    } else
                        mainActivity.mBluetoothLeService.writeCommandCharacteristic(mainActivity.mBluetoothLeService.commandChar, editingProfile + 80, 0);
                    invalidate();
                }

                // Sends the EditText text as the new name and returns to page 0.
                if (renameButton.contains(touchX, touchY)) {
                    pageNum = 0;
                    profileNameString = mainActivity.profile_EditText.getText().toString();
                    // The payload is char 12, then the profile number as a single char, then the
                    // name. It goes to utility characteristic index profile plus 2, so profile 1
                    // uses index 3; the scan name update uses index 2 with char 1 in the second
                    // position.
                    String renamePayload = Character.toString((char) 12) + (char) editingProfile + profileNameString;
                    Log.v("myLC Rename", renamePayload);
                    mainActivity.myCharacteristic = BluetoothLeService.utilityService.getCharacteristics().get(editingProfile + 2);
                    mainActivity.mBluetoothLeService.chars.add(mainActivity.myCharacteristic);
                    mainActivity.mBluetoothLeService.writeCharacteristic_STRING(mainActivity.myCharacteristic, renamePayload);
                    invalidate();
                }
            }

            else if(pageNum != 6){
                // Rows and rectangles share indices because drawParametersList adds exactly one
                // rectangle per pageParams entry, in order. A touched row opens the edit panel for
                // that parameter when the board is unlocked.
                for (int i = 0; i < pageParams.size(); i++) {
                    if(paramRectFs.get(i)!=null) {
                        if (paramRectFs.get(i).contains(touchX, touchY)) {
                            // Shows the Board Locked toast and ignores the row when lockState is
                            // not 0.
                            if (checkLockState()) {

                                Log.v("myLC", "Pressed: " + pageParams.get(i));
                                editingParameter = pageParams.get(i);

                                // The scan name is edited as text, so the current name is copied
                                // into its EditText; other types start from the board's current
                                // value held in parameterValue.
                                if (paramTypes.get(editingParameter - 1).equals("bleScanName")) {
                                    mainActivity.bleScan_EditText.setText(BluetoothLeService.deviceNameEditable);
                                } else {
                                    editingValue = BluetoothLeService.parameterValue[editingParameter];
                                }

                                invalidate();
                            }
                        }
                    }
                }

                // On page 4 the area from the Bluetooth Image label down to the bottom of the
                // thumbnail opens the image chooser.
                if(pageNum==4) {
                    if (bleImageEditButton.contains(touchX, touchY)) {
                        Log.v("myLC", "Pressed: Image Button");
                        doDrawImageSel = true;
                        invalidate();
                    }
                }
            }

        } //-----------------------------------------------END MAIN PAGE VIEW

        else if(editingParameter>0) {

            // Help pager: the arrows move through help pages and carry on into neighbouring
            // parameters, while Done returns to the edit panel of whichever parameter is then
            // current.
            if(showHelp) {

                if (doneHelpButton.contains(touchX, touchY)) {
                    showHelp = false;
                    invalidate();
                }

                // Text is generated for the current parameter first so its page count is known.
                // Past the last page it moves to the next parameter number, wrapping to 1 and
                // skipping empty labels, and opens page 1; at parameter 10 on page 2 of 2 it goes
                // to 11, or to 12 if label 11 is empty.
                if (nextHelpButton.contains(touchX, touchY)) {
                    helpText.generateHelpText(boltMode, paramLabels.get(editingParameter - 1));

                    if(helpPageNum>=helpText.thisHelpText.size()) {
                    editingParameter++;
                        if (editingParameter > paramLabels.size())
                            editingParameter = 1;

                        while (paramLabels.get(editingParameter - 1).equals("")) {
                            editingParameter++;
                            if (editingParameter > paramLabels.size())
                                editingParameter = 1;
                        }
                        helpPageNum = 1;
                    } else {
                        helpPageNum++;
                    }

                    // Regenerated for the parameter now current so the panel drawn next reads the
                    // right page list.
                    helpText.generateHelpText(boltMode, paramLabels.get(editingParameter - 1));

                    // editingValue follows the parameter shown, so closing help opens the edit
                    // panel with that parameter's current board value.
                    editingValue = BluetoothLeService.parameterValue[editingParameter];
                    showHelp = true;
                    invalidate();
                }

                // On page 1 it moves to the previous parameter with a non-empty label, wrapping
                // from 1 to the last parameter, and opens its last page; otherwise it steps back
                // one page.
                if(prevHelpButton.contains(touchX, touchY)) {
                    if(helpPageNum==1) {
                        editingParameter--;
                        if (editingParameter < 1)
                            editingParameter = paramLabels.size();

                        while (paramLabels.get(editingParameter - 1).equals("")) {
                            editingParameter--;
                            if (editingParameter < 1)
                                editingParameter = paramLabels.size();
                        }

                        // The text is generated before helpPageNum is set so the last page number
                        // is the new parameter's page count.
                        helpText.generateHelpText(boltMode, paramLabels.get(editingParameter - 1));
                        helpPageNum = helpText.thisHelpText.size();
                    } else {
                        helpPageNum--;
                    }

                    editingValue = BluetoothLeService.parameterValue[editingParameter];
                    showHelp = true;
                    invalidate();
                }

            } else {

                // Cancel closes the panel and drops editingValue without writing anything.
                if (cancelButton.contains(touchX, touchY)) {
                    Log.v("myLC", "Pressed: Cancel Button");
                    editingParameter = 0;
                    invalidate();
                }

                else if (helpButton.contains(touchX, touchY)) {
                    showHelp = true;
                    helpPageNum = 1;
                    invalidate();
                }

                else if (updateButton.contains(touchX, touchY)) {

                    Log.v("myLC", "Pressed: Update Button");
                    if (BluetoothLeService.lockState == 0) {

                        // For the factoryReset type only the value 1, shown as Reset, sends
                        // command 76 and returns to page 0; the value 0, shown as Cancel, sends
                        // nothing.
                        if (paramTypes.get(editingParameter - 1).equals("factoryReset")) {
                            if (editingValue == 1) {
                                pageNum = 0;
                                mainActivity.mBluetoothLeService.writeCommandCharacteristic(mainActivity.mBluetoothLeService.commandChar, 76, 0);
                            }
                        } else {
                            // The new scan name is stored in the service field before sending, so
                            // makeValueString shows it at once. The payload is char 12, char 1,
                            // then the name, written to utility characteristic index 2.
                            if (paramTypes.get(editingParameter - 1).equals("bleScanName")) {
                                BluetoothLeService.deviceNameEditable = mainActivity.bleScan_EditText.getText().toString();
                                String scanNamePayload = Character.toString((char) 12) + (char) 1 + BluetoothLeService.deviceNameEditable;
                                Log.v("myLC ScanName", scanNamePayload);
                                mainActivity.myCharacteristic = BluetoothLeService.utilityService.getCharacteristics().get(2);
                                mainActivity.mBluetoothLeService.chars.add(mainActivity.myCharacteristic);
                                mainActivity.mBluetoothLeService.writeCharacteristic_STRING(mainActivity.myCharacteristic, scanNamePayload);
                            } else {
                                // Parameter number n maps to parameter characteristic index n
                                // minus 1, so parameter 5 writes index 4. Only parameters 1 to 23
                                // are written from here; higher numbers close the panel without
                                // sending.
                                if (editingParameter <= 23) {
                                    mainActivity.myCharacteristic = BluetoothLeService.parameterService.getCharacteristics().get(editingParameter - 1);
                                    Log.v("myLC UUID", mainActivity.myCharacteristic.getUuid().toString());
                                    mainActivity.mBluetoothLeService.chars.add(mainActivity.myCharacteristic);
                                    mainActivity.mBluetoothLeService.writeCharacteristic_INT(mainActivity.myCharacteristic, editingValue);
                                }
                                // A parameter labelled Factory Reset, as opposed to the
                                // factoryReset type, is written like any other and then returns to
                                // page 0.
                                if (paramLabels.get(editingParameter - 1).equals("Factory Reset")) {
                                    pageNum = 0;
                                }
                            }
                        }
                    }

                    // Reached after any Update press, so the panel closes whether or not a write
                    // was made.
                    editingParameter = 0;
                    invalidate();

                } else { // touch other than update/help/cancel, ie the value(s)

                    // Touches inside the value box: the scan name opens the keyboard on its
                    // EditText, while toggle types advance their value by one.
                    if (paramTypes.get(editingParameter - 1).equals("bleScanName")) {
                        if(newValRect.contains(touchX, touchY)) {
                        mainActivity.bleScan_EditText.requestFocus();
                        mainActivity.bleScan_EditText.setSelection(0, mainActivity.bleScan_EditText.length());
                        mainActivity.bleScan_EditText.setFocusableInTouchMode(true);
                        InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(mainActivity.bleScan_EditText, InputMethodManager.SHOW_FORCED);
                        invalidate();
                        }
                    }

                    else if (paramTypes.get(editingParameter - 1).equals("EnableDisable")) {
                        if(newValRect.contains(touchX, touchY)) {
                            editingValue++;
                            checkParamLimits();
                            invalidate();
                        }
                    }

                    else if (paramTypes.get(editingParameter - 1).equals("factoryReset")) {
                        if(newValRect.contains(touchX, touchY)) {
                            editingValue++;
                            checkParamLimits();
                            invalidate();
                        }
                    }

                    else if (paramTypes.get(editingParameter - 1).equals("2f") ||
                            paramTypes.get(editingParameter - 1).equals("Constant") ||
                            paramTypes.get(editingParameter - 1).equals("FireMode")) {

                        if(incrMinorButton.contains(touchX, touchY)) {
                            Log.v("myLC", "Pressed: paramIncrMinor Button");
                            editingValue += paramIncrMinor.get(editingParameter - 1);
                            checkParamLimits();
                            invalidate();
                        }

                        if(decrMinorButton.contains(touchX, touchY)) {
                            Log.v("myLC", "Pressed: decrMinor Button");
                            editingValue -= paramIncrMinor.get(editingParameter - 1);
                            checkParamLimits();
                            invalidate();
                        }

                        // The major buttons are tested only when the two step sizes differ, the
                        // same condition under which drawEditParameter draws them, so rectangles
                        // left from an earlier parameter do not respond.
                        if(!paramIncrMinor.get(editingParameter - 1).equals(paramIncrMajor.get(editingParameter - 1))) {
                            if (incrMajorButton.contains(touchX, touchY)) {
                                Log.v("myLC", "Pressed: paramIncrMajor Button");
                                editingValue += paramIncrMajor.get(editingParameter - 1);
                                checkParamLimits();
                                invalidate();
                            }

                            if (decrMajorButton.contains(touchX, touchY)) {
                                Log.v("myLC", "Pressed: decrMajor Button");
                                editingValue -= paramIncrMajor.get(editingParameter - 1);
                                checkParamLimits();
                                invalidate();
                            }
                        }
                    }
                }

            }

        } //-----------------------------------------------END PARAMETER EDITING

        // Main buttons respond only once the connection has completed and no read-all is running,
        // matching the condition under which onDraw draws them.
        if(BluetoothLeService.connectionComplete && !BluetoothLeService.readAllChars_IP) {

            // Each main button closes help and the image chooser, ends any edit and opens its
            // page.
            if (button0.contains(touchX, touchY)) {
                showHelp = false;
                Log.v("myLC", "Pressed: Firing Button");
                editingParameter = 0;
                pageNum = 1;
                doDrawImageSel = false;
                invalidate();
            }

            if (button1.contains(touchX, touchY)) {
                showHelp = false;
                Log.v("myLC", "Pressed: Timing Button");
                editingParameter = 0;
                pageNum = 2;
                doDrawImageSel = false;
                invalidate();
            }

            if (button2.contains(touchX, touchY)) {
                showHelp = false;
                Log.v("myLC", "Pressed: Trigger & Eye Button");
                editingParameter = 0;
                pageNum = 3;
                doDrawImageSel = false;
                invalidate();
            }

            if (button3.contains(touchX, touchY)) {
                showHelp = false;
                Log.v("myLC", "Pressed: Other Button");
                editingParameter = 0;
                pageNum = 4;
                doDrawImageSel = false;
                invalidate();
            }

            if (button4.contains(touchX, touchY)) {
                showHelp = false;
                // Entering the profile page needs an unlocked board and always starts at profile 1
                // with its stored name loaded into the EditText.
                if (checkLockState()) {
                    Log.v("myLC", "Pressed: Profiles Button");
                    editingParameter = 0;
                    editingProfile = 1;
                    pageNum = 5;
                    doDrawImageSel = false;
                    profileNameString = BluetoothLeService.profileName[editingProfile];
                    mainActivity.profile_EditText.setText(profileNameString);
                    invalidate();
                }
            }

            // Opening the sensor view also sends command 1 on the command characteristic through
            // the activity's service.
            if (button5.contains(touchX, touchY)) {
                showHelp = false;
                Log.v("myLC", "Pressed: Button5");
                editingParameter = 0;
                pageNum = 6;
                doDrawImageSel = false;
                BluetoothLeService.bleSendCommand = 1;
                mainActivity.mBluetoothLeService.writeCommandCharacteristic(mainActivity.mBluetoothLeService.commandChar, BluetoothLeService.bleSendCommand, 0);
                invalidate();
            }

            // Buttons 6 to 8 are tested only under the same firing mode test used to draw them,
            // since they share one screen position and their rectangles persist after the mode
            // changes.
            if (fireModeString.equals("User % Ramping")) {
                if (button6.contains(touchX, touchY)) {
                    showHelp = false;
                    Log.v("myLC", "Pressed: User % Ramp Button");
                    editingParameter = 0;
                    pageNum = 7;
                    doDrawImageSel = false;
                    invalidate();
                }
            }

            if (fireModeString.equals("God Mode")) {
                if (button7.contains(touchX, touchY)) {
                    showHelp = false;
                    Log.v("myLC", "Pressed: God Mode Button");
                    editingParameter = 0;
                    pageNum = 8;
                    doDrawImageSel = false;
                    invalidate();
                }
            }

            if (fireModeString.equals("User Burst")) {
                if (button8.contains(touchX, touchY)) {
                    showHelp = false;
                    Log.v("myLC", "Pressed: User Burst Button");
                    editingParameter = 0;
                    pageNum = 9;
                    doDrawImageSel = false;
                    invalidate();
                }
            }

        } //-----------------------------------------------END MAIN BUTTONS

        // The result comes from the base View, which decides whether later events of the same
        // gesture are delivered.
        return super.onTouchEvent(event);
    }

    /**
     * Keeps the base behaviour of performClick, such as the accessibility click event, and reports
     * the click as handled.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }
    //endregion

    //region pageView Methods -----------------------------------------------------------
    void drawPage() {
        // Selects the list for the list pages. Pages 5 and 6 keep whichever list was chosen
        // before, which their own drawers do not read.
        if(pageNum==1)
            pageParams = page1Params;

        if(pageNum==2)
            pageParams = page2Params;

        if(pageNum==3)
            pageParams = page3Params;

        if(pageNum==4)
            pageParams = page4Params;

        if(pageNum==7)
            pageParams = page7Params;

        if(pageNum==8)
            pageParams = page8Params;

        if(pageNum==9)
            pageParams = page9Params;

        // The panel is 0.65 of the image width. Its height is one row per parameter plus a title
        // row, so six parameters at a drawn height of 1080 give rows of 86.4 and a height of 604.8
        // pixels.
        float stackWidth = returnWidth(parameterLabelWidth) + returnWidth(parameterValueWidth);
        float labelHeight = returnHeight(stackLabelHeight);
        stackHeight = (pageParams.size()+1) * labelHeight;

        // Closed-bolt page 2 and page 4 add four more rows, for the cycle-time block and for the
        // image row respectively.
        if(boltMode==0 && pageNum == 2)
            stackHeight = (pageParams.size()+5) * labelHeight;

        if(pageNum == 4)
            stackHeight = (pageParams.size()+5) * labelHeight;

        // Profile and sensor pages use a fixed 0.59 of the image height whatever the list size.
        if(pageNum==5)
            stackHeight = returnHeight((float) 0.59);

        if(pageNum==6)
            stackHeight = returnHeight((float) 0.59);

        // The image chooser on page 4 uses three rows more than the list of that page.
        if(doDrawImageSel)
                stackHeight = (pageParams.size()+4) * labelHeight;

        // The edit and help panels override every height set above: eight rows for help, 0.59 of
        // the image height for editing.
        if(editingParameter > 0) {
            if(showHelp)
                stackHeight = labelHeight * (8);
            else
                stackHeight = returnHeight((float) 0.59);
        }

        // The border rectangle adds 0.05 of the image on each axis around the inner panel, and
        // both are centred on image point 0.5, 0.41.
        float rectWidth = stackWidth + returnWidth((float) 0.05);
        float rectHeight = stackHeight + returnHeight((float) 0.05);
        float rectLeft = returnCenterX((float) 0.5) - rectWidth/2;
        float rectTop = returnCenterY((float) 0.41) - rectHeight/2;

        pageViewBorderRect = new RectF(rectLeft, rectTop, rectLeft + rectWidth, rectTop + rectHeight);

        float left = returnCenterX((float) 0.5) - stackWidth/2;
        float top = returnCenterY((float) 0.41) - stackHeight/2;
        float right = left + stackWidth;
        float bottom = top + stackHeight;
        pageViewRect = new RectF(left, top, right, bottom);

        // Dims the whole view with 70 percent black before the panel is drawn, so the main page is
        // visible but muted behind it.
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(black70Alpha);
        canvas.drawRect(screenSizeRect,paint);

        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(sfGreen_VeryDark);
        canvas.drawRect(pageViewBorderRect,paint);

        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(layoutColor);
        canvas.drawRect(pageViewBorderRect,paint);

        // Cleared here so only the list drawn in this frame adds row rectangles; panels other than
        // the list leave it empty, which disables row hits.
        paramRectFs.clear();

        if(editingParameter > 0) {
            if(showHelp)
                drawParameterHelpText();
            else
                drawEditParameter();
        }

        else if(doDrawImageSel) {
            drawImageSel();
        }

        else if(pageNum == 5) {
            drawProfilesPage();
        }

        else if(pageNum == 6) {
           drawSensorView();
        }

        else { drawParametersList(); }

        // Back is anchored by its top-left corner, 6 and 4 pixels inside the border. It is not
        // drawn while editing, and onTouchEvent only tests its old rectangle when editingParameter
        // is 0.
        if(editingParameter == 0)
        addButton("Back", (rectLeft + (float)(6)), rectTop + (float)(4), ((float) 0.16), stackLabelHeight, false);
    }

    /**
     * Shows the image source chooser; both buttons are centred a quarter of the panel width in
     * from each side, 0.12 of the image height above the panel's bottom edge.
     */
    void drawImageSel() {
        float pageTop = pageViewRect.top;
        float pageHeight = pageViewRect.height();

        addLabel("Get Image", returnCenterX((float) 0.5), pageTop + (pageHeight*(float) 0.1), stackLabelHeight, "Center", "Arial Black", white);

        float galleryButtonLeft = pageViewRect.left + (pageViewRect.width()/4);
        float cameraButtonLeft = pageViewRect.right - (pageViewRect.width()/4);
        float top = pageViewRect.bottom - returnHeight((float) 0.12);

        addButton("Gallery", galleryButtonLeft, top, ((float) 0.24), (float) 0.12, true);
        addButton("Camera", cameraButtonLeft, top, ((float) 0.24), (float) 0.12, true);
    }

    /**
     * Lists the current page: a title row, then for each parameter its label at the left edge and
     * its formatted value with suffix centred in the value column, recording one touch rectangle
     * per row.
     */
    void drawParametersList() {
        float labelHeight = returnHeight(stackLabelHeight);
        float valueWidth = returnWidth(parameterValueWidth);

        float pageTop = pageViewRect.top;
        float pageLeft = pageViewRect.left;
        float pageRight = pageViewRect.right;

        // Rows are positioned by their vertical centres, so the first centre is half a row below
        // the panel top and each later one a full row further down.
        float labelY = pageTop + (labelHeight/2);
        float labelX = pageLeft;
        float valueX = pageRight - (valueWidth/2);

        float labelCenterX = returnCenterX((float) 0.5);

        addLabel(pageTitles.get(pageNum-1), labelCenterX, labelY, (float) 0.055, "Center", "Arial Black", white);

        labelY = labelY + labelHeight;

        for(int i=0; i<pageParams.size(); i++) {
            int thisParam = pageParams.get(i);
            addLabel(paramLabels.get(thisParam-1), labelX, labelY, (float) 0.063, "Left", "Arial", white);
            String string;
            
            // The factoryReset and bleScanName types do not read a value from parameterValue; they
            // are formatted from 0, giving Cancel and the current device name.
            if(paramTypes.get(pageParams.get(i) - 1).equals("factoryReset"))
                string = makeValueString(0, paramTypes.get(pageParams.get(i)-1), paramLabels.get(pageParams.get(i)-1));
            else if(paramTypes.get(pageParams.get(i) - 1).equals("bleScanName"))
                string = makeValueString(0, paramTypes.get(pageParams.get(i)-1), paramLabels.get(pageParams.get(i)-1));
            else
                string = makeValueString(BluetoothLeService.parameterValue[thisParam], paramTypes.get(pageParams.get(i)-1), paramLabels.get(pageParams.get(i)-1));

            string = string + paramSuffix.get(pageParams.get(i)-1);
            addLabel(string, valueX, labelY, (float) 0.063, "Center", "Arial", white);
            // The row rectangle spans the whole panel width, so touching the label or the value
            // opens the same parameter.
            paramRectFs.add(new RectF(labelX, labelY-(labelHeight/2), pageRight, labelY+(labelHeight/2)));
            labelY = labelY + labelHeight;
        }

        // Page 4 adds an image row: a 16:9 thumbnail 0.28 of the image height, centred on the
        // value column, with the touch area covering the label row down to the thumbnail's bottom.
        if(pageNum == 4) {
            addLabel("Bluetooth Image", labelX, labelY, (float) 0.063, "Left", "Arial", white);
            float thisImageHeight = returnHeight((float) 0.28);
            float thisImageWidth = thisImageHeight * (float) 1.777;
            float thisImageTop = labelY - returnHeight((float) 0.02);
            float thisImageLeft = valueX - thisImageWidth/2;

            RectF thisImageRect = new RectF(thisImageLeft,
                                            thisImageTop,
                                            thisImageLeft+thisImageWidth,
                                            thisImageTop+thisImageHeight);
            loadImage(thisImageRect);
            bleImageEditButton = new RectF(labelX, labelY-(labelHeight/2), pageRight, thisImageRect.bottom);
        }

        // On closed-bolt page 2 the cycle time is the sum of three values in hundredths of a
        // millisecond, captured by makeValueString while the rows above were formatted; 1500, 2500
        // and 2000 give 60.00 ms and 100000 divided by 6000, or 16.67 bps.
        if(boltMode == 0 && pageNum == 2) {
            double cycleTime = cockingDelay + cockingSolenoidOn + cockingSolenoidOff;
            String cycleTimeString = String.format("%.2f",(((float) (cycleTime)/ (float) 100.00))) + " ms";
            String bpsString = String.format("%.2f",((float) 100000/(float) (cycleTime))) + " bps";

            String cocdString = String.format("%.2f",((float) (cockingDelay)/ (float) 100.00));
            String csonString = String.format("%.2f",((float) (cockingSolenoidOn)/ (float) 100.00));
            String csofString = String.format("%.2f",((float) (cockingSolenoidOff)/ (float) 100.00));

            String eyeOffString = cycleTimeString + " (" + bpsString + ") = " +
                    cocdString + " + " +
                    csonString + " + " +
                    csofString;
            
            // lastEyeTime is shown divided by 1000, so the two hundredths values are multiplied by
            // 10 to match. With lastEyeTime 8000, delay 1500 and off 2000, the total is 43000,
            // giving 43.00 ms and 23.26 bps.
            float eyeOnCycleTime = ((float) BluetoothLeService.lastEyeTime + ((float) cockingDelay * (float) 10) + ((float) cockingSolenoidOff * (float) 10))/ (float) 1000;
            
            String lastEyeTimeString = String.format("%.2f",(float) (BluetoothLeService.lastEyeTime)/ (float) 1000);
            String eyeOnCycleTimeString = String.format("%.2f",eyeOnCycleTime) + " ms";
            String eyeOnBpsString = String.format("%.2f",(float) 1000/eyeOnCycleTime) + " bps";

            String eyeOnString;
            // The eye-on line needs firmware 2.3 or later, an enabled eye and at least one
            // recorded shot; each missing condition shows its own message instead of the figures.
            if(BluetoothLeService.softwareVersionFloat < (float) 2.3)
                eyeOnString = "Update Board";
            else if(BluetoothLeService.eyeIsEnabled == 1) {
                if((BluetoothLeService.shotsFired == 0) || BluetoothLeService.lastEyeTime == 0)
                    eyeOnString = "Cannot Calculate: no shots fired";
                else
                    eyeOnString = eyeOnCycleTimeString + " (" + eyeOnBpsString + ") = " +
                                cocdString + " + " + lastEyeTimeString + " + " + csofString;
            } else
                eyeOnString = "Cannot Calculate: eye is disabled";

            addLabel("Calculated Cycle Time", returnCenterX((float) 0.5), labelY, (float) 0.05, "Center", "Arial", white);

            labelY = (float) (labelY + labelHeight * 0.9);
            addLabel("Cycle Time (Eye Off) = C.Delay + Sol.On + Sol.Off", labelX, labelY, (float) 0.05, "Left", "Arial", white);
            labelY = (float) (labelY + labelHeight * 0.7);
            addLabel(eyeOffString, labelX, labelY, (float) 0.05, "Left", "Arial", white);

            labelY = (float) (labelY + labelHeight * 0.9);
            addLabel("Cycle Time (Eye On) = C.Delay + LastEye + Sol.Off", labelX, labelY, (float) 0.05, "Left", "Arial", white);
            labelY = (float) (labelY + labelHeight * 0.7);
            addLabel(eyeOnString, labelX, labelY, (float) 0.05, "Left", "Arial", white);
        }
    }

    /**
     * Lays out the profile page in fractions of the border panel: a title, the profile number, a
     * white name box showing the EditText's current text, arrow buttons beside the box and Load,
     * Save and Rename along the bottom.
     */
    void drawProfilesPage() {
        float panelWidth = pageViewBorderRect.width();
        float panelHeight = pageViewBorderRect.height();
        float panelLeft = pageViewBorderRect.left;
        float panelTop = pageViewBorderRect.top;

        String string = "User Profiles";
        addLabel(string, returnCenterX((float) 0.5), panelTop+(panelHeight*(float) 0.1), (float) 0.055, "Center", "Arial Black", white);

        string = "Profile " + editingProfile + ":";
        addLabel(string, returnCenterX((float) 0.5), panelTop+((float) 0.4*panelHeight), (float) 0.05, "Center", "Arial", white);

        // Reads the EditText rather than profileName, so text typed but not yet sent by Rename is
        // shown.
        string = mainActivity.profile_EditText.getText().toString();

        // The name box is 0.3 of the image width, centred horizontally in the panel, with its top
        // at half the panel height.
        float newValX = (panelWidth - returnWidth((float) 0.3)) / 2 + panelLeft;
        float newValY = panelTop + ((float) 0.5 * panelHeight);

        float right = newValX + returnWidth((float) 0.3);
        float bottom = newValY + returnHeight((float) 0.1);
        profileNameButton = new RectF(newValX, newValY, right, bottom);

        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(white);
        canvas.drawRect(profileNameButton, paint);

        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(layoutColor);
        canvas.drawRect(profileNameButton, paint);

        addLabel(string, returnCenterX((float) 0.5), newValY + (profileNameButton.height()/2), (float) 0.05, "Center", "Arial Black", black);

        newValX = panelLeft + ((float) 0.79 * panelWidth);
        newValY = newValY + (profileNameButton.height()/2);
        // Arrows are centred on the name box's middle line at 0.79 and 0.21 of the panel width;
        // their special names make addButton draw arrow glyphs and record the profile arrow
        // rectangles.
        addButton("nextProfile", newValX, newValY, (float) 0.08, (float) 0.1, true);

        newValX = panelLeft + ((float) 0.21 * panelWidth);
        addButton("prevProfile", newValX, newValY, (float) 0.08, (float) 0.1, true);

        newValX = panelLeft + ((float) 0.2 * panelWidth);
        newValY = panelTop + (panelHeight * (float) 0.9);
        addButton("Load", newValX, newValY, (float) 0.16, (float) 0.08, true);

        newValX = panelLeft + ((float) 0.5 * panelWidth);
        addButton("Save", newValX, newValY, (float) 0.16, (float) 0.08, true);

        newValX = panelLeft + ((float) 0.8 * panelWidth);
        addButton("Rename", newValX, newValY, (float) 0.16, (float) 0.08, true);
    }

    /**
     * Shows live eye data: a bar filled in proportion to the eye reading with a line at the
     * threshold, then the state, threshold and timing lines, plus solenoid sensor lines when
     * button 5 is titled Sensors.
     */
    void drawSensorView() {
        float pht = pageViewBorderRect.height();
        float top = pageViewBorderRect.top;
        String titleString;
        String xLabelString = "";
        String cycleTimeString = "";

        if (buttonTitles.get(5).equals("Sensors"))
            titleString = "Sensors";
        else
            titleString = "Eye View";

        addLabel(titleString, returnCenterX((float) 0.5), top+(pht*0.1f), (float) 0.055, "Center", "Arial Black", white);

        float pw = pageViewRect.width();
        float barH = returnHeight((float) 0.1);
        float barL = returnCenterX((float) 0.5) - (pw / 2);
        float barT = top + (pht * 0.35f) - barH/2;
        float barB = barT + barH;
        // The reading is spread over 1023 steps of the bar width, so 512 fills about half; a
        // reading past 1023 is clamped to the full width.
        float pixelSize = pw / 1023;

        float barBallWidth = BluetoothLeService.eyeReading * pixelSize;
        if (barBallWidth > pw) barBallWidth = pw;

        RectF border = new RectF(barL, barT, barL + (pw), barB);
        RectF barBall = new RectF(barL, barT, barL + barBallWidth, barB);

        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(black);
        canvas.drawRect(border,paint);

        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(layoutColor);
        canvas.drawRect(barBall,paint);

        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(white);
        canvas.drawRect(border,paint);

        // The threshold line is drawn with the white stroke paint left by the border rectangle
        // above, so it relies on that order.
        int thisThresh = BluetoothLeService.parameterValue[eyeThreshParam];
        float lineX = barL + (thisThresh*pixelSize);
        Path line = new Path();
        line.moveTo(lineX, barT);
        line.lineTo(lineX, barB);
        canvas.drawPath(line, paint);

        String labelString = BluetoothLeService.eyeState == 1 ? "Eye Covered" : "Eye Uncovered";
        String thresholdString = "Eye Threshold: " + makeValueString(thisThresh, "Constant", "Eye Threshold");

        // Timing lines need firmware 2.3 or later and at least one shot. lastCycleTime 50000 shows
        // 50.00 ms and 1000000 divided by 50000, or 20.00 bps.
        if(BluetoothLeService.softwareVersionFloat < (float) 2.3) {
            xLabelString = "Last Eye Time: Update Board";
            cycleTimeString = "Last Cycle Time: Update Board";
        } else if (BluetoothLeService.shotsFired > 0) {
            xLabelString = "Last Eye Time: " + String.format("%.2f",(float) BluetoothLeService.lastEyeTime / (float) 1000) + " ms";
            cycleTimeString = "Last Cycle Time: " + String.format("%.2f",(float) BluetoothLeService.lastCycleTime / (float) 1000) + " ms";
            cycleTimeString = cycleTimeString + " (" + String.format("%.2f",(float) 1000000 / (float) BluetoothLeService.lastCycleTime) + " bps)";
            if (BluetoothLeService.eyeDidTimeout == 1) xLabelString = xLabelString + " (Eye Timed Out)";
        } else {
            xLabelString = "Last Eye Time: no shots fired";
            cycleTimeString = "Last Cycle Time: no shots fired";
        }

        addLabel(labelString, barL, top+(pht*0.2f), (float) 0.05, "Left", "Arial", white);
        addLabel(String.valueOf(BluetoothLeService.eyeReading), returnCenterX((float) 0.5), top+(pht*0.35f), (float) 0.05, "Center", "Arial", white);
        addLabel(thresholdString, barL, top+(pht*0.5f), (float) 0.05, "Left", "Arial", white);
        addLabel(xLabelString, barL, top+(pht*0.6f), (float) 0.05, "Left", "Arial", white);
        addLabel(cycleTimeString, barL, top+(pht*0.7f), (float) 0.05, "Left", "Arial", white);

        // The sensor state and last dwell lines appear only under the Sensors title; with shots
        // recorded the dwell line says whether the sensor or the dwell timeout ended the shot.
        if (buttonTitles.get(5).equals("Sensors")) {
            labelString = BluetoothLeService.sensorState == 1 ? "HES Sensor State: " + "On" : "HES Sensor State: " + "Off";

            if(BluetoothLeService.shotsFired == 0)
                xLabelString = "Last Solenoid Dwell: no shots fired ";
            else {
                xLabelString = "Last Solenoid Dwell: " + String.format("%.2f", (BluetoothLeService.lastSensorTime / (float) 1000)) + " ms";
                if (BluetoothLeService.sensorControlledShot == 1) xLabelString = xLabelString + " (HES Controlled)";
                else xLabelString = xLabelString + " (Dwell Timeout)";
            }

            addLabel(labelString, barL, top+(pht*0.8f), (float) 0.05, "Left", "Arial", white);
            addLabel(xLabelString, barL, top+(pht*(float) 0.9), (float) 0.05, "Left", "Arial", white);
        }
    }

    //endregion

    //region drawPages ---------------------------------------------------------------------------------------------
    void drawPage0() {
        // Builds the main status page from service fields: titles and versions at the top left,
        // battery and shot statistics beside them, lock, fire mode, cap and eye status at
        // displayCenter, and the logo at the top right.
        String lockString = BluetoothLeService.lockState == 1 ? "Board " + "Locked" : "Board " + "Unlocked";
        String bootVoltageString;

        // Battery values are hundredths of a volt, so 845 shows 8.45v.
        String batteryString = "Battery: " + String.format("%.2f", BluetoothLeService.batteryLevel / (float) 100) + "v";
        bootVoltageString = "@ Boot: " + String.format("%.2f", BluetoothLeService.battAtBoot / (float) 100) + "v";

        // With USB present the battery line is replaced and the boot voltage hidden. A board with
        // chargeable 2 reports two batteries, status 1 meaning done; with charge1Status 1 and
        // charge2Status 0 the line reads USB Charging: Bat2.
        if(BluetoothLeService.usbStatus == 1) {
            boolean bat1Charging,bat2Charging;

            if(chargeable == 2) {
                    if(BluetoothLeService.charge1Status == 1 && BluetoothLeService.charge2Status == 1)
                            batteryString = "USB Charge Complete";
                    else {
                        bat1Charging = BluetoothLeService.charge1Status == 0;
                        bat2Charging = BluetoothLeService.charge2Status == 0;
                        batteryString = "USB Charging: ";
                        if(bat1Charging) batteryString = batteryString + "Bat1";
                        if(bat1Charging && bat2Charging) batteryString = batteryString + " & ";
                        if(bat2Charging) batteryString = batteryString + "Bat2";
                    }

            }else batteryString = "USB Connected";

            bootVoltageString = "";
        }

        // topROF is in thousandths of a ball per second, so 15250 shows 15.25 bps; values of 100
        // or less show 0.00.
        String topRofString = "Top ROF: " + String.format("%.2f", (float) BluetoothLeService.topROF / (float) 1000) + " bps";

        if(BluetoothLeService.topROF <= 100)
            topRofString = "Top ROF: 0.00 bps";

        String shotsFiredString = "Shots Fired: " + BluetoothLeService.shotsFired;

        // The ROF value is formatted as a 2f value with the suffix of its parameter, and the cap
        // line shows it only when the cap enable parameter is not 0.
        String rofString = makeValueString(BluetoothLeService.parameterValue[rofParam], "2f", "Rate Of Fire");
        rofString = rofString + paramSuffix.get(rofParam - 1);

        String capString;

        if(BluetoothLeService.parameterValue[capEnableParam] == 0)
            capString = "Uncapped";
        else
            capString = rofString;

        String eyeString = BluetoothLeService.eyeIsEnabled == 1 ? "Eye Enabled" : "Eye Disabled";

        addLabel("Sci-Fi Board", returnCenterX((float) 0.42), returnCenterY((float) 0.09), ((float) 0.11), "Left", "Arial Black", white);
        addLabel(BluetoothLeService.markerType, returnCenterX((float) 0), returnCenterY((float) 0.065), ((float) 0.04), "Left", "Arial Black", white);
        addLabel(BluetoothLeService.softwareVersionString, returnCenterX((float) 0), returnCenterY((float) 0.125), ((float) 0.04), "Left", "Arial Black", white);
        addLabel(BluetoothLeService.softwareVersionStatusString, returnCenterX((float) 0), returnCenterY((float) 0.185), ((float) 0.04), "Left", "Arial Black", white);
        addLabel(batteryString, returnCenterX((float) 0.42), returnCenterY((float) 0.185), ((float) 0.04), "Left", "Arial Black", white);
        addLabel(bootVoltageString, returnCenterX((float) 0.69), returnCenterY((float) 0.185), ((float) 0.04), "Left", "Arial Black", white);
        addLabel(topRofString, returnCenterX((float) 0.42), returnCenterY((float) 0.245), ((float) 0.04), "Left", "Arial Black", white);
        addLabel(shotsFiredString, returnCenterX((float) 0.69), returnCenterY((float) 0.245), ((float) 0.04), "Left", "Arial Black", white);
        addLabel(lockString, returnCenterX(displayCenter), returnCenterY(displayTop), ((float) 0.07), "Center", "Arial Black", white);
        addLabel(fireModeString, returnCenterX(displayCenter), returnCenterY(displayTop + (float) 0.08), ((float) 0.07), "Center", "Arial Black", white);
        addLabel(capString, returnCenterX(displayCenter), returnCenterY(displayTop + (float) 0.16), ((float) 0.07), "Center", "Arial Black", white);

        // The eye status line appears only when the firmware version is above 2.2.
        if(BluetoothLeService.softwareVersionFloat > (float) 2.2)
            addLabel(eyeString, returnCenterX(displayCenter), returnCenterY(displayTop + (float) 0.24), ((float) 0.07), "Center", "Arial Black", white);

        // The logo is a square 0.15 of the image height, centred at 0.92, 0.1.
        float imageHeight = returnHeight((float) 0.15);

        float thisImageLeft = returnCenterX((float) 0.92) - imageHeight / 2;
        float thisImageTop = returnCenterY((float) 0.1) - imageHeight / 2;

        RectF thisImageRect = new RectF(thisImageLeft,
                                        thisImageTop,
                                        thisImageLeft+imageHeight,
                                        thisImageTop+imageHeight);

        BitmapFactory.Options myOptions = new BitmapFactory.Options(); myOptions.inScaled = false;
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sf_logo, myOptions);
        canvas.drawBitmap(logoBitmap, null, thisImageRect, null);
    }

    /**
     * Draws one help page for the parameter being edited, with previous and next arrows beside the
     * title, a Done button and, for multi-page help, a page counter.
     */
    void drawParameterHelpText() {
        float panelWidth = pageViewBorderRect.width();
        float panelHeight = pageViewBorderRect.height();
        float panelLeft = pageViewBorderRect.left;
        float panelTop = pageViewBorderRect.top;

        String string = paramLabels.get(editingParameter - 1);
        float titleX = returnCenterX((float) 0.5);
        float titleY = panelTop + (panelHeight * (float) 0.1);

        addLabel(string, titleX, titleY, (float) 0.08, "Center", "Arial Black", white);

        Log.v("myLC editingP", String.valueOf(editingParameter));
        Log.v("myLC suf", String.valueOf(paramSuffix.get(editingParameter - 1)));

        // Regenerated on each draw for the current parameter's label and bolt mode, so the pager's
        // earlier calls and this one agree on the page list.
        helpText.generateHelpText(boltMode, paramLabels.get(editingParameter - 1));
        String thisHelpString;

        // helpPageNum is 1-based, so page 1 reads entry 0; with no pages a fixed message is shown.
        if(helpText.thisHelpText.size() > 0)
          thisHelpString = helpText.thisHelpText.get(helpPageNum-1);
        else
          thisHelpString = "No help text is available for this setting";

        TextPaint thisTP = new TextPaint();
        thisTP.setAntiAlias(true);
        // Text size is 16 scaled by display density, so help text keeps its physical size rather
        // than scaling with the image like other labels.
        thisTP.setTextSize(16 * getResources().getDisplayMetrics().density);
        thisTP.setColor(white);

        float padding = panelWidth / 40;

        // StaticLayout wraps the text to the panel width less padding on both sides, one fortieth
        // of the width each; its height is used to centre the block vertically.
        StaticLayout staticLayout = new StaticLayout(thisHelpString, thisTP, (int) (panelWidth - (padding * 2)), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        float textHeight = staticLayout.getHeight();

        // save and restore keep the translation for the text block from moving the buttons drawn
        // afterwards.
        canvas.save();
        canvas.translate(panelLeft + padding, panelTop + (panelHeight / 2) - (textHeight / 2));
        staticLayout.draw(canvas);
        canvas.restore();

        float newValX = panelLeft + (panelWidth * (float) 0.08);
        float newValY = titleY;
        // The labels << and >> make addButton record prevHelpButton and nextHelpButton.
        addButton("<<", (newValX), newValY, (float) 0.08, ((float) 0.10), true);

        newValX = panelLeft + (panelWidth * (float) 0.92);
        addButton(">>", (newValX), newValY, (float) 0.08, ((float) 0.10), true);

        newValX = panelLeft + (panelWidth * (float) 0.5);
        newValY = panelTop + (panelHeight * (float) 0.9);
        addButton("Done", (newValX), (newValY), (float) 0.16, (float) (0.08), true);

        // The counter is drawn only when the help has more than one page.
        if(helpText.thisHelpText.size() > 1)
        addLabel("page " + (helpPageNum) + " of " + helpText.thisHelpText.size(), (panelLeft + (panelWidth * (float) 0.75)), newValY, ((float) (stackLabelHeight * 0.43)), "Center", "Arial Black", white);
    }

    /**
     * Draws the edit panel: title, the board's current value, a white box with the pending value,
     * step buttons for numeric types, a help icon beside the title and Cancel and Update buttons.
     */
    void drawEditParameter() {
        float panelWidth = pageViewBorderRect.width();
        float panelHeight = pageViewBorderRect.height();
        float panelLeft = pageViewBorderRect.left;
        float panelTop = pageViewBorderRect.top;

        String string = paramLabels.get(editingParameter - 1);
        float titleX = returnCenterX((float) 0.5);
        float titleY = panelTop + (panelHeight * (float) 0.1);

        addLabel(string, titleX, titleY, (float) 0.08, "Center", "Arial Black", white);

        Log.v("myLC editingP", String.valueOf(editingParameter));
        Log.v("myLC suf", String.valueOf(paramSuffix.get(editingParameter - 1)));

        String currentValueString;

        // The current value line reads parameterValue, while the box below shows editingValue, so
        // both the stored and pending values are visible.
        if (paramTypes.get(editingParameter - 1).equals("factoryReset"))
            currentValueString = "Current Value: " + makeValueString(0, paramTypes.get(editingParameter - 1), paramLabels.get(editingParameter - 1));
        else if (paramTypes.get(editingParameter - 1).equals("bleScanName"))
            currentValueString = "Current Value: " + makeValueString(0, paramTypes.get(editingParameter - 1), paramLabels.get(editingParameter - 1));
        else
            currentValueString = "Current Value: " + makeValueString(BluetoothLeService.parameterValue[editingParameter], paramTypes.get(editingParameter - 1), paramLabels.get(editingParameter - 1));

        currentValueString = currentValueString + paramSuffix.get(editingParameter - 1);
        addLabel(currentValueString, returnCenterX((float) 0.5), panelTop + (panelHeight * (float) 0.3), (float) 0.05, "Center", "Arial", white);

        addLabel("New Value:", returnCenterX((float) 0.5), panelTop + (panelHeight * (float) 0.5), (float) 0.05, "Center", "Arial", white);

        // The value box is 0.3 of the image width, centred in the panel, with its top at 0.6 of
        // the panel height; its rectangle is kept for the toggle and scan name touches.
        float newValX = (panelWidth - returnWidth((float) 0.3)) / 2 + panelLeft;
        float newValY = panelTop + ((float) 0.6 * panelHeight);

        float right = newValX + returnWidth((float) 0.3);
        float bottom = newValY + returnHeight((float) 0.1);
        newValRect = new RectF(newValX, newValY, right, bottom);

        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(white);
        canvas.drawRect(newValRect, paint);

        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(layoutColor);
        canvas.drawRect(newValRect, paint);

        // For bleScanName the box shows the EditText's text instead of a formatted value, and no
        // step buttons are drawn.
        string = makeValueString(editingValue, paramTypes.get(editingParameter - 1), paramLabels.get(editingParameter - 1));

        if (paramTypes.get(editingParameter - 1).equals("bleScanName"))
            string = mainActivity.bleScan_EditText.getText().toString();

        else if (paramTypes.get(editingParameter - 1).equals("2f") ||
                (paramTypes.get(editingParameter - 1).equals("Constant")) ||
                paramTypes.get(editingParameter - 1).equals("FireMode")) {
            newValX = panelLeft + ((float) 0.79 * panelWidth);
            addButton("paramIncrMinor", newValX, newValY + newValRect.height() / 2, (float) 0.08, (float) 0.10, true);
            newValX = panelLeft + ((float) 0.21 * panelWidth);
            addButton("decrMinor", newValX, newValY + newValRect.height() / 2, (float) 0.08, (float) 0.10, true);
            if (!paramIncrMinor.get(editingParameter - 1).equals(paramIncrMajor.get(editingParameter - 1))) {
                newValX = panelLeft + ((float) 0.92 * panelWidth);
                addButton("paramIncrMajor", newValX, newValY + newValRect.height() / 2, (float) 0.08, (float) 0.10, true);
                newValX = panelLeft + ((float) 0.08 * panelWidth);
                addButton("decrMajor", newValX, newValY + newValRect.height() / 2, (float) 0.08, (float) 0.10, true);
            }
        }

        string = string + paramSuffix.get(editingParameter - 1);
        addLabel(string, returnCenterX((float) 0.5), newValY + ((newValRect.height() / 2)), (float) 0.05, "Center", "Arial Black", black);

        float imageHeight = returnHeight((float) 0.08);

        // help icon sits right of the title, inset from the right edge by the title offset
        float thisImageLeft = panelLeft + panelWidth - ((panelHeight * (float) 0.10) + imageHeight / 2);
        float thisImageTop = titleY - imageHeight / 2;

        RectF thisImageRect = new RectF(thisImageLeft, thisImageTop, thisImageLeft + imageHeight, thisImageTop + imageHeight);

        BitmapFactory.Options myOptions = new BitmapFactory.Options(); myOptions.inScaled = false;
        Bitmap helpIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.question_mark, myOptions);
        canvas.drawBitmap(helpIconBitmap, null, thisImageRect, null);
        // The help touch area matches the icon's square, one eighth of the image height on each
        // side.
        helpButton = new RectF(thisImageLeft, thisImageTop, thisImageLeft + imageHeight, thisImageTop + imageHeight);

        newValX = panelLeft + (panelWidth * (float) 0.25);
        newValY = panelTop + (panelHeight * (float) 0.9);

        // Cancel and Update are centred at a quarter and three quarters of the panel width, near
        // its bottom.
        addButton("Cancel", (newValX), newValY, (float) 0.16, stackLabelHeight, true);
        addButton("Update", (panelLeft + (panelWidth * (float) 0.75)), newValY, (float) 0.16, stackLabelHeight, true);
    }
    //endregion

    //region drawHelpers
    void createBackground( ) {
        // Fits the background into the view by its height or width and records the placement that
        // every layout fraction is measured against.
        float w = getWidth();
        float h = getHeight();

        // The full-view rectangle is used by drawPage for the dimming overlay.
        screenSizeRect = new RectF(0,0, w-1, h-1);

        float imageWidth = backgroundImage.getWidth();
        float imageHeight = backgroundImage.getHeight();


        // The background is scaled to the view's height and centred horizontally. For example, a
        // 2400x1080 view showing a 1920x1080 image gives multiplier 1, drawImageWidth 1920 and
        // drawImageLeft 240. When the view is not wider than the image's aspect ratio, such as a
        // 16:10 tablet, the background is scaled to the view's width instead and drawn at the top.
        if (w / h > imageWidth / imageHeight) {
            multiplier = h / imageHeight;
            drawImageHeight = h;
            drawImageWidth = imageWidth * multiplier;
            drawImageLeft = (w - drawImageWidth) / 2 ;
            drawImageTop = 0;
            drawImageRight = drawImageLeft + drawImageWidth - 1;
            drawImageBottom = drawImageTop + drawImageHeight - 1;
        }
        else {
            multiplier = w / imageWidth;
            drawImageWidth = w;
            drawImageHeight = imageHeight * multiplier;
            drawImageLeft = 0;
            drawImageTop = 0;
            drawImageRight = drawImageLeft + drawImageWidth - 1;
            drawImageBottom = drawImageTop + drawImageHeight - 1;
        }

        // Paints the view black so the bars left and right of the scaled image, or below it, are
        // black.
        customView.setBackgroundColor(black);
        // The top is fixed at 0, which equals drawImageTop in both branches above.
        backgroundSizeRect = new RectF(drawImageLeft,0, drawImageRight,drawImageBottom);
    }

    /**
     * Draws a gradient button with a white outline and a centred label, then records its rectangle
     * in the field that matches the label. Width and height are image fractions converted to
     * pixels.
     */
    void addButton(String buttonString, Float anchorX, Float anchorY, Float relativeWidth, Float relativeHeight, boolean centerOnly) {
        float buttonWidth = returnWidth(relativeWidth);
        float buttonHeight = returnHeight(relativeHeight);
        float textHeightMult = (float) 0.43;
        float left = anchorX, top = anchorY;

        // anchorX and anchorY are pixel positions, not fractions. They mark the centre when
        // centerOnly is true and the top-left corner otherwise. Width and height are fractions of
        // the image.
        if(centerOnly) {
            left = anchorX - buttonWidth/2;
            top = anchorY - buttonHeight/2;
        }

        float right = left + buttonWidth, bottom = top + buttonHeight;

        Paint paint = new Paint();
        // The gradient runs from the dark to the medium green across the rightmost square of the
        // button; with CLAMP everything left of that square stays dark.
        float offset = buttonWidth - buttonHeight;
        Shader shader = new LinearGradient(left + offset, top , right, bottom, sfGreen_Dark, sfGreen_Medium, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(left,top, right,bottom, paint);

        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(white);
        canvas.drawRect(left,top, right,bottom, paint);

        // The step buttons show their step in display units: a 2f step of 50 reads 0.5, a Constant
        // step of 5 reads 5, and FireMode uses arrows. Major buttons for FireMode carry no label.
        switch (buttonString) {
            case "paramIncrMinor":
                String buttonLabel = "";
                if (paramTypes.get(editingParameter - 1).equals("2f"))
                    buttonLabel = "+ " + String.format("%.1f", paramIncrMinor.get(editingParameter - 1) / (float) 100);
                else if (paramTypes.get(editingParameter - 1).equals("Constant"))
                    buttonLabel = "+ " + String.valueOf(paramIncrMinor.get(editingParameter - 1));
                else if (paramTypes.get(editingParameter - 1).equals("FireMode"))
                    buttonLabel = ">>";
                incrMinorButton = new RectF(left, top, right, bottom);
                addLabel(buttonLabel, (left + buttonWidth / 2), (top + buttonHeight / 2), (textHeightMult * relativeHeight), "Center", "Arial Black", white);
                break;

            case "decrMinor":
                buttonLabel = "";
                if (paramTypes.get(editingParameter - 1).equals("2f"))
                    buttonLabel = "- " + String.format("%.1f", paramIncrMinor.get(editingParameter - 1) / (float) 100);
                else if (paramTypes.get(editingParameter - 1).equals("Constant"))
                    buttonLabel = "- " + String.valueOf(paramIncrMinor.get(editingParameter - 1));
                else if (paramTypes.get(editingParameter - 1).equals("FireMode"))
                    buttonLabel = "<<";
                decrMinorButton = new RectF(left, top, right, bottom);
                addLabel(buttonLabel, (left + buttonWidth / 2), (top + buttonHeight / 2), (textHeightMult * relativeHeight), "Center", "Arial Black", white);
                break;

            case "paramIncrMajor":
                buttonLabel = "";
                if (paramTypes.get(editingParameter - 1).equals("2f"))
                    buttonLabel = "+ " + String.format("%.1f", paramIncrMajor.get(editingParameter - 1) / (float) 100);
                else if (paramTypes.get(editingParameter - 1).equals("Constant"))
                    buttonLabel = "+ " + paramIncrMajor.get(editingParameter - 1);
                incrMajorButton = new RectF(left, top, right, bottom);
                addLabel(buttonLabel, (left + buttonWidth / 2), (top + buttonHeight / 2), (textHeightMult * relativeHeight), "Center", "Arial Black", white);
                break;

            case "decrMajor":
                buttonLabel = "";
                if (paramTypes.get(editingParameter - 1).equals("2f"))
                    buttonLabel = "- " + String.format("%.1f", paramIncrMajor.get(editingParameter - 1) / (float) 100);
                else if (paramTypes.get(editingParameter - 1).equals("Constant"))
                    buttonLabel = "- " + paramIncrMajor.get(editingParameter - 1);
                decrMajorButton = new RectF(left, top, right, bottom);
                addLabel(buttonLabel, (left + buttonWidth / 2), (top + buttonHeight / 2), (textHeightMult * relativeHeight), "Center", "Arial Black", white);
                break;

            case "nextProfile":
                addLabel(">>", (left + buttonWidth / 2), (top + buttonHeight / 2), (textHeightMult * relativeHeight), "Center", "Arial Black", white);
                nextProfileButton = new RectF(left, top, right, bottom);
                break;

            case "prevProfile":
                addLabel("<<", (left + buttonWidth / 2), (top + buttonHeight / 2), (textHeightMult * relativeHeight), "Center", "Arial Black", white);
                prevProfileButton = new RectF(left, top, right, bottom);
                break;

            default:
                addLabel(buttonString, (left + buttonWidth / 2), (top + buttonHeight / 2), (textHeightMult * relativeHeight), "Center", "Arial Black", white);
                break;
        }

        // Main button rectangles are set by matching the label against the nine titles, so
        // buttonTitles must hold at least nine entries; entries 6 to 8 are compared even when
        // those buttons are not drawn.
        if(buttonString.equals(buttonTitles.get(0)))
            button0 = new RectF(left, top, right, bottom);
        if(buttonString.equals(buttonTitles.get(1)))
            button1 = new RectF(left, top, right, bottom);
        if(buttonString.equals(buttonTitles.get(2)))
            button2 = new RectF(left, top, right, bottom);
        if(buttonString.equals(buttonTitles.get(3)))
            button3 = new RectF(left, top, right, bottom);
        if(buttonString.equals(buttonTitles.get(4)))
            button4 = new RectF(left, top, right, bottom);
        if(buttonString.equals(buttonTitles.get(5)))
            button5 = new RectF(left, top, right, bottom);
        if(buttonString.equals(buttonTitles.get(6)))
            button6 = new RectF(left, top, right, bottom);
        if(buttonString.equals(buttonTitles.get(7)))
            button7 = new RectF(left, top, right, bottom);
        if(buttonString.equals(buttonTitles.get(8)))
            button8 = new RectF(left, top, right, bottom);

        if(buttonString.equals("Load"))
            loadButton = new RectF(left, top, right, bottom);
        if(buttonString.equals("Save"))
            saveButton = new RectF(left, top, right, bottom);
        if(buttonString.equals("Rename"))
            renameButton = new RectF(left, top, right, bottom);
        if(buttonString.equals("Back"))
            navBackButton = new RectF(left, top, right, bottom);
        if(buttonString.equals("Update"))
            updateButton = new RectF(left, top, right, bottom);
        if(buttonString.equals("Cancel"))
            cancelButton = new RectF(left, top, right, bottom);

        if(buttonString.equals("Done"))
            doneHelpButton = new RectF(left, top, right, bottom);
        if(buttonString.equals(">>"))
            nextHelpButton = new RectF(left, top, right, bottom);
        if(buttonString.equals("<<"))
            prevHelpButton = new RectF(left, top, right, bottom);

        if(buttonString.equals("Gallery"))
                galleryButton = new RectF(left, top, right, bottom);
        if(buttonString.equals("Camera"))
            cameraButton = new RectF(left, top, right, bottom);
    }

    /**
     * Draws one line of text centred vertically on labelY. The size is a fraction of the drawn
     * image height, and the alignment is Center, Left or, for any other value, right.
     */
    void addLabel(String labelText, float labelX, float labelY, float relativeHeight, String position, String fontName, int labelColor) {
        Context context = getContext();
        Paint labelPaint = new Paint();
        Typeface face = null;

        // The typeface is loaded from assets on each call; a font name other than the two listed
        // leaves it null, and the paint keeps its default typeface.
        if(fontName.equals("Arial Black"))
            face = Typeface.createFromAsset(context.getApplicationContext().getAssets(),"fonts/Arial Black.ttf");
        if(fontName.equals("Arial"))
            face = Typeface.createFromAsset(context.getApplicationContext().getAssets(),"fonts/Arial.ttf");

        if(position.equals("Center"))
            labelPaint.setTextAlign(Paint.Align.CENTER);
        else if (position.equals("Left"))
            labelPaint.setTextAlign(Paint.Align.LEFT);
        else
            labelPaint.setTextAlign(Paint.Align.RIGHT);

        labelPaint.setTypeface(face);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(returnHeight(relativeHeight));

        // ascent is negative, so with ascent -40 and descent 10 the baseline is placed 15 pixels
        // below labelY, which centres the text's height on that point.
        float baseLineY = (float) (labelY - ((labelPaint.descent() + labelPaint.ascent()) / 2));
        canvas.drawText(labelText, labelX, baseLineY, labelPaint);
    }

    /**
     * Formats a raw value for display from its type and label. The checks are separate ifs, so
     * later ones override earlier ones: the Firing Mode and Eye Hardware labels win over any type,
     * and an unknown type gives an empty string.
     */
    String makeValueString(Integer valueIn, String variableType, String labelNameIn) {
        int thisValue = valueIn;
        String thisType = variableType, thisString = "", thisLabelName = labelNameIn;

        if (thisType.equals("2f")) {
            // 2f values are hundredths, so 1234 becomes 12.34. The cocking labels also store their
            // raw values for the page 2 cycle-time block.
            thisString = String.format("%.2f", (float) thisValue / 100);

            if(thisLabelName.equals("Cocking Delay"))
                cockingDelay = thisValue;

            if(thisLabelName.equals("Cocking Solenoid On"))
                cockingSolenoidOn = thisValue;

            if(thisLabelName.equals("Cocking Solenoid Off"))
                cockingSolenoidOff = thisValue;
        }

        if (thisType.equals("EnableDisable")) {
            if (thisLabelName.equals("Factory Reset")) {
                if (thisValue == 0) thisString = "Cancel";
                if (thisValue == 1) thisString = "Reset";
            } else if (thisLabelName.equals("ROF Cap On/Off")) {
                if (thisValue == 0) thisString = "Uncapped";
                if (thisValue == 1) thisString = "Capped";
            } else {
                if (thisValue == 0) thisString = "Disable";
                if (thisValue == 1) thisString = "Enable";
            }
        }

        if (thisType.equals("factoryReset")) {
            if (thisValue == 0) thisString = "Cancel";
            if (thisValue == 1) thisString = "Reset";
        }

        if(thisType.equals("Constant"))
            thisString = String.valueOf(thisValue);

        // Firing mode value 0 shows Loading; any other value n shows entry n minus 1 of
        // firingModes.
        if(thisLabelName.equals("Firing Mode")) {
            if(thisValue == 0) thisString = "Loading";
            else thisString = firingModes.get(thisValue - 1);
        }

        if(thisLabelName.equals("Eye Hardware")) {
            if(thisValue == 0) thisString = "Bounce/Boot Off";
            if(thisValue == 1) thisString = "Bounce/Boot On";
            if(thisValue == 2) thisString = "Break/Boot Off";
            if(thisValue == 3) thisString = "Break/Boot On";
        }

        if (thisType.equals("bleScanName"))
            thisString = BluetoothLeService.deviceNameEditable;

        return thisString;
    }

    /**
     * Wraps the pending value instead of clamping it: with limits 0 and 100, 105 becomes 0 and -5
     * becomes 100.
     */
    void checkParamLimits() {
        if (editingValue > paramMaxValue.get(editingParameter - 1))
            editingValue = paramMinValue.get(editingParameter - 1);
        else if (editingValue < paramMinValue.get(editingParameter - 1))
            editingValue = paramMaxValue.get(editingParameter - 1);
    }

    /**
     * Converts a fraction of the drawn image width to pixels, for example 0.16 of 1920 is 307.2.
     */
    float returnWidth(float relW) {
        return drawImageWidth*relW;
    }

    float returnHeight(float relH) {
        return drawImageHeight*relH;
    }

    /**
     * With a drawn width of 1920 offset by 240, the fraction 0.5 maps to x 1200, the centre of the
     * image on screen.
     */
    float returnCenterX(float relX) {
        return drawImageWidth*relX + drawImageLeft;
    }

    float returnCenterY(float relY) {
        return drawImageHeight*relY + drawImageTop;
    }

    /**
     * If toast is still null or the call on its view throws, a new toast is made; otherwise the
     * existing toast's text is replaced. It is always centred on screen.
     */
    public void showAToast(String toastText) {
        Context context = getContext();
        try {
            toast.getView().isShown();
            toast.setText(toastText);
        }
        catch(Exception e) {
            toast = Toast.makeText(context, toastText, Toast.LENGTH_SHORT);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Returns true on an unlocked board; otherwise shows Board Locked and returns false so the
     * caller ignores the touch.
     */
    Boolean checkLockState() {
        if(BluetoothLeService.lockState == 0) return true;
        else {
            showAToast("Board Locked");
            return false;
        }
    }

    /**
     * Draws a bar 0.7 of the image wide filled in proportion to progress over maxFor100, clamped
     * to full; with a maximum of 5 and 3 steps done it fills 60 percent. The title sits at image
     * height 0.4, above the bar.
     */
    void drawProgress(String title, int progress, int maxFor100) {
        float boxWidth = returnWidth((float) 0.70);
        float boxHeight = returnHeight((float) 0.10);
        float boxLeft = returnCenterX((float) 0.5) - boxWidth / 2;
        float boxTop = returnCenterY((float) 0.5) - boxHeight / 2;
        float boxBottom = boxTop + boxHeight;
        float progressWidth = (boxWidth / maxFor100)*progress;

        if (progressWidth > boxWidth) progressWidth = boxWidth;

        RectF border = new RectF(boxLeft, boxTop, boxLeft + (boxWidth), boxBottom);
        RectF progressBall = new RectF(boxLeft, boxTop, boxLeft + progressWidth, boxBottom);

        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(black);
        canvas.drawRect(border,paint);

        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(layoutColor);
        canvas.drawRect(progressBall,paint);

        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(white);
        canvas.drawRect(border,paint);

        addLabel(title, returnCenterX((float) 0.5), returnCenterY((float) 0.40), (float) 0.05, "Center", "Arial Black", white);
    }
    //endregion

    //region editingBleImage ---------------------------------------------------------------------------------------
    void loadImage(RectF imageRect){

        // The image is read from a file named after the device address in the app's external files
        // directory, so each board has its own picture.
        File filesDir = mainActivity.getExternalFilesDir(null);
        String fileName = BluetoothLeService.deviceAddress + ".jpg";
        File fullFile = new File(filesDir, fileName);

        // The placeholder is decoded first, so when the file is absent or cannot be opened the
        // IOException is caught and the placeholder is drawn.
        thisBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.no_image);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        try (FileInputStream stream = new FileInputStream(fullFile)) {thisBitmap = BitmapFactory.decodeStream(stream, null, options); }
        catch(IOException e) {e.printStackTrace();}

        float imageW = thisBitmap.getWidth(), imageH = thisBitmap.getHeight();
        Log.v("myLC imageSizeW", "W: " + imageW);
        Log.v("myLC imageSizeH", "H: " + imageH);
        // The ratio is only logged; the image is stretched into imageRect whatever its
        // proportions.
        float ratio = imageW / imageH;
        Log.v("myLC imageRatio", "R: " + ratio);

        canvas.drawBitmap(thisBitmap, null, imageRect, null);
    }
    //endregion

    public void updateLayouts() {
        // lastParameterRead holds the number of the parameter just read, with 0 meaning none.
        if(BluetoothLeService.lastParameterRead > 0) {
            String string = "";
            boolean readAllRunning = BluetoothLeService.readAllChars_IP;

            // Acts only when the value differs from the last one seen for that parameter, so
            // repeated reads of an unchanged value stay silent.
            if(BluetoothLeService.parameterValue[BluetoothLeService.lastParameterRead] != BluetoothLeService.previousValue[BluetoothLeService.lastParameterRead]) {


                if(BluetoothLeService.softwareVersionFloat < (float) 2.3) {
                    if(BluetoothLeService.lastParameterRead == 21) {
                        BluetoothLeService.parameterValue[21] = 0;
                        string = "Factory Reset";
                        Log.v("myLC", "Calling Factory Reset readAllChars(true)");
                        mainActivity.mBluetoothLeService.readAllChars(true);
                    }

                    else if(BluetoothLeService.lastParameterRead == 22) {
                        BluetoothLeService.parameterValue[22] = 0;
                        string = "Loaded Profile" + "\n" + "Please Verify Your Settings";
                        Log.v("myLC", "Calling Load Profile readAllChars(true)");
                        mainActivity.mBluetoothLeService.readAllChars(true);
                    }

                    else if(BluetoothLeService.lastParameterRead == 23) {
                        string = "Saved Profile ";
                    }

                    else {
                        string = "Updated " + paramLabels.get(BluetoothLeService.lastParameterRead-1);
                    }
                }

                else {
                    if (BluetoothLeService.lastParameterRead == editingParameter) {
                        editingValue = BluetoothLeService.parameterValue[editingParameter];
                    }
                }

                // Toasts are held back while a read-all was already in progress, so a full refresh
                // does not produce one toast per parameter. The read-all that 21 and 22 start above
                // does not hold back their own toast.
                if (!readAllRunning && !string.equals(""))
                    showAToast(string);
            }

            // Marks the value as seen and clears the event whether or not it changed.
            BluetoothLeService.previousValue[BluetoothLeService.lastParameterRead] = BluetoothLeService.parameterValue[BluetoothLeService.lastParameterRead];
            BluetoothLeService.lastParameterRead = 0;
        }

        // Command codes 31 to 55 announce a changed parameter: 40 gives index 9, parameter 10. The
        // toast appears only once a read-all has finished, and that parameter's characteristic is
        // then read.
        if(BluetoothLeService.bleReceivedCommand >= 31 && BluetoothLeService.bleReceivedCommand <= 55) {

            int param = BluetoothLeService.bleReceivedCommand - 31;

            if(BluetoothLeService.readAllChars_DN) {
                showAToast("Updated " + paramLabels.get(param));
                Log.v("myLC gotUpdate", String.valueOf(param+1));
            }

            mainActivity.myCharacteristic = BluetoothLeService.parameterService.getCharacteristics().get(param);
            mainActivity.mBluetoothLeService.readCharacteristic(mainActivity.myCharacteristic);
            BluetoothLeService.bleReceivedCommand = 0;
        }

        // Replies from 71 to 79 follow a profile load and trigger a read of every characteristic.
        if(BluetoothLeService.bleReceivedCommand > 70 && BluetoothLeService.bleReceivedCommand < 80) {
            BluetoothLeService.bleReceivedCommand = 0;
            Log.v("myLC", "Calling bleReceiveCommand readAllChars(true)");
            mainActivity.mBluetoothLeService.readAllChars(true);
        }

        // Code 69 reports that the requested profile belongs to another marker type.
        if(BluetoothLeService.bleReceivedCommand == 69) {
            showAToast("Cannot Load Profile" + "\n" + "profile for wrong marker type");
            BluetoothLeService.bleReceivedCommand = 0;
        }

        // Replies from 81 to 89 confirm a save, and the profile number is the code minus 80.
        if(BluetoothLeService.bleReceivedCommand > 80 && BluetoothLeService.bleReceivedCommand < 90) {
            showAToast("Saved Profile " + (BluetoothLeService.bleReceivedCommand - 80));
            BluetoothLeService.bleReceivedCommand = 0;
        }

        // A rename toast is skipped while a read-all is running, but the event is cleared in both
        // cases.
        if(BluetoothLeService.lastProfileNameRead > 0) {
            if(!BluetoothLeService.readAllChars_IP) {
                showAToast("Renamed Profile " + BluetoothLeService.lastProfileNameRead);
            }
            BluetoothLeService.lastProfileNameRead = 0;
        }

        // The device rename message tells the user to reboot the board.
        if(BluetoothLeService.bleRenamed) {
            BluetoothLeService.bleRenamed = false;
            showAToast("BLE Device Renamed\nReboot Board");
        }
    }

}
