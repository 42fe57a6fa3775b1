/*
 * Builds the menu description for an open-bolt board: button and page titles, firing-mode names,
 * which parameter numbers appear on each page, and each parameter's display and range data.
 * buildAllParameters empties every list and refills it in a fixed order, calling createParameter
 * once per parameter. createParameter appends to seven parallel lists and records four tracked
 * parameter numbers in int fields. The firmwareVersion argument picks the definition of parameter
 * 11. Callers read the results, so buildAllParameters must run before any list or tracked field is
 * used.
 */
package com.gallera.scifiboard;

import java.util.ArrayList;

public class zV0_Universal_OpenBolt {
    /**
     * Page lists hold parameter numbers as passed to createParameter, not positions in the
     * parallel lists.
     */
    final ArrayList<Integer> page1Params = new ArrayList<>();
    final ArrayList<Integer> page2Params = new ArrayList<>();
    final ArrayList<Integer> page3Params = new ArrayList<>();
    final ArrayList<Integer> page4Params = new ArrayList<>();
    final ArrayList<Integer> page7Params = new ArrayList<>();
    final ArrayList<Integer> page8Params = new ArrayList<>();
    final ArrayList<Integer> page9Params = new ArrayList<>();
    /**
     * Position i in each of these lists, and in the label, type and suffix lists, belongs to the
     * i-th createParameter call.
     */
    final ArrayList<Integer> incrMajor= new ArrayList<>();
    final ArrayList<Integer> incrMinor= new ArrayList<>();
    final ArrayList<Integer> maxValue= new ArrayList<>();
    final ArrayList<Integer> minValue= new ArrayList<>();
    /**
     * Titles pair by position, but at position six the button reads "Eye View" while the page
     * reads "Sensors".
     */
    final ArrayList<String> buttonTitles=new ArrayList<>();
    final ArrayList<String> pageTitles=new ArrayList<>();
    final ArrayList<String> paramLabelString=new ArrayList<>();
    final ArrayList<String> paramType=new ArrayList<>();
    final ArrayList<String> paramSuffix=new ArrayList<>();
    final ArrayList<String> firingModes=new ArrayList<>();
    /**
     * Stay 0 until a createParameter call matches their label or type.
     */
    int firingModeParam=0;
    int rofParam=0;
    int eyeThreshParam=0;
    int capEnableParam=0;
    int chargable=0;

