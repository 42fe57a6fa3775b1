package com.gallera.scifiboard;

import java.util.ArrayList;

/**
 * Holds the editable parameters and the page layout as parallel lists. Every list is empty until
 * buildAllParameters runs.
 */
public class zJ0_Torque {
    final ArrayList<Integer> page1Params = new ArrayList<>();    //parameter indexes on firing page
    final ArrayList<Integer> page2Params = new ArrayList<>();    //parameter indexes on timing page
    final ArrayList<Integer> page3Params = new ArrayList<>();    //parameter indexes on trigger page
    final ArrayList<Integer> page4Params = new ArrayList<>();    //parameter indexes on other page
    final ArrayList<Integer> page7Params = new ArrayList<>();    //parameter indexes on user ramp page
    final ArrayList<Integer> page8Params = new ArrayList<>();    //parameter indexes on god mode page

    final ArrayList<Integer> page9Params = new ArrayList<>();    //parameter indexes on user burst page
    /**
     * These four lists and the three String lists below are filled together by createParameter, so
     * position k in each describes the same parameter.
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
     * These stay 0 until a matching row is created, and buildAllParameters never resets them. If a
     * label below stops matching, the field keeps the value from the previous build.
     */
    int firingModeParam = 0; //we need to track some params to separately populate the firing page dynamically
    int rofParam = 0;
    int eyeThreshParam = 0;
    int capEnableParam = 0;
    int chargable=0;

