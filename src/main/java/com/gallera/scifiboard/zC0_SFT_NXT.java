/*
 * Builds the tables a settings screen can read for one board: button and page titles, firing mode
 * names, the parameter numbers shown on each page, and per-parameter label, type tag, suffix,
 * major and minor step, maximum and minimum. buildAllParameters clears every list and refills it
 * in a fixed order through one createParameter call per entry. The firmware value picks which of
 * two definitions fills parameter 11. createParameter keeps the seven per-parameter lists the same
 * length and records the numbers of four parameters that are read directly.
 */
package com.gallera.scifiboard;

import java.util.ArrayList;

public class zC0_SFT_NXT {

    //PAGES ARRAY LISTS
    final ArrayList<Integer> page1Params = new ArrayList<Integer>();
    final ArrayList<Integer> page2Params = new ArrayList<Integer>();
    final ArrayList<Integer> page3Params = new ArrayList<Integer>();
    final ArrayList<Integer> page4Params = new ArrayList<Integer>();
    final ArrayList<Integer> page7Params = new ArrayList<Integer>();
    final ArrayList<Integer> page8Params = new ArrayList<Integer>();
    final ArrayList<Integer> page9Params = new ArrayList<Integer>();

    /**
     * Parallel with the three parameter String lists below: index i in all seven comes from the
     * i-th createParameter call.
     */
    final ArrayList<Integer> incrMajor = new ArrayList<Integer>();
    final ArrayList<Integer> incrMinor = new ArrayList<Integer>();
    final ArrayList<Integer> maxValue = new ArrayList<Integer>();
    final ArrayList<Integer> minValue = new ArrayList<Integer>();

    final ArrayList<String> buttonTitles = new ArrayList<String>();
    final ArrayList<String> pageTitles = new ArrayList<String>();
    final ArrayList<String> paramLabelString = new ArrayList<String>();
    final ArrayList<String> paramType = new ArrayList<String>();
    final ArrayList<String> paramSuffix = new ArrayList<String>();

    /**
     * Ten names, matching the maximum of 10 set for Firing Mode.
     */
    final ArrayList<String> firingModes = new ArrayList<String>();

    /**
     * Filled by createParameter from label or type matches; not cleared on rebuild, only
     * overwritten by a matching call.
     */
    int firingModeParam=0;
    int rofParam=0;
    int eyeThreshParam=0;
    int capEnableParam=0;

    /**
     * Set to 0 on each build and changed nowhere in this class.
     */
    int chargable = 0;


