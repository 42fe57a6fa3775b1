package com.gallera.scifiboard;

import java.util.ArrayList;

/**
 * Parameter tables for this board, rebuilt by buildAllParameters. The page lists hold parameter
 * numbers, and the remaining lists are filled one entry at a time by createParameter.
 */
public class zH0_Axe {

    //Axe
    final ArrayList<Integer> page1Params = new ArrayList<>();
    final ArrayList<Integer> page2Params = new ArrayList<>();
    final ArrayList<Integer> page3Params = new ArrayList<>();
    final ArrayList<Integer> page4Params = new ArrayList<>();
    final ArrayList<Integer> page7Params = new ArrayList<>();
    final ArrayList<Integer> page8Params = new ArrayList<>();
    final ArrayList<Integer> page9Params = new ArrayList<>();

    /**
     * These lists run in parallel. The nth createParameter call writes entry n of each, so a
     * position means the same parameter in all of them.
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
    //The parameter reference is used to track parameters if they get re-arranged.
    int firingModeParam = 0;
    /**
     * These references are set only in createParameter and are not reset on a rebuild. A build
     * lacking the matching entry leaves the previous value, or 0 before the first build.
     */
    int rofParam = 0;
    int eyeThreshParam = 0;
    int capEnableParam = 0;
    int chargable = 0;

