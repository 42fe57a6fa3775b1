/*
 * Builds the menu description for a closed-bolt board: button and page titles, firing-mode names,
 * which parameter numbers appear on each page, and each parameter's display and range data.
 * buildAllParameters empties every list, then refills them in a fixed order and calls
 * createParameter once per parameter. createParameter appends to seven parallel lists and records
 * the numbers of four tracked parameters in int fields. Callers read these lists and fields, so
 * buildAllParameters must run first; until then every list is empty and every tracked number is 0.
 */
package com.gallera.scifiboard;

import java.util.ArrayList;

public class zU0_Universal_ClosedBolt {
    /**
     * Page lists hold parameter numbers, the same numbers passed as the first argument of
     * createParameter, not positions in the parallel lists.
     */
    final ArrayList<Integer> page1Params = new ArrayList<>();
    final ArrayList<Integer> page2Params = new ArrayList<>();
    final ArrayList<Integer> page3Params = new ArrayList<>();
    final ArrayList<Integer> page4Params = new ArrayList<>();
    final ArrayList<Integer> page7Params = new ArrayList<>();
    final ArrayList<Integer> page8Params = new ArrayList<>();
    final ArrayList<Integer> page9Params = new ArrayList<>();
    /**
     * These seven lists are parallel to paramLabelString, paramType and paramSuffix: position i in
     * each describes the i-th createParameter call, so all stay the same length.
     */
    final ArrayList<Integer> incrMajor= new ArrayList<>();
    final ArrayList<Integer> incrMinor= new ArrayList<>();
    final ArrayList<Integer> maxValue= new ArrayList<>();
    final ArrayList<Integer> minValue= new ArrayList<>();
    /**
     * Button and page titles are matched by position; for example the third button "Trigger & Eye"
     * pairs with the third page "Trigger & Eye Options".
     */
    final ArrayList<String> buttonTitles=new ArrayList<>();
    final ArrayList<String> pageTitles=new ArrayList<>();
    final ArrayList<String> paramLabelString=new ArrayList<>();
    final ArrayList<String> paramType=new ArrayList<>();
    final ArrayList<String> paramSuffix=new ArrayList<>();
    final ArrayList<String> firingModes=new ArrayList<>();
    /**
     * The parameter numbers of four tracked settings, set by createParameter when a label or type
     * matches, and 0 until then.
     */
    int firingModeParam=0;
    int rofParam=0;
    int eyeThreshParam=0;
    int capEnableParam=0;
    /**
     * Reset to 0 on every build and not assigned anywhere else in this class.
     */
    int chargable=0;