    void buildAllParameters(float firmwareVersion)
    {
        // Clearing first makes a repeated call rebuild the same contents instead of appending a
        // second copy.
        buttonTitles.clear();pageTitles.clear();page1Params.clear();page2Params.clear();page3Params.clear();page4Params.clear();page7Params.clear();page8Params.clear();page9Params.clear();paramLabelString.clear();paramType.clear();paramSuffix.clear();firingModes.clear();incrMajor.clear();incrMinor.clear();maxValue.clear();minValue.clear();
        chargable=0;
        buttonTitles.add("Firing");buttonTitles.add("Timing");buttonTitles.add("Trigger & Eye");buttonTitles.add("Other");buttonTitles.add("Profiles");buttonTitles.add("Eye View");buttonTitles.add("User % Ramp");buttonTitles.add("God Mode");buttonTitles.add("User Burst");
        pageTitles.add("Firing Options");pageTitles.add("Timing Options");pageTitles.add("Trigger & Eye Options");pageTitles.add("Other Options");pageTitles.add("Profiles");pageTitles.add("Sensors");pageTitles.add("User % Ramp");pageTitles.add("God Mode");pageTitles.add("User Burst");
        // Ten names, matching the 1 to 10 range of the Firing Mode parameter below.
        firingModes.add("Semi-Auto");firingModes.add("Full-Auto");firingModes.add("3-Shot Burst");firingModes.add("Auto-Response");firingModes.add("PSP Ramping");firingModes.add("Millennium Ramp");firingModes.add("NXL Ramping");firingModes.add("User % Ramping");firingModes.add("God Mode");firingModes.add("User Burst");
        // Page one lists four parameters here, including "ROF Eye Off" (number 2), so later
        // numbers are one higher than in the closed-bolt layout.
        page1Params.add(1);page1Params.add(2);page1Params.add(3);page1Params.add(4);
        page7Params.add(5);page7Params.add(7);page7Params.add(8);page7Params.add(9);
        page8Params.add(6);page8Params.add(7);page8Params.add(8);page8Params.add(9);
        page9Params.add(6);
        page2Params.add(10);page2Params.add(11);page2Params.add(12);page2Params.add(13);page2Params.add(14);page2Params.add(15);
        page3Params.add(16);page3Params.add(17);page3Params.add(18);page3Params.add(19);page3Params.add(20);page3Params.add(21);page3Params.add(22);
        page4Params.add(26);page4Params.add(27);


        //name type/String suffix increment_major increment_minor max_value min_value
        createParameter(1,"Rate Of Fire","2f"," bps",100,10,2500,400);
        createParameter(2,"ROF Eye Off","2f"," bps",100,10,2500,400);
        createParameter(3,"ROF Cap On/Off","EnableDisable","",1,1,1,0);
        // Its "FireMode" type sets firingModeParam to 4.
        createParameter(4,"Firing Mode","FireMode","",1,1,10,1);
        createParameter(5,"User Ramp %","Constant"," %",100,10,600,100);
        createParameter(6,"Max Burst","Constant"," shots",1,1,5,2);
        createParameter(7,"Ramp Start Shots","Constant"," shots",1,1,12,2);
        createParameter(8,"Start Shots ROF","2f"," bps",100,10,1000,100);
        createParameter(9,"Ramp Reset ROF","2f"," bps",100,10,1000,100);
        createParameter(10,"Solenoid Dwell","2f"," ms",100,10,3000,0);
        // Both branches use number 11, so list lengths and page2Params stay the same. For example,
        // 3.0f takes the else branch ("Solenoid Delay", 1500 to 5000), while 3.1f or higher gives
        // "Ignore Eye" (600 to 2000).
        if (firmwareVersion>=3.1f) {createParameter(11,"Ignore Eye","2f"," ms",100,10,2000,600);}
        else {createParameter(11,"Solenoid Delay","2f"," ms",100,10,5000,1500);}
        // "Constant" entries in seconds use steps of 5 and 1 over 0 to 60.
        createParameter(12,"FSDO 1 Delay","Constant"," sec",5,1,60,0);
        createParameter(13,"FSDO 1 Adds","2f"," ms",100,10,1000,0);
        createParameter(14,"FSDO 2 Delay","Constant"," sec",5,1,60,0);
        createParameter(15,"FSDO 2 Adds","2f"," ms",100,10,1000,0);
        createParameter(16,"Trigger Delay","2f"," ms",100,10,500,0);
        createParameter(17,"Trigger Dwell","2f"," ms",100,10,500,0);
        createParameter(18,"Eye Threshold","Constant","",100,10,1000,200);
        createParameter(19,"Eye Delay","2f"," ms",100,10,500,0);
        createParameter(20,"Eye Dwell","2f"," ms",100,10,500,0);
        createParameter(21,"Ball In Place Dly","2f"," ms",100,10,1000,0);
        createParameter(22,"Eye Hardware","Constant","",1,1,3,0);
        createParameter(23,"","2f"," ms",100,10,6000,2000);
        createParameter(24,"","2f"," ms",100,10,6000,2000);
        createParameter(25,"","2f"," ms",100,10,6000,2000);
        // Only these two numbers appear in page4Params.
        createParameter(26,"Factory Reset","factoryReset","",1,1,1,0);
        createParameter(27,"Bluetooth Name","bleScanName","",1,1,1,0);


    }

    /**
     * Appends to every parallel list in call order and keeps parameterNumber only for tracked
     * settings, so the last matching call sets each field.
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

        // In this build the checks give rofParam 1, capEnableParam 3, eyeThreshParam 18 and
        // firingModeParam 4.
        if (labelString.equals("Rate Of Fire")) {rofParam=parameterNumber;}
        if (labelString.equals("ROF Cap On/Off")) {capEnableParam=parameterNumber;}
        if (labelString.equals("Eye Threshold")) {eyeThreshParam=parameterNumber;}
        if (type.equals("FireMode")) {firingModeParam=parameterNumber;}
    }
}