    /**
     * Every list is cleared first, so a later call with a different firmware version replaces the
     * tables rather than adding to them.
     */
    void buildAllParameters(float firmwareVersion) {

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

        chargable = 0;  //default for non-chargable


        // Buttons and page titles pair by position. Entry 6 reads "Eye View" on the button but
        // "Sensors" as the page title.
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

        // The Firing Mode parameter runs from 1 to 10, one per name here, so a new mode needs its
        // max raised too.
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


        //*********************************** Page 1 - Firing Options

        page1Params.add(1);  //1 ROF
        page1Params.add(2);  //2 ROF Eye Off
        page1Params.add(3);  //3 ROF Cap
        page1Params.add(4);  //4 Firing Mode

        //Ramping Params
        page7Params.add(5); //User % Ramping
        // Parameters 7 to 9 sit on both page 7 and page 8.
        page7Params.add(7);  //Ramp Start Shots
        page7Params.add(8);  //Start Shots Rof
        page7Params.add(9);  //Reset Rof
        //Ramping, 3 Shot Params
        page8Params.add(6);  //Max Burst
        page8Params.add(7);  //Ramp Start Shots
        page8Params.add(8);  //Start Shots Rof
        page8Params.add(9); //Reset Rof

        page9Params.add(6); //Burst Ramp


        //***********************************************************************   Page 2 - Timing Options
        page2Params.add(10);   //Solenoid Dwell
        page2Params.add(11);   //Solenoid Delay / Ignore Eye
        page2Params.add(12);   //FSDO 1 Delay
        page2Params.add(13);   //FSDO 1 Adds
        page2Params.add(14);   //FSDO 2 Delay
        page2Params.add(15);   //FSDO 2 Adds

        //*********************************** Page 3 - Trigger & Eye Options
        page3Params.add(16);   //Trigger Delay
        page3Params.add(17);   //Trigger Dwell
        page3Params.add(18);   //Eye Threshold
        page3Params.add(19);  //Eye Delay
        page3Params.add(20);  //Eye Dwell
        page3Params.add(21);  //Ball In Place Time
        page3Params.add(22);  //Eye Hardware

        //*********************************** Page 4 - Other options
        page4Params.add(26); //Factory Defaults
        page4Params.add(27); //Scan BLE Name


        //Param, name, type, suffix, major, minor, max, min
        createParameter(1, "Rate Of Fire", "2f", " bps", 100, 10, 2500, 400); //Index 0
        createParameter(2, "ROF Eye Off", "2f", " bps", 100, 10, 2500, 400);
        createParameter(3, "ROF Cap On/Off", "EnableDisable", "", 1, 1, 1, 0);
        // A max of 10 equals the size of firingModes.
        createParameter(4, "Firing Mode", "FireMode", "", 1, 1, 10, 1);

        createParameter(5,"User Ramp %", "Constant", " %", 100, 10, 600, 100);
        createParameter(6, "Max Burst", "Constant", " shots", 1, 1, 5, 2);
        createParameter(7, "Ramp Start Shots", "Constant", " shots", 1, 1, 12, 2);
        createParameter(8, "Start Shots ROF", "2f", " bps", 100, 10, 1000, 100);
        createParameter(9, "Ramp Reset ROF", "2f", " bps", 100, 10, 1000, 100);

        createParameter(10, "Solenoid Dwell", "2f", " ms", 100, 10, 3000, 0);

        //Firmware 3.1 and later ignores the eye for a set time in place of the solenoid delay
        if(firmwareVersion >= 3.1f) {
            createParameter(11, "Ignore Eye", "2f", " ms", 100, 10, 2000, 600);
        } else {
            createParameter(11, "Solenoid Delay", "2f", " ms", 100, 10, 5000, 1500);
        }

        createParameter(12, "FSDO 1 Delay", "Constant", " sec", 5, 1, 60, 0);
        createParameter(13, "FSDO 1 Adds", "2f", " ms", 100, 10, 1000, 0);
        createParameter(14, "FSDO 2 Delay", "Constant", " sec", 5, 1, 60, 0);
        createParameter(15, "FSDO 2 Adds", "2f", " ms", 100, 10, 1000, 0);


        createParameter(16, "Trigger Delay", "2f", " ms", 100, 10, 500, 0);
        createParameter(17, "Trigger Dwell", "2f", " ms", 100, 10, 500, 0);
        createParameter(18, "Eye Threshold", "Constant", "", 100, 10, 1000, 200);
        createParameter(19, "Eye Delay", "2f", " ms", 100, 10, 500, 0);
        createParameter(20, "Eye Dwell", "2f", " ms", 100, 10, 500, 0);
        createParameter(21, "Ball In Place Dly", "2f", " ms", 100, 10, 1000, 0);
        createParameter(22, "Eye Hardware", "Constant", "", 1, 1, 3, 0);

        // The blank entries keep positions 23 to 25 filled, so Factory Reset and Bluetooth Name
        // stay at index 25 and 26.
        createParameter(23, "", "2f", " ms", 100, 10, 6000, 2000);
        createParameter(24, "", "2f", " ms", 100, 10, 6000, 2000);
        createParameter(25, "", "2f", " ms", 100, 10, 6000, 2000);


        createParameter(26, "Factory Reset", "factoryReset", "", 1, 1, 1, 0);
        createParameter(27, "Bluetooth Name", "bleScanName", "", 1, 1, 1, 0);

    }


    //This function is used to define available parameters. Just add a new line for each for a new parameter!
    void createParameter(int param,
                         String labelString,
                         String pType,
                         String pSuffix,
                         int major,
                         int minor,
                         int max,
                         int min)
    {

        // Appends one entry to each parallel list. Nothing rejects a repeated param number or an
        // empty label.
        paramLabelString.add(labelString);
        paramType.add(pType);
        paramSuffix.add(pSuffix);
        incrMajor.add(major);
        incrMinor.add(minor);
        maxValue.add(max);
        minValue.add(min);

        //Set the variable for the parameter if the one being created is available
        if (labelString.equals("Rate Of Fire")) { rofParam = param; }
        if (labelString.equals("ROF Cap On/Off")) { capEnableParam = param; }
        if (labelString.equals("Eye Threshold")) {eyeThreshParam = param; }
        if (pType.equals("FireMode")) {firingModeParam = param; }
    }


    /**
     * The lists stay empty until buildAllParameters runs.
     */
    public zH0_Axe() {

        //Nothing for constructor yet

    }
}
