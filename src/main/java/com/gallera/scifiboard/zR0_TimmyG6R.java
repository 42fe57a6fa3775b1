/*
 * Describes a board's settings screens as numbered parameters held in parallel lists (label,
 * display type, suffix, major and minor step, maximum, minimum), together with each screen's
 * parameter numbers and the button, page and firing-mode titles. Callers must run
 * buildAllParameters first; it clears every list, refills it in a fixed order and rebuilds
 * everything on each call. Each parameter goes through createParameter, which appends its
 * attributes and notes the numbers of the rate-of-fire, cap-enable, eye-threshold and firing-mode
 * parameters. The firmware version changes only parameter 11.
 */
package com.gallera.scifiboard;

import java.util.ArrayList;

public class zR0_TimmyG6R {
    // Parameter lists per screen
    final ArrayList<Integer> page1Params = new ArrayList<>();
    final ArrayList<Integer> page2Params = new ArrayList<>();
    final ArrayList<Integer> page3Params = new ArrayList<>();
    final ArrayList<Integer> page4Params = new ArrayList<>();
    /**
     * There is no list for screens 5 and 6, whose titles are "Profiles" and "Eye View"/"Sensors";
     * only screens 1–4 and 7–9 list parameters.
     */
    final ArrayList<Integer> page7Params = new ArrayList<>();
    final ArrayList<Integer> page8Params = new ArrayList<>();
    final ArrayList<Integer> page9Params = new ArrayList<>();

    // Parameter attributes
    final ArrayList<Integer> incrMajor = new ArrayList<>();
    final ArrayList<Integer> incrMinor = new ArrayList<>();
    /**
     * All seven attribute lists grow together in createParameter, so position n - 1 in each
     * describes parameter number n.
     */
    final ArrayList<Integer> maxValue = new ArrayList<>();
    final ArrayList<Integer> minValue = new ArrayList<>();

    // Button and Page Titles
    final ArrayList<String> buttonTitles = new ArrayList<>();
    final ArrayList<String> pageTitles = new ArrayList<>();
    final ArrayList<String> paramLabelString = new ArrayList<>();
    final ArrayList<String> paramType = new ArrayList<>();
    final ArrayList<String> paramSuffix = new ArrayList<>();
    final ArrayList<String> firingModes = new ArrayList<>();

    /**
     * Parameter numbers start at 1; each of these is 0 until buildAllParameters has called
     * createParameter.
     */
    int firingModeParam = 0;
    int rofParam = 0;
    int eyeThreshParam = 0;
    int capEnableParam = 0;
    /**
     * Set back to 0 on every build; no other code in this class writes it.
     */
    int chargable = 0;