    void buildAllParameters()
    {
        // Emptying everything first lets the method be called again without duplicating entries,
        // since every step below only appends.
        buttonTitles.clear();pageTitles.clear();page1Params.clear();page2Params.clear();page3Params.clear();page4Params.clear();page7Params.clear();page8Params.clear();page9Params.clear();paramLabelString.clear();paramType.clear();paramSuffix.clear();firingModes.clear();incrMajor.clear();incrMinor.clear();maxValue.clear();minValue.clear();
        chargable=0;
        buttonTitles.add("Firing");buttonTitles.add("Timing");buttonTitles.add("Trigger & Eye");buttonTitles.add("Other");buttonTitles.add("Profiles");buttonTitles.add("Eye View");buttonTitles.add("User % Ramp");buttonTitles.add("God Mode");buttonTitles.add("User Burst");
        pageTitles.add("Firing Options");pageTitles.add("Timing Options");pageTitles.add("Trigger & Eye Options");pageTitles.add("Other Options");pageTitles.add("Profiles");pageTitles.add("Eye View");pageTitles.add("User % Ramp");pageTitles.add("God Mode");pageTitles.add("User Burst");
        // Twelve names here plus "Select Fire" give thirteen, matching the 1 to 13 range of the
        // Firing Mode parameter.
        firingModes.add("Semi-Auto");firingModes.add("Full-Auto");firingModes.add("3-Shot Burst");firingModes.add("Auto-Response");firingModes.add("PSP Ramping");firingModes.add("Millennium Ramp");firingModes.add("NXL Ramping");firingModes.add("User % Ramping");firingModes.add("God Mode");firingModes.add("User Burst");firingModes.add("Classic Mode");firingModes.add("Sniper Mode");
        firingModes.add("Select Fire");
        // Pages one to four and seven to nine are filled here; pages five and six ("Profiles",
        // "Eye View") get no parameter list.
        page1Params.add(1);page1Params.add(2);page1Params.add(3);
        page7Params.add(4);page7Params.add(6);page7Params.add(7);page7Params.add(8);
        page8Params.add(5);page8Params.add(6);page8Params.add(7);page8Params.add(8);
        page9Params.add(5);
        page2Params.add(9);page2Params.add(10);page2Params.add(11);page2Params.add(12);
        page3Params.add(13);page3Params.add(14);page3Params.add(15);page3Params.add(16);page3Params.add(17);page3Params.add(18);page3Params.add(19);page3Params.add(20);
        page4Params.add(26);page4Params.add(27);

        //name type/String suffix increment_major increment_minor max_value min_value
        createParameter(1,"Rate Of Fire","2f"," bps",100,10,2500,400);
        // A range of 0 to 1 with steps of 1 gives exactly two settings for this on/off type.
        createParameter(2,"ROF Cap On/Off","EnableDisable","",1,1,1,0);
        // Its "FireMode" type makes createParameter store 3 in firingModeParam.
        createParameter(3,"Firing Mode","FireMode","",1,1,13,1);
        createParameter(4,"User Ramp %","Constant"," %",100,10,600,100);
        createParameter(5,"Max Burst","Constant"," shots",1,1,5,2);
        createParameter(6,"Ramp Start Shots","Constant"," shots",1,1,12,2);
        createParameter(7,"Start Shots ROF","2f"," bps",100,10,1000,100);
        createParameter(8,"Ramp Reset ROF","2f"," bps",100,10,1000,100);
        createParameter(9,"Sear On Time","2f"," ms",100,10,1200,0);
        createParameter(10,"Cocking Delay","2f"," ms",100,10,3000,0);
        createParameter(11,"Cocking Solenoid On","2f"," ms",100,10,12000,2000);
        createParameter(12,"Cocking Solenoid Off","2f"," ms",100,10,6000,2000);
        createParameter(13,"Trigger Delay","2f"," ms",100,10,500,0);
        createParameter(14,"Trigger Dwell","2f"," ms",100,10,500,0);
        createParameter(15,"Eye Threshold","Constant","",100,10,1000,200);
        createParameter(16,"Eye Delay","2f"," ms",100,10,500,0);
        createParameter(17,"Eye Dwell","2f"," ms",100,10,500,0);
        createParameter(18,"Ball In Place Dly","2f"," ms",100,10,1000,0);
        createParameter(10,"Eye Timeout","Constant"," ms",500,50,2000,100);
        createParameter(20,"Eye Hardware","Constant","",1,1,3,0);
        createParameter(21,"","Constant"," %",10,1,100,0);
        createParameter(22,"","Constant"," %",10,1,100,0);
        createParameter(21,"","Constant","",1,1,3,0);
        createParameter(24,"","2f"," ms",100,10,6000,2000);
        createParameter(25,"","2f"," ms",100,10,6000,2000);

        // These two entries use their own types and are the only members of page4Params.
        createParameter(26,"Factory Reset","factoryReset","",1,1,1,0);
        createParameter(27,"Bluetooth Name","bleScanName","",1,1,1,0);


    }

    /**
     * Appends one value to each of the seven parallel lists, so the entry's position comes from
     * call order, not from parameterNumber. parameterNumber is kept only when the label or type
     * matches a tracked setting; when several calls match, the last one wins.
     */
    void createParameter(int parameterNumber, String labelString, String type, String suffixString, int increment_major, int increment_minor, int maxVal, int minVal)
    {
        paramLabelString.add(labelString);
        paramType.add(type);
        paramSuffix.add(suffixString);
        incrMajor.add(increment_major);
        incrMinor.add(increment_minor);
        maxValue.add(maxVal);
        minValue.add(minVal);

        // In this build these checks give rofParam 1, capEnableParam 2, eyeThreshParam 15 and
        // firingModeParam 3.
        if (labelString.equals("Rate Of Fire")) {rofParam=parameterNumber;}
        if (labelString.equals("ROF Cap On/Off")) {capEnableParam=parameterNumber;}
        if (labelString.equals("Eye Threshold")) {eyeThreshParam=parameterNumber;}
        if (type.equals("FireMode")) {firingModeParam=parameterNumber;}
    }
}
