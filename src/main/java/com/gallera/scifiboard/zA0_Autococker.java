/*
 * Holds a board's settings layout as parallel lists: page and button titles, firing-mode names,
 * the parameter numbers shown on each page, and per-parameter label, type, suffix, step sizes and
 * limits. buildAllParameters clears all lists, refills them, and feeds each parameter through
 * createParameter. createParameter appends to the per-parameter lists and records the numbers of a
 * few key parameters in int fields. The lists are empty after construction, so buildAllParameters
 * must run before anything reads them.
 */
package com.gallera.scifiboard;

import java.util.ArrayList;

public class zA0_Autococker {

    final int chargable = 0;
    /**
     * Page lists hold 1-based parameter numbers, not list indexes.
     */
    final ArrayList<Integer> page1Params = new ArrayList<>();
    final ArrayList<Integer> page2Params = new ArrayList<>();
    final ArrayList<Integer> page3Params = new ArrayList<>();
    final ArrayList<Integer> page4Params = new ArrayList<>();
    final ArrayList<Integer> page7Params = new ArrayList<>();
    final ArrayList<Integer> page8Params = new ArrayList<>();
    final ArrayList<Integer> page9Params = new ArrayList<>();

    /**
     * These four lists and the label, type and suffix lists below are parallel: index i belongs to
     * parameter i+1, because createParameter appends in call order.
     */
    final ArrayList<Integer> incrMajor = new ArrayList<>();      // Large step per parameter
    final ArrayList<Integer> incrMinor = new ArrayList<>();      // Small step per parameter
    final ArrayList<Integer> maxValue = new ArrayList<>();     // Maximum value per parameter
    final ArrayList<Integer> minValue = new ArrayList<>();     // Minimum value per parameter

    final ArrayList<String> buttonTitles = new ArrayList<>();
    final ArrayList<String> pageTitles = new ArrayList<>();
    final ArrayList<String> paramLabelString = new ArrayList<>();
    final ArrayList<String> paramType = new ArrayList<>();
    final ArrayList<String> paramSuffix = new ArrayList<>();
    /**
     * Entry k-1 names firing-mode value k, so the nine entries match the 1–9 range of parameter 3.
     */
    final ArrayList<String> firingModes = new ArrayList<>();

    /**
     * Parameter numbers found by createParameter; they stay 0 until buildAllParameters runs, and
     * no real parameter uses 0.
     */
    int firingModeParam = 0;
    int rofParam = 0;
    int eyeThreshParam = 0;
    int capEnableParam = 0;

    public zA0_Autococker() {

    }

    /**
     * Clearing first lets this be called repeatedly without duplicating entries.
     */
    void buildAllParameters() {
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

        // Button and page titles have the same nine entries in the same order, so index i in one
        // matches index i in the other.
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

        firingModes.add("Semi-Auto");      // this is parameter 1
        firingModes.add("Full-Auto");      // this is parameter 2
        firingModes.add("3-Shot Burst");      // this is parameter 3
        firingModes.add("PSP Ramping");
        firingModes.add("Millennium Ramp");
        firingModes.add("User % Ramping");
        firingModes.add("Auto-Response");
        firingModes.add("Classic Mode");
        firingModes.add("Select Fire");

        // G-Mode (7) sits on the first page, while parameters 4–6 go to page7Params.
        page1Params.add(1);    // First array positions are in actual electronics parameter order
        page1Params.add(2);
        page1Params.add(3);
        page1Params.add(7);

        // Position 7 in both title lists is "User % Ramp".
        page7Params.add(4);  // User % Ramp
        page7Params.add(5);
        page7Params.add(6);

        page2Params.add(8);
        page2Params.add(9);
        page2Params.add(10);
        page2Params.add(11);

        page3Params.add(12);
        page3Params.add(13);
        page3Params.add(14);
        page3Params.add(15);
        page3Params.add(16);
        page3Params.add(17);
        page3Params.add(18);
        page3Params.add(19);

        page4Params.add(20);
        page4Params.add(21);
        page4Params.add(22);

        // Calls must run in ascending parameter order 1–22, since the lists are positional and
        // paramNumber is not stored in them. Reordering would pair labels and limits with the
        // wrong parameters.
        createParameter(1, "Rate Of Fire", "2f", " bps", 100, 10, 2400, 500);
        createParameter(2, "ROF Cap On/Off", "EnableDisable", "", 1, 1, 1, 0);
        // The maximum of 9 equals the size of firingModes; adding a mode needs both changes.
        createParameter(3, "Firing Mode", "FireMode", "", 1, 1, 9, 1); // last val = Select Fire
        createParameter(4, "User Ramp %", "Constant", " %", 100, 10, 600, 100);
        createParameter(5, "Ramp Start Shots", "Constant", " shots", 1, 1, 10, 2);
        createParameter(6, "Ramp Reset ROF", "2f", " bps", 100, 10, 1000, 100);
        createParameter(7, "G-Mode", "EnableDisable", "", 1, 1, 1, 0);

        createParameter(8, "Sear On Time", "2f", " ms", 100, 10, 750, 0);
        createParameter(9, "Cocking Delay", "2f", " ms", 100, 10, 3000, 0);
        createParameter(10, "Cocking Solenoid On", "2f", " ms", 100, 10, 12000, 2000);
        createParameter(11, "Cocking Solenoid Off", "2f", " ms", 100, 10, 6000, 2000);

        createParameter(12, "Trigger Delay", "2f", " ms", 100, 10, 500, 0);
        createParameter(13, "Trigger Dwell", "2f", " ms", 100, 10, 500, 0);
        createParameter(14, "Eye Threshold", "Constant", "", 100, 10, 1000, 200);
        createParameter(15, "Eye Delay", "2f", " ms", 100, 10, 500, 0);
        createParameter(16, "Eye Dwell", "2f", " ms", 100, 10, 500, 0);
        createParameter(17, "Ball In Place Dly", "2f", " ms", 100, 10, 1000, 0);
        createParameter(18, "Eye Timeout", "Constant", " ms", 500, 50, 2000, 100);
        createParameter(19, "Eye Hardware", "Constant", "", 1, 1, 1, 0);

        createParameter(20, "Led Brightness", "Constant", " %", 10, 1, 100, 0);
        createParameter(21, "Factory Reset", "EnableDisable", "", 1, 1, 1, 0);
        createParameter(22, "Bluetooth Name", "bleScanName", "", 1, 1, 1, 0);

    }

    /**
     * Inside this method, paramType and paramSuffix name the String arguments, so this. is needed
     * to reach the lists. The field captures depend on exact label or type text: renaming "Rate Of
     * Fire" would leave rofParam at 0. Example result after a full build: rofParam 1,
     * capEnableParam 2, firingModeParam 3, eyeThreshParam 14.
     */
    void createParameter(int paramNumber, String paramLabel, String paramType, String paramSuffix, int majIncr, int minIncr, int maxVal, int minVal) {
        this.paramLabelString.add(paramLabel);
        this.paramType.add(paramType);
        this.paramSuffix.add(paramSuffix);
        incrMajor.add(majIncr);
        incrMinor.add(minIncr);
        maxValue.add(maxVal);
        minValue.add(minVal);
        if (paramLabel.equals("Rate Of Fire")) rofParam = paramNumber;
        if (paramLabel.equals("ROF Cap On/Off")) capEnableParam = paramNumber;
        if (paramLabel.equals("Eye Threshold")) eyeThreshParam = paramNumber;
        if (paramType.equals("FireMode")) firingModeParam = paramNumber;
    }
}
