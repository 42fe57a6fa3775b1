/*
 * Builds the menu model for a board's settings screen. buildAllParameters, which takes no
 * arguments, clears and refills parallel lists of titles, firing-mode names, per-page parameter
 * numbers and the per-parameter label, type, suffix, steps and range. createParameter appends one
 * entry per call, so call order fixes each parameter's list position. It also records the numbers
 * of the rate, cap, eye-threshold and firing-mode parameters. The page lists name parameters by
 * 1-based numbers, which equal position plus one because the calls run 1 through 24 in order.
 */
package com.gallera.scifiboard;

import java.util.ArrayList;

public class zT0_TimmyG3 {

    /**
     * Each page list holds 1-based parameter numbers, so number N refers to position N-1 in the
     * per-parameter lists.
     */
    final ArrayList <Integer> page1Params        = new ArrayList <> ();
    final ArrayList <Integer> page2Params        = new ArrayList <> ();
    final ArrayList <Integer> page3Params        = new ArrayList <> ();
    final ArrayList <Integer> page4Params        = new ArrayList <> ();
    final ArrayList <Integer> page7Params        = new ArrayList <> ();
    final ArrayList <Integer> page8Params        = new ArrayList <> ();
    final ArrayList <Integer> page9Params        = new ArrayList <> ();
    /**
     * createParameter adds to these lists and to paramLabelString through paramSuffix in every
     * call, so they stay the same length and are indexed alike.
     */
    final ArrayList <Integer> incrMajor          = new ArrayList <> ();
    final ArrayList <Integer> incrMinor          = new ArrayList <> ();
    final ArrayList <Integer> maxValue           = new ArrayList <> ();
    final ArrayList <Integer> minValue           = new ArrayList <> ();
    final ArrayList <String>  buttonTitles       = new ArrayList <> ();
    final ArrayList <String>  pageTitles         = new ArrayList <> ();
    final ArrayList <String>  paramLabelString   = new ArrayList <> ();
    final ArrayList <String>  paramType          = new ArrayList <> ();
    final ArrayList <String>  paramSuffix        = new ArrayList <> ();
    final ArrayList <String>  firingModes        = new ArrayList <> ();

    /**
     * createParameter fills these while building: rofParam 1, capEnableParam 3, firingModeParam 4
     * and eyeThreshParam 16. They are 0 before the first build.
     */
    int firingModeParam = 0;
    int rofParam        = 0;
    int eyeThreshParam  = 0;
    int capEnableParam  = 0;
    int chargable       = 0;

