/*
 * Builds the configuration tables for one board type: the menu button and page titles, the
 * firing-mode names, which parameter numbers appear on each page, and each parameter's label,
 * display type, suffix, step sizes and range. buildAllParameters empties every list, then refills
 * it in a fixed order, so it can be called again without duplicating entries. Each createParameter
 * call appends one entry to seven parallel lists, which keeps them aligned by call order. The same
 * calls also record the numbers of a few key parameters in int fields.
 */
package com.gallera.scifiboard;

import java.util.ArrayList;

/**
 * Holds no data until buildAllParameters runs, since the constructor fills nothing.
 */
public class zE0_Excalibur {

    //Excalibur
    final ArrayList <Integer> page1Params = new ArrayList<>();
    final ArrayList <Integer> page2Params = new ArrayList<>();
    final ArrayList <Integer> page3Params = new ArrayList<>();
    final ArrayList <Integer> page4Params = new ArrayList<>();
    final ArrayList <Integer> page7Params = new ArrayList<>();
    final ArrayList <Integer> page8Params = new ArrayList<>();
    final ArrayList <Integer> page9Params = new ArrayList<>();

    /**
     * These seven lists are filled together by createParameter, so the same position in each
     * refers to one parameter; they must stay the same length.
     */
    final ArrayList <Integer> incrMajor = new ArrayList<>();
    final ArrayList <Integer> incrMinor = new ArrayList<>();
    final ArrayList <Integer> maxValue = new ArrayList<>();
    final ArrayList <Integer> minValue = new ArrayList<>();
    final ArrayList <String> buttonTitles = new ArrayList<>();
    final ArrayList <String> pageTitles = new ArrayList<>();
    final ArrayList <String> paramLabelString = new ArrayList<>();
    final ArrayList <String> paramType = new ArrayList<>();
    final ArrayList <String> paramSuffix = new ArrayList<>();
    final ArrayList <String> firingModes = new ArrayList<>();
    //The parameter reference is used to track parameters if they get re-arranged.
    int firingModeParam = 0;
    /**
     * These fields are set only when createParameter sees a matching label or type, and
     * buildAllParameters never resets them, so an unmatched rebuild leaves the earlier value in
     * place.
     */
    int rofParam = 0;
    int eyeThreshParam = 0;
    int capEnableParam = 0;
    int chargable = 0;