    /**
     * Every list is cleared before anything is added, so calling this again rebuilds the same
     * contents instead of appending duplicates.
     */
    void buildAllParameters(){    //master parameter build list
        buttonTitles.clear();
        pageTitles.clear();
        page1Params.clear();    //parameter indexes on firing page
        page2Params.clear();    //parameter indexes on timing page
        page3Params.clear();    //parameter indexes on trigger page
        page4Params.clear();    //parameter indexes on other page
        page7Params.clear();    //parameter indexes on user ramp page
        page8Params.clear();    //parameter indexes on god mode page
        page9Params.clear();    //parameter indexes on user burst page

        paramLabelString.clear();
        paramType.clear();
        paramSuffix.clear();
        firingModes.clear();
        incrMajor.clear();
        incrMinor.clear();
        maxValue.clear();
        minValue.clear();
        chargable=2;


        // buttonTitles and pageTitles have nine entries each, in the same order. The pageN lists
        // are numbered one above that position, so page7Params goes with position 6, "User %
        // Ramp".
        buttonTitles.add("Firing");
        buttonTitles.add("Timing");
        buttonTitles.add("Trigger & Eye");
        buttonTitles.add("Other");
        buttonTitles.add("Profiles");   //profiles page
        buttonTitles.add("Eye View");
        buttonTitles.add("User % Ramp");   //user percent page
        buttonTitles.add("God Mode");   //god mode %ROF page
        buttonTitles.add("User Burst");

        pageTitles.add("Firing Options");//config page love
        pageTitles.add("Timing Options");//config page love
        pageTitles.add("Trigger & Eye Options");//config page love
        pageTitles.add("Other Options"); //config page love
        pageTitles.add("Profiles"); //config page love
        pageTitles.add("Sensors");  //config page love
        pageTitles.add("User % Ramp");  //config page love, user percent page
        pageTitles.add("God Mode");  //config page love, god mode %ROF page
        pageTitles.add("User Burst");  //config page love, user burst page

        // The Firing Mode row allows 1 to 8, one value per name here. Adding a name means raising
        // that MAX too.
        firingModes.add("Semi-Auto");
        firingModes.add("Full-Auto");
        firingModes.add("3-Shot Burst");
        firingModes.add("PSP Ramping");
        firingModes.add("Millennium Ramp");
        firingModes.add("NXL Ramping");
        firingModes.add("User % Ramping");
        firingModes.add("Auto-Response");

        page1Params.add(1);   //rate of fire goes first on list
        page1Params.add(2);   //off ball rof goes second on list
        page1Params.add(3);   //caps enable/disable goes third
        page1Params.add(4);   //mode goes fourth
        // G-Mode is index 8 but is placed on the firing page. The God Mode and User Burst lists
        // get nothing in this table and stay empty after a build.
        page1Params.add(8);   //gmode enable/disable goes fifth

        page7Params.add(5);   //ramp start percent
        page7Params.add(6);   //ramp start shots
        page7Params.add(7);   //ramp rest (off ball) rof

        page2Params.add(9);   //solenoid max dwell

        page3Params.add(12);   //trigger delay
        page3Params.add(13);  //trigger dwell
        page3Params.add(14);  //eye sensitivity
        page3Params.add(15);  //eye delay
        page3Params.add(16);  //eye dwell
        page3Params.add(17);  //ball in place delay
        page3Params.add(18);  //eye timeout

        page3Params.add(19);  //eye hardware

        page4Params.add(20);   //led brightness
        page4Params.add(21);  //factory reset
        page4Params.add(22);  //bluetooth name


//                  INDEX  LABEL            TYPE        UNITS  MAJOR MINOR MAX MIN

        createParameter(1, "Rate Of Fire",   "2f",       " bps", 100, 10, 2500, 500);
        createParameter(2, "ROF Eye Off",   "2f",        " bps", 100, 10, 2500, 500);
        createParameter(3, "ROF Cap On/Off","EnableDisable", "", 1, 1, 1, 0);
        createParameter(4, "Firing Mode",   "FireMode", "", 1, 1, 8, 1);
        createParameter(5, "User Ramp %",   "Constant", " %", 100, 10, 600, 100);
        createParameter(6, "Ramp Start Shots",   "Constant", " shots", 1, 1, 10, 1);
        createParameter(7, "Ramp Reset ROF",   "2f", " bps", 100, 10, 1000, 100);

        createParameter(8, "G-Mode",        "EnableDisable", "", 1, 1, 1, 0);

        createParameter(9, "Solenoid Max Dwell",    "2f",       " ms", 100, 10, 3000, 0);

        // Rows 10 and 11 have no label and are on no page. They still take positions 9 and 10, so
        // Trigger Delay (12) keeps position 11.
        createParameter(10, "",    "2f",       " ms", 100, 10, 1000, 0);
        createParameter(11, "",    "2f",       " ms", 100, 10, 6000, 2000);

        createParameter(12, "Trigger Delay",    "2f",   " ms", 100, 10, 500, 0);
        createParameter(13, "Trigger Dwell",    "2f",   " ms", 100, 10, 500, 0);

        createParameter(14, "Eye Threshold",   "Constant", "", 100, 10, 1000, 200);
        createParameter(15, "Eye Delay",        "2f",   " ms", 100, 10, 500, 0);
        createParameter(16, "Eye Dwell",        "2f",   " ms", 100, 10, 500, 0);

        createParameter(17, "Ball In Place Dly",    "2f", " ms", 100, 10, 1000, 0);
        createParameter(18, "Eye Timeout",   "Constant", " ms", 500, 50, 2000, 100);
        createParameter(19, "Eye Hardware",    "Constant", "", 1, 1, 3, 2);

        createParameter(20, "Led Brightness",   "Constant", " %", 10, 1, 100, 0);
        createParameter(21, "Factory Reset",    "EnableDisable", "", 1, 1, 1, 0);
        createParameter(22, "Bluetooth Name","bleScanName", "", 1, 1, 1, 0);

    }
    /**
     * The index argument never picks a slot. Each call appends to all seven lists, so the n-th
     * call lands at position n-1. The table calls 1..22 in order, so index 12 sits at position 11.
     * Skipping or reordering a row shifts every later one.
     */
    void createParameter(int index, String label, String type, String suffix, int major, int minor, int max, int min){
                    paramLabelString.add(label);
                    paramType.add(type);
                    paramSuffix.add(suffix);
                    incrMajor.add(major);
                    incrMinor.add(minor);
                    maxValue.add(max);
                    minValue.add(min);
                    //we need to remember a few variables for managing next/prev parameter selctions and associated values
        if(label.equals("Rate Of Fire"))
                    rofParam=index;        //we need to remember rof, enable capacitor, eye threshold and firing mode
        // Matching is on exact label text, or on type for the firing mode. Renaming one of these
        // labels stops its field from being set, and a null label would throw here.
        if(label.equals("ROF Cap On/Off"))
                    capEnableParam=index;
        if(label.equals("Eye Threshold"))
                    eyeThreshParam=index;
        if(type.equals("FireMode"))
                    firingModeParam=index;
    }
}
