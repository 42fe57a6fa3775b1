/*
 * Describes a board setup's menus as parallel lists: page and button titles, 13 firing-mode names,
 * the parameter IDs on each page, and each parameter's label, type, suffix, step sizes and range.
 * Nothing is filled until buildAllParameters runs; it clears all lists, refills them, and feeds 24
 * parameters to createParameter in ID order. createParameter appends one entry to each of seven
 * parallel lists and sets shortcut fields holding the IDs of rate of fire, its cap switch, eye
 * threshold and firing mode. Some IDs appear on more than one page.
 */
package com.gallera.scifiboard;

import java.util.ArrayList;

public class zA5_Autococker {
    /**
     * Each page list holds parameter IDs as passed to createParameter; the same ID may appear on
     * several pages.
     */
    final ArrayList<Integer> page1Params = new ArrayList<>();
    final ArrayList<Integer> page2Params = new ArrayList<>();
    final ArrayList<Integer> page3Params = new ArrayList<>();
    final ArrayList<Integer> page4Params = new ArrayList<>();
    final ArrayList<Integer> page7Params = new ArrayList<>();
    final ArrayList<Integer> page8Params = new ArrayList<>();
    final ArrayList<Integer> page9Params = new ArrayList<>();
    /**
     * The four Integer lists and paramLabelString, paramType and paramSuffix are parallel, each
     * gaining one element per createParameter call, so index k always refers to the same parameter
     * across them.
     */
    final ArrayList<Integer> incrMajor = new ArrayList<>();
    final ArrayList<Integer> incrMinor = new ArrayList<>();
    final ArrayList<Integer> maxValue = new ArrayList<>();
    final ArrayList<Integer> minValue = new ArrayList<>();
    final ArrayList<String> buttonTitles = new ArrayList<>();
    final ArrayList<String> pageTitles = new ArrayList<>();
    final ArrayList<String> paramLabelString = new ArrayList<>();
    final ArrayList<String> paramType = new ArrayList<>();
    final ArrayList<String> paramSuffix = new ArrayList<>();
    final ArrayList<String> firingModes = new ArrayList<>();
    /**
     * All four are 0 before buildAllParameters; afterwards rofParam is 1, capEnableParam 2,
     * eyeThreshParam 16 and firingModeParam 3, per the calls below.
     */
    int firingModeParam = 0;
    int rofParam = 0;
    int eyeThreshParam = 0;
    int capEnableParam = 0;
    /**
     * Final and set only in the constructor, so it is 0 for every instance.
     */
    final int chargable;

    public zA5_Autococker(){
        chargable = 0;
    }