    /**
     * Clears before adding: without the clears, a second call would append a second copy of every
     * title, mode and parameter after the first.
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

        // Reset on every build, and nothing later in this method changes it, so the value after a
        // build is always 0.
        chargable = 0;  //default for non-chargable


        // The nine button titles and nine page titles are added in matching order, so position 5
        // pairs the "Eye View" button with the "Eye View" page.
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


        // Thirteen modes are listed, and parameter 3 below allows 1 to 13, one value per mode;
        // adding a mode here needs that max raised to match.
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


        //*********************************** Page 1 - Firing Options

        page1Params.add(1);  //1 ROF
        page1Params.add(2);  //2 ROF Cap
        page1Params.add(3);  //3 Firing Mode

        //Ramping Params
        page7Params.add(4); //User % Ramping
        // Parameters 6, 7 and 8 appear on both page 7 and page 8, so editing one shows the same
        // entry on either page.
        page7Params.add(6);  //Ramp Start Shots
        page7Params.add(7);  //Start Shots Rof
        page7Params.add(8);  //Reset Rof
        //Ramping, 3 Shot Params
        page8Params.add(5);  //Max Burst
        page8Params.add(6);  //Ramp Start Shots
        page8Params.add(7);  //Start Shots Rof
        page8Params.add(8);  //Reset Rof

        // Page 9 reuses parameter 5, the one page 8 lists first.
        page9Params.add(5); //Burst Ramp


        //***********************************************************************   Page 2 - Timing Options
        page2Params.add(9);   //Sear time
        page2Params.add(10);   //cocking delay
        page2Params.add(11);   //cocking sol on
        page2Params.add(12);   //cocking sol off

        //*********************************** Page 3 - Trigger & Eye Options
        page3Params.add(13);   //13 Trigger Delay
        page3Params.add(14);   //14 Trigger Dwell
        page3Params.add(15);   //15 Eye Threshold
        page3Params.add(16);  //Eye Delay
        page3Params.add(17);  //Eye Dwell
        page3Params.add(18);  //Ball In Place Time
        page3Params.add(19);  //Eye Timeout
        page3Params.add(20);  //Eye Hardware

        //*********************************** Page 4 - Other options
        page4Params.add(26); //Factory Defaults
        page4Params.add(27); //Scan BLE Name




        //Param, name, type, suffix, major, minor, max, min
        createParameter(1, "Rate Of Fire", "2f", " bps", 100, 10, 2500, 400); //Index 0
        // Example of the step and range arguments: Rate Of Fire runs from 400 to 2500 with a major
        // step of 100, so 21 major steps cover the full range, or 210 minor steps of 10.
        createParameter(2, "ROF Cap On/Off", "EnableDisable", "", 1, 1, 1, 0);
        // Setting the type to "FireMode" is what makes createParameter store 3 in firingModeParam.
        createParameter(3, "Firing Mode", "FireMode", "", 1, 1, 13, 1);
        createParameter(4,"User Ramp %", "Constant", " %", 100, 10, 600, 100);
        createParameter(5, "Max Burst", "Constant", " shots", 1, 1, 5, 2);
        createParameter(6, "Ramp Start Shots", "Constant", " shots", 1, 1, 12, 2);
        createParameter(7, "Start Shots ROF", "2f", " bps", 100, 10, 1000, 100);
        createParameter(8, "Ramp Reset ROF", "2f", " bps", 100, 10, 1000, 100);
        createParameter(9, "Sear On Time", "2f", " ms", 100, 10, 1200, 0);
        createParameter(10, "Cocking Delay", "2f", " ms", 100, 10, 3000, 0);
        createParameter(11, "Cocking Solenoid On", "2f", " ms", 100, 10, 12000, 2000);
        createParameter(12, "Cocking Solenoid Off", "2f", " ms", 100, 10, 6000, 2000);

        createParameter(13, "Trigger Delay", "2f", " ms", 100, 10, 500, 0);
        createParameter(14, "Trigger Dwell", "2f", " ms", 100, 10, 500, 0);
        createParameter(15, "Eye Threshold", "Constant", "", 100, 10, 1000, 200);
        createParameter(16, "Eye Delay", "2f", " ms", 100, 10, 500, 0);
        createParameter(17, "Eye Dwell", "2f", " ms", 100, 10, 500, 0);
        createParameter(18, "Ball In Place Dly", "2f", " ms", 100, 10, 1000, 0);
        createParameter(10, "Eye Timeout", "Constant", " ms", 500, 50, 2000, 100);
        createParameter(20, "Eye Hardware", "Constant", "", 1, 1, 3, 0);

        // These entries have empty labels but still take a position in every parallel list, which
        // keeps the later entries at their call-order positions.
        createParameter(21, "", "Constant", " %", 10, 1, 100, 0);
        createParameter(22, "", "Constant", " %", 10, 1, 100, 0);
        createParameter(21, "", "Constant", "", 1, 1, 3, 0);
        createParameter(24, "", "2f", " ms", 100, 10, 6000, 2000);
        createParameter(25, "", "2f", " ms", 100, 10, 6000, 2000);


        // The last two calls land at positions 25 and 26 and are the entries page 4 refers to as
        // 26 and 27.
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

        // Storage is by call order, not by the param argument: the first call goes to position 0
        // and the twenty-seventh to position 26. The param value is used only by the checks below.
        paramLabelString.add(labelString);
        paramType.add(pType);
        paramSuffix.add(pSuffix);
        incrMajor.add(major);
        incrMinor.add(minor);
        maxValue.add(max);
        minValue.add(min);

        //Set the variable for the parameter if the one being created is available
        if (labelString.equals("Rate Of Fire")) { rofParam = param; }
        // Matches are exact and case-sensitive, so renaming one of these labels stops the matching
        // field from being set.
        if (labelString.equals("ROF Cap On/Off")) { capEnableParam = param; }
        if (labelString.equals("Eye Threshold")) {eyeThreshParam = param; }
        if (pType.equals("FireMode")) {firingModeParam = param; }
    }

    /**
     * Does no setup, so buildAllParameters must be called before any list is read.
     */
    public zE0_Excalibur() {
        //Nothing for constructor yet
    }
}