    void buildAllParameters() {

        // Clearing first lets a repeated call rebuild the model rather than append duplicates.
        buttonTitles.clear();
        pageTitles.clear();

        page1Params.clear();
        page2Params.clear();
        page3Params.clear();
        page4Params.clear();
        page7Params.clear();
        page8Params.clear();
        page9Params.clear();

        paramLabelString.clear();
        paramType.clear();
        paramSuffix.clear();
        firingModes.clear();
        incrMajor.clear();
        incrMinor.clear();
        maxValue.clear();
        minValue.clear();

        chargable = 0;

        buttonTitles.add("Firing");
        buttonTitles.add("Timing");
        buttonTitles.add("Trigger & Eye");
        buttonTitles.add("Other");
        buttonTitles.add("Profiles");
        buttonTitles.add("Eye View");
        buttonTitles.add("User % Ramp");
        buttonTitles.add("God Mode");
        buttonTitles.add("User Burst");

        pageTitles.add("Firing Options");
        pageTitles.add("Timing Options");
        pageTitles.add("Trigger & Eye Options");
        pageTitles.add("Other Options");
        pageTitles.add("Profiles");
        pageTitles.add("Sensors");
        pageTitles.add("User % Ramp");
        pageTitles.add("God Mode");
        pageTitles.add("User Burst");

        // The Firing Mode parameter's range of 1 to 10 has the same count as these ten names.
        firingModes.add("Semi-Auto");
        firingModes.add("Full-Auto");
        firingModes.add("3-Shot Burst");
        firingModes.add("Auto-Response");
        firingModes.add("PSP Ramping");
        firingModes.add("Millennium Ramp");
        firingModes.add("NXL Ramping");
        firingModes.add("User % Ramping");
        firingModes.add("God Mode");
        firingModes.add("User Burst");

        // Page 1 holds numbers 1 to 5, from Rate Of Fire through G-Mode.
        page1Params.add(1);
        page1Params.add(2);
        page1Params.add(3);
        page1Params.add(4);
        page1Params.add(5);

        // Pages 7 and 8 share 8, 9 and 10 and differ in their first entry: 6 (User Ramp %) versus
        // 7 (Max Burst). Page 9 holds Max Burst alone.
        page7Params.add(6);
        page7Params.add(8);
        page7Params.add(9);
        page7Params.add(10);

        page8Params.add(7);
        page8Params.add(8);
        page8Params.add(9);
        page8Params.add(10);

        page9Params.add(7);


        // Page 2 holds only Solenoid Max Dwell, and numbers 12 and 13 appear on no page.
        page2Params.add(11);

        // Page 3 lists 14 to 19 and then 21, leaving out 20, the empty-labelled entry.
        page3Params.add(14);
        page3Params.add(15);
        page3Params.add(16);
        page3Params.add(17);
        page3Params.add(18);
        page3Params.add(19);
        page3Params.add(21);

        // Page 4 holds Led Brightness, Factory Reset and Bluetooth Name.
        page4Params.add(22);
        page4Params.add(23);
        page4Params.add(24);


        //                                  incrMajor  incrMinor MaxValue MinValue
        createParameter(1,   "Rate Of Fire",           "2f",                 " bps",   100,       10,       2500,     500);
        // The calls must keep ascending order, one per number, because createParameter appends
        // rather than placing by index. Entry 1 sits at position 0, and this one at position 1.
        createParameter(2,   "ROF Eye Off",            "2f",                 " bps",   100,       10,       2500,     500);
        createParameter(3,   "ROF Cap On/Off",         "EnableDisable",      "",       1,         1,        1, 0);
        createParameter(4,   "Firing Mode",            "FireMode",           "",       1,         1,        10,  1);
        // G-Mode has the same EnableDisable type and 0 to 1 range as ROF Cap On/Off. No check in
        // createParameter matches it, though, so no field records its number.
        createParameter(5,   "G-Mode",            "EnableDisable",           "",       1,         1,        1,   0);

        createParameter(6,   "User Ramp %",            "Constant",           " %",       100,       10,        600,  100);
        // Max Burst and Ramp Start Shots both run 1 to 10 in single steps.
        createParameter(7,   "Max Burst",              "Constant",           " shots",       1,       1,        10,   1);
        createParameter(8,   "Ramp Start Shots",       "Constant",           " shots",       1,       1,        10,  1);
        createParameter(9,   "Start Shots ROF",        "2f",                 " bps",       100,       10,        1200,   200);
        createParameter(10,   "Ramp Reset ROF",        "2f",                 " bps",       100,       10,        1000,   100);

        createParameter(11,  "Solenoid Max Dwell",     "2f",                 " ms",      100,        10,        3000,   0);
        // The empty-labelled entries 12 and 13 still have to be created so that later entries stay
        // at their number minus one. For example, Trigger Delay (14) lands at position 13.
        createParameter(12,  "",                             "2f",           " ms",      100,        10,        1000,   0);

        createParameter(13,  "",                             "2f",           " ms",      100,        10,        6000,  2000);

        createParameter(14,  "Trigger Delay",          "2f",                 " ms",      100,        10,        500,    0);
        createParameter(15,  "Trigger Dwell",          "2f",                 " ms",      100,        10,        500,    0);
        createParameter(16,  "Eye Threshold",          "Constant",           "",      100,        10,        1000,  200);
        createParameter(17,  "Eye Delay",              "2f",                 " ms",      100,        10,        500,    0);
        createParameter(18,  "Eye Dwell",              "2f",                 " ms",      100,        10,        500,    0);
        createParameter(19,  "Ball In Place Dly",       "2f",                " ms",      100,        10,        1000,   0);
        // Entry 20 steps by 500 or 50 within 100 to 2000, so four major steps from the minimum
        // reach 2100 and pass the maximum.
        createParameter(20,  "",                             "Constant",           " ms",      500,        50,        2000,  100);
        createParameter(21,  "Eye Hardware",           "Constant",           "",         1,          1,        3,   2);

        // Led Brightness spans 0 to 100 %, which is ten major steps of 10 or a hundred minor steps
        // of 1.
        createParameter(22,  "Led Brightness",             "Constant",           " %",         10,        1,        100,   0);

        createParameter(23,  "Factory Reset",              "factoryReset",           "",1,          1,        1,   0);
        createParameter(24,  "Bluetooth Name",             "bleScanName",            "",1,          1,        1,   0);

    }

    /**
     * Appends one entry to each parallel list. The index only records the special parameters
     * below, and the minorStep argument is stored in incrMinor. A null label or type throws
     * NullPointerException at the equals checks.
     */
    void createParameter(int index, String labelString, String type, String suffix, int majorStep, int minorStep, int max, int min)   {

        // All seven appends run before the checks, so the lists stay parallel even if an equals
        // call below throws.
        paramLabelString.add(labelString);
        paramType.add(type);
        paramSuffix.add(suffix);
        incrMajor.add(majorStep);
        incrMinor.add(minorStep);
        maxValue.add(max);
        minValue.add(min);

        // Matching is by exact label text. A renamed label leaves its field at its old value, and
        // with duplicate labels the later index wins.
        if(labelString.equals("Rate Of Fire"))
            rofParam = index;

        if(labelString.equals("ROF Cap On/Off"))
            capEnableParam = index;

        if(labelString.equals("Eye Threshold"))
            eyeThreshParam = index;

        // firingModeParam is keyed on the type, not the label, so any entry typed FireMode sets
        // it.
        if(type.equals("FireMode"))
            firingModeParam = index;

    }

}
