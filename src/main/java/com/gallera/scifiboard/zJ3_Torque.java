package com.gallera.scifiboard;

import java.util.ArrayList;

/**
 * Parameter table whose contents depend on the firmware version passed in. It has 27 parameters
 * and ten firing modes, with no LED row.
 */
public class zJ3_Torque {
    final ArrayList<Integer> page1Params = new ArrayList<>();    //parameter indexes on firing page
    final ArrayList<Integer> page2Params = new ArrayList<>();    //parameter indexes on timing page
    final ArrayList<Integer> page3Params = new ArrayList<>();    //parameter indexes on trigger page
    final ArrayList<Integer> page4Params = new ArrayList<>();    //parameter indexes on other page
    final ArrayList<Integer> page7Params = new ArrayList<>();    //parameter indexes on user ramp page
    final ArrayList<Integer> page8Params = new ArrayList<>();    //parameter indexes on god mode page

    final ArrayList<Integer> page9Params = new ArrayList<>();    //parameter indexes on user burst page
    /**
     * Filled only through createParameter, so these seven lists stay the same length and position
     * k in each is one parameter.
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
     * Not reset by buildAllParameters. If a label stops matching, the field keeps its old value.
     */
    int firingModeParam = 0; //we need to track some params to separately populate the firing page dynamically
    int rofParam = 0;
    int eyeThreshParam = 0;
    int capEnableParam = 0;
    int chargable=0;
    /**
     * fwVersion changes only the label and range of index 11. Everything is cleared first, so
     * rebuilding after the version changes leaves no rows from the earlier build.
     */
    void buildAllParameters(float fwVersion){    //master parameter build list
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


        // The pageN lists pair with button index N-1, so page7Params goes with index 6.
        buttonTitles.add("Firing");     //button index 0
        buttonTitles.add("Timing");     //button index 1
        buttonTitles.add("Trigger & Eye");  //button index 2
        buttonTitles.add("Other");      //button index 3
        buttonTitles.add("Profiles");   //button index 4
        buttonTitles.add("Sensors");    //button index 5
        buttonTitles.add("User % Ramp");   //button index 6, user percent page
        buttonTitles.add("God Mode");   //button index 7, god mode %ROF page
        buttonTitles.add("User Burst"); //button index 8, user burst page

        pageTitles.add("Firing Options");//config page love
        pageTitles.add("Timing Options");//config page love
        pageTitles.add("Trigger & Eye Options");//config page love
        pageTitles.add("Other Options"); //config page love
        pageTitles.add("Profiles"); //config page love
        pageTitles.add("Sensors");  //config page love
        pageTitles.add("User % Ramp");  //config page love, user percent page
        pageTitles.add("God Mode");  //config page love, god mode %ROF page
        pageTitles.add("User Burst");  //config page love, user burst page



        // Ten names here, matching the 1 to 10 range of the Firing Mode row. A new name needs that
        // MAX raised.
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
        // There is no G-Mode row in this table, so the firing page has four entries.
        page1Params.add(4);   //mode goes fourth

        page7Params.add(5);   //ramp start percent
        page7Params.add(7);   //ramp start shots
        page7Params.add(8);   //ramp start shots rof
        page7Params.add(9);   //ramp rest (off ball) rof

        // Indexes 6 to 9 also appear on the ramp page, and 6 on the burst page. Each is one entry
        // edited from several pages.
        page8Params.add(6);   //ballistic burst count
        page8Params.add(7);   //ramp start shots
        page8Params.add(8);   //ramp start shots rof
        page8Params.add(9);   //ramp rest (off ball) rof

        page9Params.add(6);   //ballistic burst count


        page2Params.add(10);   //solenoid dwell
        page2Params.add(11);   //ignore eye / solenoid delay
        page2Params.add(12);  //fsdo 1 delay
        page2Params.add(13);  //fsdo 1 adds
        page2Params.add(14);  //fsdo 2 delay
        page2Params.add(15);  //fsdo 2 adds

        page3Params.add(16);  //trigger delay
        page3Params.add(17);  //trigger dwell
        page3Params.add(18);  //eye sensitivity
        page3Params.add(19);  //eye delay
        page3Params.add(20);  //eye dwell
        page3Params.add(21);  //ball in place delay
        page3Params.add(22);  //eye hardware
        // There is no LED brightness row here, so the Other page holds only 26 and 27.
        page4Params.add(26);  //factory reset
        page4Params.add(27);  //bluetooth name


//                  INDEX  LABEL            TYPE        UNITS  MAJOR MINOR MAX MIN


        createParameter(1,  "Rate Of Fire",   "2f",        " bps", 100, 10, 2500, 400);      //index 1
        createParameter(2,  "ROF Eye Off",   "2f",         " bps", 100, 10, 2500, 400);
        createParameter(3,  "ROF Cap On/Off","EnableDisable", "", 1, 1, 1, 0);
        createParameter(4,  "Firing Mode",   "FireMode", "", 1, 1, 10, 1);

        createParameter(5,  "User Ramp %",   "Constant", " %", 100, 10, 600, 100);
        createParameter(6,  "Max Burst",   "Constant", " shots", 1, 1, 5, 2);
        createParameter(7,  "Ramp Start Shots",   "Constant", " shots", 1, 1, 12, 2);
        createParameter(8,  "Start Shots ROF",  "2f", " bps", 100, 10, 1000, 100);
        createParameter(9, "Ramp Reset ROF",  "2f"," bps", 100, 10, 1000, 100);

        createParameter(10, "Solenoid Dwell",    "2f",           " ms", 100, 10, 3000, 0);
        // Both branches create index 11, so every later position is the same whichever version is
        // passed. Example: 3.0 gets Solenoid Delay, 1500 to 5000; 3.1 or higher gets Ignore Eye,
        // 600 to 2000.
        if(fwVersion >= 3.1f)
            createParameter(11, "Ignore Eye",    "2f",           " ms", 100, 10, 2000, 600);
        else
            createParameter(11, "Solenoid Delay",    "2f",           " ms", 100, 10, 5000, 1500);

        // The delay rows are in seconds, 0 to 60, while the Adds rows between them are in ms.
        createParameter(12, "FSDO 1 Delay",    "Constant",           " sec", 5, 1, 60, 0);
        createParameter(13, "FSDO 1 Adds",    "2f",           " ms", 100, 10, 1000, 0);
        createParameter(14, "FSDO 2 Delay",    "Constant",           " sec", 5, 1, 60, 0);
        createParameter(15, "FSDO 2 Adds",    "2f",           " ms", 100, 10, 1000, 0);

        createParameter(16, "Trigger Delay",    "2f",   " ms", 100, 10, 500, 0);
        createParameter(17, "Trigger Dwell",    "2f",   " ms", 100, 10, 500, 0);

        createParameter(18, "Eye Threshold",    "Constant", "", 100, 10, 1000, 200);
        createParameter(19, "Eye Delay",        "2f",   " ms", 100, 10, 500, 0);
        createParameter(20, "Eye Dwell",        "2f",   " ms", 100, 10, 500, 0);
        createParameter(21, "Ball In Place Dly",    "2f", " ms", 100, 10, 1000, 0);
        createParameter(22, "Eye Hardware",    "Constant", "", 1, 1, 3, 2);

        // Rows 23 to 25 are unlabeled and on no page. They still hold positions 22 to 24, so
        // Factory Reset (26) stays at position 25.
        createParameter(23, "",    "2f",           " ms", 100, 10, 6000, 2000);
        createParameter(24, "",    "2f",          " ms", 100, 10, 6000, 2000);
        createParameter(25, "",    "2f",          " ms", 100, 10, 6000, 2000);
        createParameter(26, "Factory Reset",    "factoryReset", "", 1, 1, 1, 0);
        createParameter(27, "Bluetooth Name","bleScanName", "", 1, 1, 1, 0);

    }
    /**
     * The index argument never picks a slot. Each call appends, so the n-th call lands at position
     * n-1. Calls run 1..27 in order, so Firing Mode (4) sits at position 3. Dropping or reordering
     * a row shifts every later one.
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
        // Matching is on exact label text, or type for the firing mode. A renamed label leaves its
        // field unset, and a null label throws.
        if(label.equals("ROF Cap On/Off"))
            capEnableParam=index;
        if(label.equals("Eye Threshold"))
            eyeThreshParam=index;
        if(type.equals("FireMode"))
            firingModeParam=index;
    }
}