    /**
     * firmware is read once, only to choose parameter 11; all other entries are the same for every
     * version.
     */
    void buildAllParameters(float firmware){
        buttonTitles.clear();pageTitles.clear();
        page1Params.clear();page2Params.clear();page3Params.clear();
        page4Params.clear();page7Params.clear();page8Params.clear();
        page9Params.clear();
        paramLabelString.clear();paramType.clear();paramSuffix.clear();
        firingModes.clear();incrMajor.clear();incrMinor.clear();
        maxValue.clear();minValue.clear();chargable=0;

        //BUTTON TITLES
        buttonTitles.add("Firing");
        buttonTitles.add("Timing");
        buttonTitles.add("Trigger & Eye");
        buttonTitles.add("Other");
        buttonTitles.add("Profiles");
        buttonTitles.add("Eye View");
        buttonTitles.add("User % Ramp");
        buttonTitles.add("God Mode");
        buttonTitles.add("User Burst");

        //PAGE TITLES
        pageTitles.add("Firing Options");
        pageTitles.add("Timing Options");
        pageTitles.add("Trigger & Eye Options");
        pageTitles.add("Other Options");
        pageTitles.add("Profiles");
        pageTitles.add("Sensors");
        pageTitles.add("User % Ramp");
        pageTitles.add("God Mode");
        pageTitles.add("User Burst");

        //FIRING MODES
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

        //FIRING PARAM PAGE
        page1Params.add(1);
        page1Params.add(2);
        page1Params.add(3);
        page1Params.add(4);
        page7Params.add(5);
        page7Params.add(7);
        page7Params.add(8);
        page7Params.add(9);
        page8Params.add(6);
        page8Params.add(7);
        page8Params.add(8);
        page8Params.add(9);
        page9Params.add(6);

        // TIMING PARAM PAGE
        page2Params.add(10);
        page2Params.add(11);
        page2Params.add(12);
        page2Params.add(13);
        page2Params.add(14);
        page2Params.add(15);

        // TRIGGER & EYE PARAM PAGE
        page3Params.add(16);
        page3Params.add(17);
        page3Params.add(18);
        page3Params.add(19);
        page3Params.add(20);
        page3Params.add(21);
        page3Params.add(22);

        // OTHER PARAM PAGE
        page4Params.add(26);
        page4Params.add(27);

        // FIRING PARAMETERS
        createParameter(1, "Rate Of Fire", "2f", " bps", 100, 10, 2500, 400);
        // Same range as Rate Of Fire, but its label matches nothing, so rofParam stays 1.
        createParameter(2, "ROF Eye Off", "2f", " bps", 100, 10, 2500, 400);
        // Two-value range 0 to 1; the label sets capEnableParam to 3.
        createParameter(3, "ROF Cap On/Off", "EnableDisable", "", 1, 1, 1, 0);
        // Its FireMode type sets firingModeParam to 4.
        createParameter(4, "Firing Mode", "FireMode", "", 1, 1, 10, 1);
        createParameter(5, "User Ramp %", "Constant", " %", 100, 10, 600, 100);
        createParameter(6, "Max Burst", "Constant", " shots", 1, 1, 5, 2);
        createParameter(7, "Ramp Start Shots", "Constant", " shots", 1, 1, 12, 2);
        createParameter(8, "Start Shots ROF", "2f", " bps", 100, 10, 1000, 100);
        createParameter(9, "Ramp Reset ROF", "2f", " bps", 100, 10, 1000, 100);
        // TIMING PAGE PARAMETERS
        createParameter(10, "Solenoid Dwell", "2f", " ms", 100, 10, 3000, 0);
        // Float comparison: 3.1 or above gives Ignore Eye with range 600 to 2000; lower, such as
        // 3.0, gives Solenoid Delay with 1500 to 5000. Either way one entry lands at index 10, so
        // later positions do not shift.
        if(firmware>=3.1f)createParameter(11, "Ignore Eye", "2f", " ms", 100, 10, 2000, 600);
        else createParameter(11, "Solenoid Delay", "2f", " ms", 100, 10, 5000, 1500);
        // Steps 5 and 1 over 0 to 60 with a sec suffix; the other timing entries use ms.
        createParameter(12, "FSDO 1 Delay", "Constant", " sec", 5, 1, 60, 0);
        createParameter(13, "FSDO 1 Adds", "2f", " ms", 100, 10, 1000, 0);
        createParameter(14, "FSDO 2 Delay", "Constant", " sec", 5, 1, 60, 0);
        createParameter(15, "FSDO 2 Adds", "2f", " ms", 100, 10, 1000, 0);
        //TRIGGER & EYE PAGE PARAMETERS
        createParameter(16, "Trigger Delay", "2f", " ms", 100, 10, 500, 0);
        createParameter(17, "Trigger Dwell", "2f", " ms", 100, 10, 500, 0);
        // The label match sets eyeThreshParam to 18.
        createParameter(18, "Eye Threshold", "Constant", "", 100, 10, 1000, 200);
        createParameter(19, "Eye Delay", "2f", " ms", 100, 10, 500, 0);
        createParameter(20, "Eye Dwell", "2f", " ms", 100, 10, 500, 0);
        createParameter(21, "Ball In Place Dly", "2f", " ms", 100, 10, 1000, 0);
        createParameter(22, "Eye Hardware", "Constant", "", 1, 1, 3, 0);
        // Unlabelled entries still fill a slot in each parallel list; with 27 calls, Bluetooth
        // Name ends at index 26.
        createParameter(23, "", "2f", " ms", 100, 10, 6000, 2000);
        createParameter(24, "", "2f", " ms", 100, 10, 6000, 2000);
        createParameter(25, "", "2f", " ms", 100, 10, 6000, 2000);
        createParameter(26, "Factory Reset", "factoryReset", "", 1, 1, 1, 0);
        createParameter(27,"Bluetooth Name","bleScanName","",1,1,1,0);

    }


    /**
     * Appends one value to each parallel list and discards parameterNum except for the four
     * tracked fields, so position comes from call order. Matching is exact and case-sensitive; a
     * null name or type throws NullPointerException only after all seven lists have grown.
     */
    void createParameter(int parameterNum, String name, String type, String suffix, int parameterStepMajor, int parameterStepMinor, int maxVal, int minVal) {
        paramLabelString.add(name);
        paramType.add(type);
        paramSuffix.add(suffix);
        incrMajor.add(parameterStepMajor);
        incrMinor.add(parameterStepMinor);
        maxValue.add(maxVal);
        minValue.add(minVal);
        // remember the numbers of the parameters that are looked up directly
        if(name.equals("Rate Of Fire"))rofParam=parameterNum;
        if(name.equals("ROF Cap On/Off"))capEnableParam=parameterNum;
        if(name.equals("Eye Threshold"))eyeThreshParam=parameterNum;
        if(type.equals("FireMode"))firingModeParam=parameterNum;
    }

















}//END CORE CLASS
