/*
 * Fills a reusable list with help paragraphs for one board setting, picked by exact,
 * case-sensitive match on the setting name. A caller runs generateHelpText and then reads
 * thisHelpText; each run clears the list first, so it holds only the latest call's text. Two
 * settings get the same text on any board, and the rest are looked up in one of two string
 * switches chosen by boardBootType, 0 for multi and 1 for single. A name the chosen switch doesn't
 * know gets one fallback paragraph, while any other boardBootType leaves the list empty unless the
 * name is shared.
 */
package com.gallera.scifiboard;

import java.util.ArrayList;

public class HelpText {
    /**
     * One entry per paragraph; most settings produce a single entry, and Firing Mode produces
     * several. The same list object is reused across calls, so a caller that keeps a reference
     * sees it change on the next call.
     */
    final ArrayList<String> thisHelpText = new ArrayList<>();

    /**
     * boardBootType picks the table (0 multi, 1 single) and thisSettingName must match a case
     * label character for character; a null name throws at the first equals call.
     */
    public void generateHelpText(int boardBootType, String thisSettingName) {
        // Without this clear, every call would append to the previous setting's paragraphs.
        thisHelpText.clear();   //clear help text for new help text
        // These two names are tested before boardBootType, so they get the same text for every
        // board type, including values other than 0 and 1.
        if (thisSettingName.equals("Factory Reset")) {
            thisHelpText.add("Factory Reset will reset all current marker settings to default values.  It will nor affect any saved profiles.");
        } else if (thisSettingName.equals("Bluetooth Name")) {
            thisHelpText.add("The Bluetooth Name is the text that appears when you app scans for Sci-Fi Boards.  This name can be changed by tapping the white box containing the current name.  The name is limited to 10 characters.");
        } else if (boardBootType == 0) {  // multi
            switch (thisSettingName) {
                // Texts for names present in both tables are written out twice, once per switch,
                // so a wording change must be made in both places.
                case "Rate Of Fire":
                    thisHelpText.add("This setting limits the Maximum Rate Of Fire, which is used if Rate Of Fire CAP is enabled.  When the marker is CAPPED no other setting will override this Maximum Rate Of Fire.  This is measured in Balls Per Second.");
                    break;
                case "ROF Cap On/Off":
                    thisHelpText.add("This setting enables or disables the Rate Of Fire CAP.  If set to Capped, the marker rate of fire will be limited to the Rate Of Fire setting.  If set to UNCAPPED, the marker will fire as fast as the Eye & Timing settings will allow.");
                    break;
                case "Eye Hardware":
                    thisHelpText.add("This setting controls different eye hardware options.\n1) Bounce-Beam, boots with Eye Off.\n2) Bounce-Beam, boots with Eye On\n3) Break-Beam, boots with Eye Off.\n4) Break-Beam, boots with Eye On.\nBreak & Bounce can sometimes be swapped to accommodate irregular eye logic.");
                    break;
                // Names the Eye View page as the place to see this threshold.
                case "Eye Threshold":
                    thisHelpText.add("This setting controls how much light is required to activate the photo-eye.  The threshold is the tipping point between eye-covered and eye-uncovered, and can be viewed on the Eye View page of this app.");
                    break;
                case "Eye Delay":
                    thisHelpText.add("This setting controls how long the eye must be activated before a ball is detected.  Eye Delay is a debounce setting used minimize to false eye-covered events.");
                    break;
                case "Ball In Place Dly":
                    thisHelpText.add("After a ball is detected, how much time the marker waits before de-energizing the Cocking Solenoid.  This allows extra time for the ball to settle into place before closing the bolt.");
                    break;
                case "Eye Dwell":
                    thisHelpText.add("This setting controls how long the Eye must be de-activated before an empty breech is detected.  Eye Dwell is a debounce setting used minimize to false eye-uncovered events.");
                    break;
                case "Eye Timeout":
                    thisHelpText.add("When the Eye is enabled, this is how long the marker will wait for a ball to drop before de-energizing the Cocking Solenoid.");
                    break;
                case "Cocking Delay":
                    thisHelpText.add("This setting controls how much time the marker waits before energizing the Cocking Solenoid.  The delay begins when the Sear Solenoid is energized.");
                    break;
                // This and the next two solenoid cases exist only in the multi table; on a single
                // board these names fall to the default text.
                case "Cocking Solenoid On":
                    thisHelpText.add("When the Eye is disabled, this setting controls how long the Cocking Solenoid will be energized.  When the Eye is enabled, this setting is bypassed.");
                    break;
                case "Cocking Solenoid Off":
                    thisHelpText.add("This setting controls how long the Cocking Solenoid must remain de-energized before the next shot may occur.");
                    break;
                case "Sear On Time":
                    thisHelpText.add("This setting controls how long the Sear Solenoid will be energized.");
                    break;
                case "Trigger Delay":
                    thisHelpText.add("This setting controls how long the trigger must be held before a trigger pull is registered.  Trigger Delay is a debounce setting used minimize to false trigger pull events.");
                    break;
                case "Trigger Dwell":
                    thisHelpText.add("This setting controls how long the trigger must be released before a trigger release is registered.  Trigger Dwell is a debounce setting used minimize to false trigger release events.");
                    break;
                // The Ramp Reset ROF, Ramp Start Shots and Start Shots ROF cases together describe
                // when ramping starts and stays on in User % Ramping and God Mode.
                case "Ramp Reset ROF":
                    thisHelpText.add("While in User % Ramping & God Mode firing modes, this setting controls how many times the trigger must be pulled within 1 second to sustain ramping.");
                    break;
                case "Ramp Start Shots":
                    thisHelpText.add("While in User % Ramping or God Mode firing modes, this setting controls how many shots must be fired before ramping is enabled");
                    break;
                case "Max Burst":
                    thisHelpText.add("While in God Mode or User Burst custom firing modes, this setting controls how many extra shots will be fired if ramping or burst is engaged.");
                    break;
                case "Start Shots ROF":
                    thisHelpText.add("While in User % Ramping or God Mode firing modes, this setting controls how fast you must pull the trigger before ramping is enabled.");
                    break;
                // The worked figure in the text is 250 % of 5 pulls per second, 2.5 × 5 = 12.5
                // balls per second.
                case "User Ramp %":
                    thisHelpText.add("While in User % Ramping firing mode, this setting controls the ramping rate of fire.  For example, if the Ramp % is set to 250 %, and if the trigger is pulled 5 times per second, the marker will fire at 12.5 balls per second.");
                    break;
                // Adds five entries instead of one: modes 1 to 3, 4 to 6, 7 to 9, 10 to 12, and 13
                // alone, so each group is its own paragraph.
                case "Firing Mode":
                    thisHelpText.add("1) Semi-Auto: 1 shot per trigger pull.\n\n2) Full-Auto: The marker will keep shooting while the trigger is held, starting on the 2nd trigger pull.\n\n3) 3-Shot Burst: For each trigger pull 3 shots will be fired while the trigger is held.");
                    thisHelpText.add("4) Auto-Response: 1 shot for trigger pull, 1 shot for trigger release.\n\n5) PSP Ramping: 3 shot burst ramping on 4th trigger pull.\n\n6) Millennium Ramping: 1 extra shot on 4th trigger pull at 5 bps.");
                    thisHelpText.add("7) NXL Ramping: Marker may enter ramping on the 4th shot while the user maintains 5 trigger pulls per second.\n\n8) User % Ramping: Custom ramp with adjustable settings.\n\n9) God Mode: Custom ramp with adjustable settings.");
                    thisHelpText.add("10) User Burst: Adjustable single trigger pull burst between 2 and 5 shots.\n\n11) Classic Mode: Back block will stay open while trigger is held.\n\n12) Sniper Mode: The marker will re-cock when the trigger is released.");
                    thisHelpText.add("13) Select Fire: Change modes using pushbutton 3.");
                    break;
                // Any unlisted name, including a misspelled or differently cased one, ends up
                // here, so for boardBootType 0 the list is never left empty.
                default:
                    thisHelpText.add("No help text is available for this setting.  This setting is probably obsolete in future software versions.  Please update your board software.");
                    break;
            }
        } else if (boardBootType == 1) {  // single
            switch (thisSettingName) {
                case "Rate Of Fire":
                    thisHelpText.add("This setting limits the Maximum Rate Of Fire, which is used if Rate Of Fire CAP is enabled.  When the marker is CAPPED no other setting will override this Maximum Rate Of Fire.  This is measured in Balls Per Second.");
                    break;
                case "ROF Cap On/Off":
                    thisHelpText.add("This setting enables or disables the Rate Of Fire CAP.  If set to Capped, the marker rate of fire will be limited to the Rate Of Fire setting.  If set to UNCAPPED, the marker will fire as fast as the Eye & Timing settings will allow.");
                    break;
                case "Eye Hardware":
                    thisHelpText.add("This setting controls different eye hardware options.\n1) Bounce-Beam, boots with Eye Off.\n2) Bounce-Beam, boots with Eye On\n3) Break-Beam, boots with Eye Off.\n4) Break-Beam, boots with Eye On.\nBreak & Bounce can sometimes be swapped to accommodate irregular eye logic.");
                    break;
                case "Eye Threshold":
                    thisHelpText.add("This setting controls how much light is required to activate the photo-eye.  The threshold is the tipping point between eye-covered and eye-uncovered, and can be viewed on the Eye View page of this app.");
                    break;
                case "Eye Delay":
                    thisHelpText.add("This setting controls how long the eye must be activated before a ball is detected.  Eye Delay is a debounce setting used minimize to false eye-covered events.");
                    break;
                case "Ball In Place Dly":
                    thisHelpText.add("After a ball is detected, how much time the marker waits before de-energizing the Cocking Solenoid.  This allows extra time for the ball to settle into place before closing the bolt.");
                    break;
                case "Eye Dwell":
                    thisHelpText.add("This setting controls how long the Eye must be de-activated before an empty breech is detected.  Eye Dwell is a debounce setting used minimize to false eye-uncovered events.");
                    break;
                // Solenoid Delay and Solenoid Dwell take the place of the multi table's separate
                // cocking and sear solenoid entries.
                case "Solenoid Delay":
                    thisHelpText.add("This setting is obsolete in future software revisions.  Update the circuit board for best results.\n\nThis setting controls how long the Solenoid must remain de-energized before the next shot may occur.");
                    break;
                case "Solenoid Dwell":
                    thisHelpText.add("This setting controls how long the Solenoid will be energized.");
                    break;
                case "Trigger Delay":
                    thisHelpText.add("This setting controls how long the trigger must be held before a trigger pull is registered.  Trigger Delay is a debounce setting used minimize to false trigger pull events.");
                    break;
                case "Trigger Dwell":
                    thisHelpText.add("This setting controls how long the trigger must be released before a trigger release is registered.  Trigger Dwell is a debounce setting used minimize to false trigger release events.");
                    break;
                case "Ramp Reset ROF":
                    thisHelpText.add("While in User % Ramping & God Mode firing modes, this setting controls how many times the trigger must be pulled within 1 second to sustain ramping.");
                    break;
                case "Ramp Start Shots":
                    thisHelpText.add("While in User % Ramping or God Mode firing modes, this setting controls how many shots must be fired before ramping is enabled");
                    break;
                case "Max Burst":
                    thisHelpText.add("While in God Mode or User Burst custom firing modes, this setting controls how many extra shots will be fired if ramping or burst is engaged.");
                    break;
                case "Start Shots ROF":
                    thisHelpText.add("While in User % Ramping or God Mode firing modes, this setting controls how fast you must pull the trigger before ramping is enabled.");
                    break;
                // The four FSDO cases appear only in this table; the two Delay cases share one
                // text, and the two Adds cases describe the milliseconds added to Solenoid Dwell.
                case "FSDO 1 Delay":
                    thisHelpText.add("This setting controls how much time after the previous shot until the next Solenoid Dwell is increased to compensate for First Shot Drop-Off.");
                    break;
                case "FSDO 1 Adds":
                    thisHelpText.add("This setting controls how much time, in milliseconds, is added to the Solenoid Dwell to compensate for First Shot Drop-Off");
                    break;
                case "FSDO 2 Delay":
                    thisHelpText.add("This setting controls how much time after the previous shot until the next Solenoid Dwell is increased to compensate for First Shot Drop-Off.");
                    break;
                case "FSDO 2 Adds":
                    thisHelpText.add("his setting controls how much time, in milliseconds, is added to the Solenoid Dwell to compensate for First Shot Drop-Off");
                    break;
                // Timed from the end of solenoid dwell, per the text.
                case "Ignore Eye":
                    thisHelpText.add("This setting controls how long to ignore the eye, beginning when solenoid dwell ends.  This helps to prevent false eye readings as the bolt moves past the eye.");
                    break;
                case "User Ramp %":
                    thisHelpText.add("While in User % Ramping firing mode, this setting controls the ramping rate of fire.  For example, if the Ramp % is set to 250 %, and if the trigger is pulled 5 times per second, the marker will fire at 12.5 balls per second.");
                    break;
                // Describes a lower rate limit used while the eye is off or not working, which
                // cannot raise the normal Rate Of Fire cap.
                case "ROF Eye Off":
                    thisHelpText.add("This is setting limits the Maximum Rate Of Fire while the Eye is disabled, or if the eye isn't working correctly.  This settings is generally set lower that your normal Rate Of Fire setting, and cannot override the normal Rate Of Fire setting.");
                    break;
                // Adds four entries and stops at mode 10, so Classic Mode, Sniper Mode and Select
                // Fire from the multi table are not listed for a single board.
                case "Firing Mode":
                    thisHelpText.add("1) Semi-Auto: 1 shot per trigger pull.\n\n2) Full-Auto: The marker will keep shooting while the trigger is held, starting on the 2nd trigger pull.\n\n3) 3-Shot Burst: For each trigger pull 3 shots will be fired while the trigger is held.");
                    thisHelpText.add("4) Auto-Response: 1 shot for trigger pull, 1 shot for trigger release.\n\n5) PSP Ramping: 3 shot burst ramping on 4th trigger pull.\n\n6) Millennium Ramping: 1 extra shot on 4th trigger pull at 5 bps.");
                    thisHelpText.add("7) NXL Ramping: Marker may enter ramping on the 4th shot while the user maintains 5 trigger pulls per second.\n\n8) User % Ramping: Custom ramp with adjustable settings.\n\n9) God Mode: Custom ramp with adjustable settings.");
                    thisHelpText.add("10) User Burst: Adjustable single trigger pull burst between 2 and 5 shots.");
                    break;
                // Same fallback as the multi table, so any unmatched name on a single board still
                // yields one entry.
                default:
                    thisHelpText.add("No help text is available for this setting.  This setting is probably obsolete in future software versions.  Please update your board software.");
                    break;
            }  // end of single board
        }
    }

} //end of class
