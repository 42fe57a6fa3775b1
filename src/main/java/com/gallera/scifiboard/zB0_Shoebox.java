/*
 * Builds the tables a settings screen can read for one board: button and page titles, firing mode
 * names, which parameter numbers go on each page, and for each parameter its label, type tag,
 * suffix, major and minor step, maximum and minimum. buildAllParameters empties every list, then
 * refills it in a fixed order, calling createParameter once per entry. createParameter appends one
 * value to each of the seven per-parameter lists, so they always grow together, and records the
 * numbers of four parameters that are looked up directly. Every list starts empty until
 * buildAllParameters runs.
 */
package com.gallera.scifiboard;

import java.util.ArrayList;

public class zB0_Shoebox {

    //PAGES ARRAY LISTS
    final ArrayList<Integer> page1Params = new ArrayList<Integer>();
    final ArrayList<Integer> page2Params = new ArrayList<Integer>();
    final ArrayList<Integer> page3Params = new ArrayList<Integer>();
    final ArrayList<Integer> page4Params = new ArrayList<Integer>();
    final ArrayList<Integer> page7Params = new ArrayList<Integer>();
    final ArrayList<Integer> page8Params = new ArrayList<Integer>();
    final ArrayList<Integer> page9Params = new ArrayList<Integer>();

    /**
     * These four Integer lists and the three parameter String lists below are parallel: position i
     * in each describes the i-th createParameter call.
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
     * Filled in this order with 13 entries, the same as the maximum given to the Firing Mode
     * parameter.
     */
    final ArrayList<String> firingModes = new ArrayList<String>();

    /**
     * Parameter numbers set by createParameter when a label or type matches. buildAllParameters
     * does not reset them, so a rebuild only overwrites a field when a matching call occurs.
     */
    int firingModeParam=0;
    int rofParam=0;
    int eyeThreshParam=0;
    int capEnableParam=0;

    /**
     * Reset to 0 on each build; nothing in this class gives it another value.
     */
    int chargable = 0;


    /**
     * Clears before adding, so calling this twice gives the same contents, not doubled lists.
     */
    void buildAllParameters(){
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
        pageTitles.add("Eye View");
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
        firingModes.add("Classic Mode");
        firingModes.add("Sniper Mode");
        firingModes.add("Select Fire");

        //FIRING PARAM PAGE
        page1Params.add(1);
        page1Params.add(2);
        page1Params.add(3);
        page7Params.add(4);
        page7Params.add(6);
        page7Params.add(7);
        page7Params.add(8);
        page8Params.add(5);
        page8Params.add(6);
        page8Params.add(7);
        page8Params.add(8);
        page9Params.add(5);

        // TIMING PARAM PAGE
        page2Params.add(9);
        page2Params.add(10);
        page2Params.add(11);
        page2Params.add(12);

        // TRIGGER & EYE PARAM PAGE
        page3Params.add(13);
        page3Params.add(14);
        page3Params.add(15);
        page3Params.add(16);
        page3Params.add(17);
        page3Params.add(18);
        page3Params.add(19);
        page3Params.add(20);

        // OTHER PARAM PAGE
        page4Params.add(26);
        page4Params.add(27);

        // FIRING PARAMETERS
        createParameter(1, "Rate Of Fire", "2f", " bps", 100, 10, 2500, 400);
        // Range 0 to 1 with step 1 leaves two values; the label sets capEnableParam to 2.
        createParameter(2, "ROF Cap On/Off", "EnableDisable", "", 1, 1, 1, 0);
        // The FireMode type tag, not the label, sets firingModeParam to 3.
        createParameter(3, "Firing Mode", "FireMode", "", 1, 1, 13, 1);
        createParameter(4, "User Ramp %", "Constant", " %", 100, 10, 600, 100);
        createParameter(5, "Max Burst", "Constant", " shots", 1, 1, 5, 2);
        createParameter(6, "Ramp Start Shots", "Constant", " shots", 1, 1, 12, 2);
        createParameter(7, "Start Shots ROF", "2f", " bps", 100, 10, 1000, 100);
        createParameter(8, "Ramp Reset ROF", "2f", " bps", 100, 10, 1000, 100);
        // TIMING PAGE PARAMETERS
        createParameter(9, "Sear On Time", "2f", " ms", 100, 10, 2000, 0);
        createParameter(10, "Cocking Delay", "2f", " ms", 100, 10, 3000, 0);
        createParameter(11, "Cocking Solenoid On", "2f", " ms", 100, 10, 12000, 2000);
        createParameter(12, "Cocking Solenoid Off", "2f", " ms", 100, 10, 12000, 2000);
        //TRIGGER & EYE PAGE PARAMETERS
        createParameter(13, "Trigger Delay", "2f", " ms", 100, 10, 500, 0);
        createParameter(14, "Trigger Dwell", "2f", " ms", 100, 10, 500, 0);
        // The label match sets eyeThreshParam to 15.
        createParameter(15, "Eye Threshold", "Constant", "", 100, 10, 1000, 200);
        createParameter(16, "Eye Delay", "2f", " ms", 100, 10, 500, 0);
        createParameter(17, "Eye Dwell", "2f", " ms", 100, 10, 500, 0);
        createParameter(18, "Ball In Place Dly", "2f", " ms", 100, 10, 1000, 0);
        createParameter(10, "Eye Timeout", "Constant", " ms", 500, 50, 2000, 100);
        createParameter(20, "Eye Hardware", "Constant", "", 1, 1, 3, 0);
        // Entries with empty labels still take a position in every parallel list, so the ones
        // after keep their places; with 27 calls, Factory Reset lands at index 25 and Bluetooth
        // Name at 26.
        createParameter(21, "", "Constant", " %", 10, 1, 100, 0);
        createParameter(22, "", "Constant", " %", 10, 1, 100, 0);

        createParameter(21, "", "Constant", "", 1, 1, 3, 0);
        createParameter(24, "", "2f", " ms", 100, 10, 6000, 2000);
        createParameter(25, "", "2f", " ms", 100, 10, 6000, 2000);
        // createParameter tests only the FireMode tag; factoryReset and bleScanName are just
        // stored.
        createParameter(26, "Factory Reset", "factoryReset", "", 1, 1, 1, 0);
        createParameter(27,"Bluetooth Name","bleScanName","",1,1,1,0);
    }


    /**
     * parameterNum is never stored; it only fills the four tracked fields, so an entry's position
     * follows call order. Each check is an exact, case-sensitive equals, so a label spelt
     * differently leaves its field as it was, and a null name or type throws NullPointerException
     * after the lists have already grown.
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