    void buildAllParameters() {
        // Emptying every list before refilling means repeated builds leave exactly 24 parameter
        // entries and 13 firing modes.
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
        pageTitles.add("Eye View");
        pageTitles.add("User % Ramp");
        pageTitles.add("God Mode");
        pageTitles.add("User Burst");

        // Thirteen names, matching the Firing Mode maximum of 13 below; God Mode and User Burst
        // are listed as modes here.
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
        firingModes.add("Classic Mode");
        firingModes.add("Sniper Mode");
        firingModes.add("Select Fire");

        page1Params.add(1);
        page1Params.add(2);
        page1Params.add(3);
        page1Params.add(4);

        // Pages 7 and 8 share IDs 7, 8 and 9 and differ only in their first entry: 5 (User Ramp %)
        // on page 7, 6 (Max Burst) on page 8.
        page7Params.add(5);
        page7Params.add(7);
        page7Params.add(8);
        page7Params.add(9);

        page8Params.add(6);
        page8Params.add(7);
        page8Params.add(8);
        page8Params.add(9);

        // Page 9 holds only Max Burst (ID 6), which page 8 also shows.
        page9Params.add( 6);

        // The timing page takes IDs 10 to 13, the sear and cocking entries.
        page2Params.add(10);
        page2Params.add(11);
        page2Params.add(12);
        page2Params.add(13);

        page3Params.add(14);
        page3Params.add(15);
        page3Params.add(16);
        page3Params.add(17);
        page3Params.add(18);
        page3Params.add(19);
        page3Params.add(20);
        page3Params.add(21);

        // Page 4 holds IDs 22 to 24: LED brightness, factory reset and the Bluetooth name.
        page4Params.add(22);
        page4Params.add(23);
        page4Params.add(24);

        // ID,LABEL,PARAM_TYPE,SUFFIX,MAJORINCREM,MINORINCREM,MAXVAL,MINVAL
        createParameter(1, "Rate Of Fire", "2f", " bps", 100, 10, 2400, 500);
        createParameter(2, "ROF Cap On/Off", "EnableDisable", "", 1, 1, 1, 0);
        // Range 1 to 13, one value per entry in firingModes.
        createParameter(3, "Firing Mode", "FireMode", "", 1, 1, 13, 1);
        createParameter(4, "G-Mode", "EnableDisable", "", 1, 1, 1, 0);
        createParameter(5, "User Ramp %", "Constant", " %", 100, 10, 600, 100);
        // Burst length is kept between 2 and 5, stepping by 1.
        createParameter(6, "Max Burst", "Constant", " shots", 1, 1, 5, 2);
        // Minimum here is 1 shot, where the matching entry in zA4_Autococker uses 2.
        createParameter(7, "Ramp Start Shots", "Constant", " shots", 1, 1, 10, 1);
        createParameter(8, "Start Shots ROF", "2f", " bps", 100, 10, 1000, 100);
        createParameter(9, "Ramp Reset ROF", "2f", " bps", 100, 10, 1000, 100);
        createParameter(10, "Sear On Time", "2f", " ms", 100, 10, 750, 0);
        createParameter(11, "Cocking Delay", "2f", " ms", 100, 10, 3000, 0);
        // Stored range is 2000 to 12000 with steps of 100 and 10.
        createParameter(12, "Cocking Solenoid On", "2f", " ms", 100, 10, 12000, 2000);
        createParameter(13, "Cocking Solenoid Off", "2f", " ms", 100, 10, 6000, 2000);
        createParameter(14, "Trigger Delay", "2f", " ms", 100, 10, 500, 0);
        createParameter(15, "Trigger Dwell", "2f", " ms", 100, 10, 500, 0);
        createParameter(16, "Eye Threshold", "Constant", "", 100, 10, 1000, 200);
        createParameter(17, "Eye Delay", "2f", " ms", 100, 10, 500, 0);
        createParameter(18, "Eye Dwell", "2f", " ms", 100, 10, 500, 0);
        createParameter(19, "Ball In Place Dly", "2f", " ms", 100, 10, 1000, 0);
        createParameter(20, "Eye Timeout", "Constant", " ms", 500, 50, 2000, 100);
        createParameter(21, "Eye Hardware", "Constant", "", 1, 1, 3, 0);
        createParameter(22, "Led Brightness", "Constant", " %", 10, 1, 100, 0);
        // Its type string is factoryReset, not the EnableDisable used by the ROF cap and G-Mode
        // switches, so code branching on paramType sees it as its own kind.
        createParameter(23, "Factory Reset", "factoryReset", "", 1, 1, 1, 0);
        createParameter(24, "Bluetooth Name", "bleScanName", "", 1, 1, 1, 0);
    }

    /**
     * Appends one value to each parallel list; the ID is not used to place it, so the order of
     * calls fixes each parameter's list position.
     */
    void createParameter(int parameterIndex, String labelString, String type, String suffix,
                         int major, int minor, int max, int min) {
        // verbose labels
        paramLabelString.add(labelString);
        paramType.add(type);
        paramSuffix.add(suffix);
        incrMajor.add(major);
        incrMinor.add(minor);
        maxValue.add(max);
        minValue.add(min);

        // ID shortcuts
        if (labelString.equals("Rate Of Fire")) {rofParam = parameterIndex;}
        if (labelString.equals("ROF Cap On/Off")) {capEnableParam = parameterIndex;}
        if (labelString.equals("Eye Threshold")) {eyeThreshParam = parameterIndex;}
        // The firing-mode shortcut keys on the type, so it follows whichever parameter has type
        // FireMode.
        if (type.equals("FireMode")) {firingModeParam = parameterIndex;}
    }
}