    /**
     * Without the clears a repeat call would append duplicates and shift list positions away from
     * parameter numbers. The final lists are refilled in place, so references held elsewhere see
     * the rebuilt contents.
     */
    void buildAllParameters(float firmwareVersion) {
        // Clear out the Parameter ArrayLsits;
        this.buttonTitles.clear();
        this.pageTitles.clear();
        this.page1Params.clear();
        this.page2Params.clear();
        this.page3Params.clear();
        this.page4Params.clear();
        this.page7Params.clear();
        this.page8Params.clear();
        this.page9Params.clear();
        this.paramLabelString.clear();
        this.paramType.clear();
        this.paramSuffix.clear();
        this.firingModes.clear();
        this.incrMajor.clear();
        this.incrMinor.clear();
        this.maxValue.clear();
        this.minValue.clear();
        this.chargable = 0;

        // Button titles and page titles are both nine entries long and correspond by position.
        this.buttonTitles.add("Firing");
        this.buttonTitles.add("Timing");
        this.buttonTitles.add("Trigger & Eye");
        this.buttonTitles.add("Other");
        this.buttonTitles.add("Profiles");
        this.buttonTitles.add("Eye View");
        this.buttonTitles.add("User % Ramp");
        this.buttonTitles.add("God Mode");
        this.buttonTitles.add("User Burst");

        this.pageTitles.add("Firing Options");
        this.pageTitles.add("Timing Options");
        this.pageTitles.add("Trigger & Eye Options");
        this.pageTitles.add("Other Options");
        this.pageTitles.add("Profiles");
        this.pageTitles.add("Sensors");
        this.pageTitles.add("User % Ramp");
        this.pageTitles.add("God Mode");
        this.pageTitles.add("User Burst");

        this.firingModes.add("Semi-Auto");
        this.firingModes.add("Full-Auto");
        this.firingModes.add("3-Shot Burst");
        this.firingModes.add("Auto-Response");
        this.firingModes.add("PSP Ramping");
        this.firingModes.add("Millennium Ramp");
        this.firingModes.add("NXL Ramping");
        this.firingModes.add("User % Ramping");
        this.firingModes.add("God Mode");
        this.firingModes.add("User Burst");
        // The numbers stored here are parameter numbers; parameter 4 is at position 3 of each
        // attribute list, with range 1..10.
        this.page1Params.add(1);  // ROF
        this.page1Params.add(2);  // ROF Eye off
        this.page1Params.add(3);  // ROF Cap on/off
        this.page1Params.add(4);  // Firing Mode
        // User Ramp Parameters
        this.page7Params.add(5); // Ramp %
        // Pages 7 and 8 both list 7, 8 and 9, so both screens edit the same three values.
        this.page7Params.add(7); // Start Shots
        this.page7Params.add(8); // Ramp Start Shot ROF
        this.page7Params.add(9); // Ramp Reset ROF
        // God Mode Parameters
        this.page8Params.add(6); // Max Burst Shots
        this.page8Params.add(7); // Start Shots
        this.page8Params.add(8); // Ramp Start Shot ROF
        this.page8Params.add(9); // Ramp Reset ROF
        // User Burst Parameters
        this.page9Params.add(6);

        this.page2Params.add(10); // Solenoid Dwell Time
        this.page2Params.add(11); // Ignore Eye / Solenoid Delay
        this.page2Params.add(12); // FSDO 1 Delay
        this.page2Params.add(13); // FSDO 1 Adds
        this.page2Params.add(14); // FSDO 2 Delay
        this.page2Params.add(15); // FSDO 2 Adds

        this.page3Params.add(16); // Trigger Delay
        this.page3Params.add(17); // Trigger Dwell
        this.page3Params.add(18); // Eye Threshold
        this.page3Params.add(19); // Eye Dly
        this.page3Params.add(20); // Eye Dwell
        this.page3Params.add(21); // Ball In Place Dly
        this.page3Params.add(22); // Eye Hardware type

        this.page4Params.add(26); // Factory Reset
        this.page4Params.add(27); // Blue Tooth Name

        // Creation must follow number order 1..27 from empty lists, because an entry's position
        // comes from call order, not from the index argument; one missing or swapped call shifts
        // every later parameter. After the suffix come major step, minor step, maximum and
        // minimum.
        this.createParameter(1, "Rate Of Fire", "2f", " bps", 100, 10, 2500, 400);
        this.createParameter(2, "ROF Eye Off", "2f", " bps", 100, 10, 2500, 400);
        this.createParameter(3, "ROF Cap On/Off", "EnableDisable", "", 1, 1, 1, 0);
        // Its ten allowed values, 1 to 10, match the ten firing-mode names.
        this.createParameter(4, "Firing Mode", "FireMode", "", 1, 1, 10, 1);
        this.createParameter(5, "User Ramp %", "Constant", " %", 100, 10, 600, 100);
        this.createParameter(6, "Max Burst", "Constant", " shots", 1, 1, 5, 2);
        this.createParameter(7, "Ramp Start Shots", "Constant", " shots", 1, 1, 12, 2);
        this.createParameter(8, "Start Shots ROF", "2f", " bps", 100, 10, 1000, 100);
        this.createParameter(9, "Ramp Reset ROF", "2f", " bps", 100, 10, 1000, 100);
        this.createParameter(10, "Solenoid Dwell", "2f", " ms", 100, 10, 3000, 0);
        // For example 3.1 yields "Ignore Eye" (600..2000) and 3.0 yields "Solenoid Delay"
        // (1500..5000); either way the parameter keeps number 11, which page 2 already lists.
        if (firmwareVersion >= 3.1F) {
            this.createParameter(11, "Ignore Eye", "2f", " ms", 100, 10, 2000, 600);
        } else {
            this.createParameter(11, "Solenoid Delay", "2f", " ms", 100, 10, 5000, 1500);
        }
        this.createParameter(12, "FSDO 1 Delay", "Constant", " sec", 5, 1, 60, 0);
        this.createParameter(13, "FSDO 1 Adds", "2f", " ms", 100, 10, 1000, 0);
        this.createParameter(14, "FSDO 2 Delay", "Constant", " sec", 5, 1, 60, 0);
        this.createParameter(15, "FSDO 2 Adds", "2f", " ms", 100, 10, 1000, 0);
        this.createParameter(16, "Trigger Delay", "2f", " ms", 100, 10, 500, 0);
        this.createParameter(17, "Trigger Dwell", "2f", " ms", 100, 10, 500, 0);
        this.createParameter(18, "Eye Threshold", "Constant", "", 100, 10, 1000, 200);
        this.createParameter(19, "Eye Delay", "2f", " ms", 100, 10, 500, 0);
        this.createParameter(20, "Eye Dwell", "2f", " ms", 100, 10, 500, 0);
        this.createParameter(21, "Ball In Place Dly", "2f", " ms", 100, 10, 1000, 0);
        // Minimum 2 and maximum 3 leave two allowed values.
        this.createParameter(22, "Eye Hardware", "Constant", "", 1, 1, 3, 2);
        // Parameters 23–25 carry no label and are on no page list, yet creating them keeps 26 and
        // 27 at positions 25 and 26.
        this.createParameter(23, "", "2f", " ms", 100, 10, 6000, 2000);
        this.createParameter(24, "", "2f", " ms", 100, 10, 6000, 2000);
        this.createParameter(25, "", "2f", " ms", 100, 10, 6000, 2000);
        this.createParameter(26, "Factory Reset", "factoryReset", "", 1, 1, 1, 0);
        this.createParameter(27, "Bluetooth Name", "bleScanName", "", 1, 1, 1, 0);
    }

    /**
     * Adds one entry to each attribute list; index is used only for the lookups below and does not
     * choose the position.
     */
    void createParameter(int index, String name, String typeOf, String suffix,
                         int increaseMajor, int increaseMinor, int max, int min) {
        this.paramLabelString.add(name);
        this.paramType.add(typeOf);
        this.paramSuffix.add(suffix);
        this.incrMajor.add(increaseMajor);
        this.incrMinor.add(increaseMinor);
        this.maxValue.add(max);
        this.minValue.add(min);
        // Remember the index of these special parameters for later reference.
        if (name.equals("Rate Of Fire"))
            this.rofParam = index;
        if (name.equals("ROF Cap On/Off"))
            this.capEnableParam = index;
        if (name.equals("Eye Threshold"))
            this.eyeThreshParam = index;
        // Firing mode is matched by type, the others by exact label text. Given the calls above:
        // rofParam 1, capEnableParam 3, eyeThreshParam 18, firingModeParam 4. buildAllParameters
        // never zeroes these, so if a label is renamed the earlier number stays.
        if (typeOf.equals("FireMode"))
            this.firingModeParam = index;
    }

}
