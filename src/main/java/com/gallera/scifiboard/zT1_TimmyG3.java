/*
 * Builds the menu model for a board's settings screen, shaped by a firmware version.
 * buildAllParameters clears and refills parallel lists: button and page titles, firing-mode names,
 * per-page parameter numbers and, through createParameter, each parameter's label, type, suffix,
 * steps and range. Because createParameter appends, a parameter's position follows call order. It
 * also records the numbers of the rate, cap, eye-threshold and firing-mode parameters. The page
 * lists use 1-based numbers that equal position plus one only because the calls run 1 through 27
 * in sequence.
 */
package com.gallera.scifiboard;

import java.util.ArrayList;

public class zT1_TimmyG3 {

    /**
     * Each page list stores 1-based parameter numbers, so number N means position N-1 in the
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
     * Every createParameter call appends once to each of these lists and to paramLabelString
     * through paramSuffix, which keeps them equal in length and aligned by position.
     */
    final ArrayList <Integer> incrMajor          = new ArrayList <> ();
    final ArrayList <Integer> incrMinor          = new ArrayList <> ();
    final ArrayList <Integer> maxValue           = new ArrayList <> ();
    final ArrayList <Integer> minValue           = new ArrayList <> ();
    /**
     * Both title lists get nine entries in matching order, so the same position pairs a button
     * with its page title.
     */
    final ArrayList <String>  buttonTitles       = new ArrayList <> ();
    final ArrayList <String>  pageTitles         = new ArrayList <> ();
    final ArrayList <String>  paramLabelString   = new ArrayList <> ();
    final ArrayList <String>  paramType          = new ArrayList <> ();
    final ArrayList <String>  paramSuffix        = new ArrayList <> ();
    final ArrayList <String>  firingModes        = new ArrayList <> ();

    /**
     * The first four fields hold createParameter index numbers set during building: rofParam 1,
     * capEnableParam 3, firingModeParam 4 and eyeThreshParam 18. They read 0 before the first
     * build.
     */
    int firingModeParam = 0;
    int rofParam        = 0;
    int eyeThreshParam  = 0;
    int capEnableParam  = 0;
    int chargable       = 0;

