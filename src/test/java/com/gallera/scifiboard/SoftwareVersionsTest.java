/*
 * Table-driven checks of how SoftwareVersions decodes a board's type and version letters into
 * marker name, software string, update status, manual label and manual link. A second test checks
 * how ScanDevicesActivity.getDeviceData splits an advertised name into its parts.
 */
package com.gallera.scifiboard;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoftwareVersionsTest {

    /**
     * Each constant is a manual link's second path segment, and several boards share one; they are
     * compared as opaque strings.
     */
    private static final String V31 = "aw8jpwtx6vt6f0y", V26 = "i21c7gudn518url", V25 = "nqwm3zbbwl7k52f",
            A0 = "m30z0ida4yvmgpy", A5 = "vqdannxrmnklvp4", J0 = "d2vuo0k8wfig7b3", J2 = "ldm1raoakhufs5n";

    /** Type, version, marker, software, status, manual label, manual link (its file id, "" for none). */
    private static final String[][] BOARDS = {
            {"A", "B", "Autococker", "Software v3.1", "Software Up To Date", "Software v3.1 Manual", V31},
            {"R", "A", "G6R Intimidator", "Software v3.0", "UPDATE AVAILABLE", "Software v3.0 Manual", V26},
            {"A", "0", "Autococker", "Software v0.9", "UPDATE AVAILABLE", "Autococker Software v0.9 Manual", A0},
            {"A", "5", "Autococker", "Software v2.4", "UPDATE AVAILABLE", "Autococker Software v2.4 Manual", A5},
            {"A", "6", "Autococker", "Software v2.6", "UPDATE AVAILABLE", "Software v2.6 Manual", V26},
            {"B", "0", "Shoebox Shocker", "Software v2.5", "UPDATE AVAILABLE", "Software v2.5 Manual", V25},
            {"C", "4", "Shocker SFT/NXT", "Software v2.9", "UPDATE AVAILABLE", "Software v2.9 Manual", V26},
            {"D", "1", "Impulse", "Software v2.9", "UPDATE AVAILABLE", "Software v2.9 Manual", V26},
            {"E", "3", "Excalibur", "Software v2.9", "UPDATE AVAILABLE", "Software v2.9 Manual", V26},
            {"F", "0", "Viking", "Software v2.6", "UPDATE AVAILABLE", "Software v2.6 Manual", V26},
            {"J", "0", "J4 Torque", "Software v0.9", "UPDATE AVAILABLE", "J4 Torque SW v0.9 Manual", J0},
            {"J", "1", "J4 Torque", "Software v2.3", "UPDATE AVAILABLE", "J4 Torque SW v1.0 Manual", J2},
            {"J", "7", "J4 Torque", "Software v2.9", "UPDATE AVAILABLE", "Software v2.9 Manual", V26},
            {"M", "0", "E-Mag", "Software v2.9", "UPDATE AVAILABLE", "Software v2.9 Manual", V26},
            {"S", "0", "Gen2 Intimidator", "Software v2.9", "UPDATE AVAILABLE", "Software v2.9 Manual", V26},
            {"T", "0", "Gen3 Intimidator", "Software v2.4", "UPDATE AVAILABLE", "Software v2.4 Manual", J2},
            {"T", "5", "Gen3 Intimidator", "Software v2.9", "UPDATE AVAILABLE", "Software v2.9 Manual", V26},
            // An unknown version letter, a family with no older table, an unknown type.
            {"A", "Z", "Board Not Recognized", "Update App", "", "", ""},
            {"H", "0", "Board Not Recognized", "Update App", "", "", ""},
            {"Z", "B", "Board Not Recognized", "Update App", "", "", ""},
    };

    @Test
    public void typeAndVersionLettersGiveTheMarkerSoftwareAndManual() {
        // One decoder for all rows, as the scan list keeps one: nothing may carry over.
        SoftwareVersions versions = new SoftwareVersions();
        // A single decoder is reused across rows, so a field left unset would keep the previous
        // row's value. This is why the unknown rows come last: after T5, A/Z must give an empty
        // status, not "UPDATE AVAILABLE".
        for (String[] board : BOARDS) {
            versions.checkIdentifiers(board[0], board[1]);
            // The type and version letters, such as "J1", label any failed assertion with its row.
            String row = board[0] + board[1];
            assertEquals(row, board[2], versions.markerType);
            assertEquals(row, board[3], versions.boardSoftwareString);
            assertEquals(row, board[4], versions.boardSoftwareStatusString);
            assertEquals(row, board[5], versions.manualText);
            // Recognized rows check the link's second path segment. Rows with no link have nothing
            // to point to, so the software float must be 0 instead.
            if (!board[6].isEmpty()) {
                assertEquals(row, board[6], versions.link.getPathSegments().get(1));
            } else {
                assertEquals(row, 0, versions.boardSoftwareFloat, 0);
            }
        }
    }

    @Test
    public void theAdvertisedNameSplitsIntoNameEditablePartTypeAndVersion() {
        ScanDevicesActivity scan = new ScanDevicesActivity();
        // The last two characters are the type J and version 3. deviceName is everything before
        // them, and editableName is that name without its leading "Sci-Fi ". J3 gives 2.5, shown
        // as the v2.5 manual.
        scan.getDeviceData("Sci-Fi MyMarker01J3");
        assertEquals("Sci-Fi MyMarker01", scan.deviceName);
        assertEquals("MyMarker01", scan.editableName);
        assertEquals("J", scan.major);
        assertEquals("3", scan.minor);
        assertEquals("J4 Torque", scan.markerType);
        assertEquals(2.5f, scan.boardSoftwareFloat, 0);
        assertEquals("Software v2.5 Manual", scan.manualText);
    }
}
