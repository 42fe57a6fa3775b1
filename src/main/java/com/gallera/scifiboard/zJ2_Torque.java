package com.gallera.scifiboard;

import java.util.ArrayList;

/**
 * Same layout as the other Torque tables, but with 24 parameters, ten firing modes, and entries on
 * the God Mode and User Burst pages.
 */
public class zJ2_Torque {
    final ArrayList<Integer> page1Params = new ArrayList<>();    //parameter indexes on firing page
    final ArrayList<Integer> page2Params = new ArrayList<>();    //parameter indexes on timing page
    final ArrayList<Integer> page3Params = new ArrayList<>();    //parameter indexes on trigger page
    final ArrayList<Integer> page4Params = new ArrayList<>();    //parameter indexes on other page
    final ArrayList<Integer> page7Params = new ArrayList<>();    //parameter indexes on user ramp page
    final ArrayList<Integer> page8Params = new ArrayList<>();    //parameter indexes on god mode page

    final ArrayList<Integer> page9Params = new ArrayList<>();    //parameter indexes on user burst page
    /**
     * Filled only through createParameter, so these seven lists always have equal length and
     * position k in each is one parameter.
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
     * Not reset by buildAllParameters. If a label below stops matching, the field keeps the value
     * from the last build, or the initial 0.
     */
    int firingModeParam = 0; //we need to track some params to separately populate the firing page dynamically
    int rofParam = 0;
    int eyeThreshParam = 0;
    int capEnableParam = 0;
    int chargable=0;

    /**
     * Clears come before any add, so repeated calls rebuild the same contents rather than
     * appending duplicates.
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


        // Nine buttons and nine page titles in matching order. page7Params, page8Params and
        // page9Params belong to positions 6, 7 and 8.
        buttonTitles.add("Firing");
        buttonTitles.add("Timing");
        buttonTitles.add("Trigger & Eye");
        buttonTitles.add("Other");
        buttonTitles.add("Profiles");   //profiles page
        buttonTitles.add("Sensors");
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

        // Auto-Response is fourth in this list. The Firing Mode row allows 1 to 10, one value per
        // name, so a new name needs that MAX raised.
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

        page1Params.add(1);   //rate of fire goes first on list
        page1Params.add(2);   //off ball rof goes second on list
        page1Params.add(3);   //caps enable/disable goes third
        page1Params.add(4);   //mode goes fourth
        page1Params.add(5);   //gmode enable/disable goes fifth

        // Index 7 is skipped here. Indexes 8, 9 and 10 also appear in page8Params: the same index
        // on two pages edits one entry, not a copy.
        page7Params.add(6);   //ramp start percent
        page7Params.add(8);   //ramp start shots
        page7Params.add(9);   //ramp start shots rof
        page7Params.add(10);   //ramp rest (off ball) rof

        page8Params.add(7);   //max burst
        page8Params.add(8);   //ramp start shots
        page8Params.add(9);   //ramp start shots rof
        page8Params.add(10);   //ramp rest (off ball) rof

        page9Params.add(7);   //max burst

        page2Params.add(11);   //solenoid max dwell

        page3Params.add(14);   //trigger delay
        page3Params.add(15);  //trigger dwell
        page3Params.add(16);  //eye sensitivity
        page3Params.add(17);  //eye delay
        page3Params.add(18);  //eye dwell
        page3Params.add(19);  //ball in place delay
        // Index 20 is left out, so this page jumps from 19 to 21.
        page3Params.add(21);  //eye hardware

        page4Params.add(22);   //led brightness
        page4Params.add(23);  //factory reset
        page4Params.add(24);  //bluetooth name


//                  INDEX  LABEL            TYPE        UNITS  MAJOR MINOR MAX MIN

        createParameter(1, "Rate Of Fire",  "2f",           " bps", 100, 10, 2500, 500);
        createParameter(2, "ROF Eye Off",   "2f",           " bps", 100, 10, 2500, 500);
        createParameter(3, "ROF Cap On/Off","EnableDisable","", 1, 1, 1, 0);
        createParameter(4, "Firing Mode",   "FireMode", "", 1, 1, 10, 1);
        createParameter(5, "G-Mode",        "EnableDisable","", 1, 1, 1, 0);
        createParameter(6, "User Ramp %",   "Constant", " %", 100, 10, 600, 100);
        createParameter(7, "Max Burst",     "Constant", " shots", 1, 1, 10, 1);
        createParameter(8, "Ramp Start Shots",     "Constant", " shots", 1, 1, 10, 1);
        createParameter(9, "Start Shots ROF",         "2f",       " bps", 100, 10, 1200, 200);
        createParameter(10, "Ramp Reset ROF",         "2f",       " bps", 100, 10, 1000, 100);
        createParameter(11, "Solenoid Max Dwell",  "2f",       " ms", 100, 10, 3000, 0);

        // Rows 12, 13 and 20 have empty labels and are on no page. They still hold positions 11,
        // 12 and 19, so every later index keeps its place.
        createParameter(12, "",  "2f",      " ms", 100, 10, 1000, 0);
        createParameter(13, "",   "2f", " ms", 100, 10, 6000, 2000);

        createParameter(14, "Trigger Delay",    "2f",   " ms", 100, 10, 500, 0);
        createParameter(15, "Trigger Dwell",    "2f",   " ms", 100, 10, 500, 0);

        createParameter(16, "Eye Threshold",    "Constant", "", 100, 10, 1000, 200);
        createParameter(17, "Eye Delay",        "2f",   " ms", 100, 10, 500, 0);
        createParameter(18, "Eye Dwell",        "2f",   " ms", 100, 10, 500, 0);

        createParameter(19, "Ball In Place Dly","2f", " ms", 100, 10, 1000, 0);
        createParameter(20, "",                 "Constant", " ms", 500, 50, 2000, 100);
        createParameter(21, "Eye Hardware",     "Constant", "", 1, 1, 3, 2);
        createParameter(22, "Led Brightness",   "Constant", " %", 10, 1, 100, 0);
        // The type here is "factoryReset" rather than "EnableDisable", though the range is still 0
        // to 1.
        createParameter(23, "Factory Reset","factoryReset", "", 1, 1, 1, 0);
        createParameter(24, "Bluetooth Name","bleScanName", "", 1, 1, 1, 0);

    }
    /**
     * The index argument is used only for the remembered fields. Each call appends, so the n-th
     * call lands at position n-1. Calls run 1..24 in order, so Eye Threshold (16) sits at position
     * 15.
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
        // Exact text match, or type for the firing mode. A renamed label leaves its field unset,
        // and a null label throws.
        if(label.equals("ROF Cap On/Off"))
            capEnableParam=index;
        if(label.equals("Eye Threshold"))
            eyeThreshParam=index;
        if(type.equals("FireMode"))
            firingModeParam=index;
    }
}