    void buildAllParameters(float firmwareVersion) {

        // Clearing everything first means a call with a different firmware version replaces the
        // model instead of appending a duplicate.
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

        // These are ten names, matching the 1 to 10 range of the Firing Mode parameter created
        // below.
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

        // Page 1 takes numbers 1 to 4, which map to list positions 0 to 3.
        page1Params.add(1);
        page1Params.add(2);
        page1Params.add(3);
        page1Params.add(4);

        // Pages 7 and 8 have 7, 8 and 9 in common and start with 5 (User Ramp %) and 6 (Max Burst)
        // respectively. Page 9 holds only Max Burst.
        page7Params.add(5);
        page7Params.add(7);
        page7Params.add(8);
        page7Params.add(9);

        page8Params.add(6);
        page8Params.add(7);
        page8Params.add(8);
        page8Params.add(9);

        page9Params.add(6);

        page2Params.add(10);
        page2Params.add(11);
        page2Params.add(12);
        page2Params.add(13);
        page2Params.add(14);
        page2Params.add(15);

        page3Params.add(16);
        page3Params.add(17);
        page3Params.add(18);
        page3Params.add(19);
        page3Params.add(20);
        page3Params.add(21);
        page3Params.add(22);

        // Numbers 23 to 25 are on no page, and page 4 holds just Factory Reset and Bluetooth Name.
        page4Params.add(26);
        page4Params.add(27);


        // Index  Parameter Title         Type                  Postpend    incrMajor  incrMinor MaxValue MinValue
        createParameter(1,   "Rate Of Fire",           "2f",                 " bps",   100,       10,       2500,     400);
        // Keep one call per number in ascending order, because createParameter appends rather than
        // placing by index. Entry 1 lands at position 0 and this one at position 1.
        createParameter(2,   "ROF Eye Off",            "2f",                 " bps",   100,       10,       2500, 400);
        createParameter(3,   "ROF Cap On/Off",         "EnableDisable",      "",       1,         1,        1, 0);
        // This is the entry typed FireMode, so createParameter stores 4 in firingModeParam.
        createParameter(4,   "Firing Mode",            "FireMode",           "",       1,         1,        10,  1);
        createParameter(5,   "User Ramp %",            "Constant",           " %",       100,       10,        600,  100);
        createParameter(6,   "Max Burst",              "Constant",           " shots",       1,       1,        5,   2);
        createParameter(7,   "Ramp Start Shots",       "Constant",           " shots",       1,       1,        12,  2);
        createParameter(8,   "Start Shots ROF",        "2f",                 " bps",       100,       10,        1000,   100);
        createParameter(9,   "Ramp Reset ROF",        "2f",                 " bps",       100,       10,        1000,   100);

        createParameter(10,  "Solenoid Dwell",         "2f",                 " ms",      100,        10,        3000,   0);
        // Either branch creates parameter 11, so later entries keep their positions. A version of
        // 3.1 or higher yields Ignore Eye with range 600 to 2000; a lower one, e.g. 3.0, yields
        // Solenoid Delay with range 1500 to 5000.
        if (firmwareVersion >= 3.1f) {
            createParameter(11,  "Ignore Eye",              "2f",                 " ms",      100,        10,        2000,   600);
        } else {
            createParameter(11,  "Solenoid Delay",         "2f",                 " ms",      100,        10,        5000,  1500);
        }
        // The FSDO delays cover 0 to 60 sec in steps of 5 or 1, so twelve major steps span the
        // range.
        createParameter(12,  "FSDO 1 Delay",           "Constant",           " sec",      5,        1,        60,     0);
        createParameter(13,  "FSDO 1 Adds",            "2f",                 " ms",      100,        10,        1000,   0);
        createParameter(14,  "FSDO 2 Delay",           "Constant",           " sec",      5,        1,        60,     0);
        createParameter(15,  "FSDO 2 Adds",            "2f",                 " ms",      100,        10,        1000,   0);

        createParameter(16,  "Trigger Delay",          "2f",                 " ms",      100,        10,        500,    0);
        createParameter(17,  "Trigger Dwell",          "2f",                 " ms",      100,        10,        500,    0);
        // Eye Threshold stores 18 in eyeThreshParam and lands at position 17.
        createParameter(18,  "Eye Threshold",          "Constant",           "",      100,        10,        1000,  200);
        createParameter(19,  "Eye Delay",              "2f",                 " ms",      100,        10,        500,    0);
        createParameter(20,  "Eye Dwell",              "2f",                 " ms",      100,        10,        500,    0);
        createParameter(21,  "Ball In Place Dly",       "2f",                " ms",      100,        10,        1000,   0);
        createParameter(22,  "Eye Hardware",           "Constant",           "",         1,          1,        3,   2);

        // These three blank-labelled entries must still be created, so that Factory Reset and
        // Bluetooth Name land at positions 25 and 26 to match numbers 26 and 27 on page 4.
        createParameter(23,  "",                             "2f",           " ms",      100,        10,        6000,  2000);
        createParameter(24,  "",                             "2f",           " ms",      100,        10,        6000,  2000);
        createParameter(25,  "",                             "2f",           " ms",      100,        10,        6000,  2000);

        createParameter(26,  "Factory Reset",              "factoryReset",           "",1,          1,        1,   0);
        createParameter(27,  "Bluetooth Name",             "bleScanName",            "",1,          1,        1,   0);

    }

    /**
     * Appends one entry to each parallel list. The index only records the special parameters
     * below, and the minorStep argument goes into incrMinor. A null label or type throws
     * NullPointerException at the equals checks.
     */
    void createParameter(int index, String labelString, String type, String suffix, int majorStep, int minorStep, int max, int min)   {

        // The seven appends come before any check, so the lists stay parallel even if an equals
        // call below throws.
        paramLabelString.add(labelString);
        paramType.add(type);
        paramSuffix.add(suffix);
        incrMajor.add(majorStep);
        incrMinor.add(minorStep);
        maxValue.add(max);
        minValue.add(min);

        // The match needs the exact label text. A renamed label leaves its field at the old value,
        // a repeated label lets the later index win, and blank labels match nothing.
        if(labelString.equals("Rate Of Fire"))
            rofParam = index;

        if(labelString.equals("ROF Cap On/Off"))
            capEnableParam = index;

        if(labelString.equals("Eye Threshold"))
            eyeThreshParam = index;

        // This check looks at the type instead of the label, so any entry typed FireMode updates
        // firingModeParam.
        if(type.equals("FireMode"))
            firingModeParam = index;

    }

}
