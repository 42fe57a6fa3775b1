/*
 * Turns a two-character board identifier, a type letter and a version letter, into display data:
 * marker name, version number and text, update status, manual link and manual title.
 * checkIdentifiers resets every field and then names the marker from the type letter. It reads
 * version letters A and B directly and hands any other version letter to checkOlderVersions. From
 * the resulting number it derives the status, the version text and the manual. markIfUnknown runs
 * last and overwrites everything when either letter went unrecognised. Callers read the
 * public-package fields after the call, so the fields hold only the latest identifier.
 */
package com.gallera.scifiboard;

import android.net.Uri;

// Identifies the marker type and board software version
public class SoftwareVersions {
    /**
     * A value of 0 means no version was recognised, and markIfUnknown treats it that way.
     */
    float boardSoftwareFloat = 0;
    /**
     * Manual address, chosen from the version number or set early by checkOlderVersions.
     */
    Uri link;
    String markerType = "unknown";
    String boardSoftwareString = "unknown";
    String boardSoftwareStatusString = "unknown";
    String manualText = "unknown";

    /**
     * Both letters must be non-null, since equals is called on them. Example ("A","B"):
     * Autococker, 3.1, "Software Up To Date", "Software v3.1", 3.1 manual, title "Software v3.1
     * Manual". Example ("B","2"): Shoebox Shocker, 2.7 from checkOlderVersions, "UPDATE
     * AVAILABLE", and the 2.6 manual.
     */
    void checkIdentifiers(String typeLetter, String versionLetter){
        // Reset first so results from a previous identifier never leak into this one.
        boardSoftwareFloat = 0;
        markerType = "unknown";
        boardSoftwareString = "unknown";
        boardSoftwareStatusString = "unknown";
        manualText = "unknown";
        // The Default is the 3.1 Manual
        link = Uri.parse("https://www.mediafire.com/file/aw8jpwtx6vt6f0y/Sci-Fi_Software_v3.1_Manual.pdf/file");

        // Any letter not listed leaves "unknown", which markIfUnknown later turns into "Board Not
        // Recognized".
        if (typeLetter.equals("A")) markerType = "Autococker";
        if (typeLetter.equals("B")) markerType = "Shoebox Shocker";
        if (typeLetter.equals("C")) markerType = "Shocker SFT/NXT";
        if (typeLetter.equals("D")) markerType = "Impulse";
        if (typeLetter.equals("E")) markerType = "Excalibur";
        if (typeLetter.equals("F")) markerType = "Viking";
        if (typeLetter.equals("H")) markerType = "Axe";
        if (typeLetter.equals("J")) markerType = "J4 Torque";
        if (typeLetter.equals("M")) markerType = "E-Mag";
        if (typeLetter.equals("R")) markerType = "G6R Intimidator";
        if (typeLetter.equals("S")) markerType = "Gen2 Intimidator";
        if (typeLetter.equals("T")) markerType = "Gen3 Intimidator";
        if (typeLetter.equals("U")) markerType = "Universal Closed-Bolt";
        if (typeLetter.equals("V")) markerType = "Universal Open-Bolt";

        // Only A and B are mapped here; every other version letter falls through to the per-marker
        // digit tables.
        if (versionLetter.equals("A")) boardSoftwareFloat = 3.0f;
        if (versionLetter.equals("B")) boardSoftwareFloat = 3.1f;
        // Exact float comparison is reliable here because the field is only ever assigned literals
        // or reset to 0.
        if (boardSoftwareFloat == 0) checkOlderVersions(typeLetter, versionLetter);

        // These checks compare against the same literals that were assigned, so equality holds. A
        // version of 0 also gets "UPDATE AVAILABLE" here, but markIfUnknown blanks it afterwards.
        if (boardSoftwareFloat == 3.1f) boardSoftwareStatusString = "Software Up To Date";
        if (boardSoftwareFloat == 3.0f) boardSoftwareStatusString = "UPDATE AVAILABLE";
        if (boardSoftwareFloat < 3.0f) boardSoftwareStatusString = "UPDATE AVAILABLE";

        // Float concatenation gives text such as "Software v2.7" or "Software v2.0".
        boardSoftwareString = "Software v" + boardSoftwareFloat;

        // Manual ranges: 3.1 or above gives the 3.1 manual, 2.6 through 3.0 gives the 2.6 manual,
        // and exactly 2.5 gives the 2.5 manual. Lower values keep the link already set, so the
        // early-version links from checkOlderVersions (all below 2.5) survive. A value of 0 keeps
        // the default.
        if (boardSoftwareFloat >= 3.1f) link = Uri.parse("https://www.mediafire.com/file/aw8jpwtx6vt6f0y/Sci-Fi_Software_v3.1_Manual.pdf/file");
        if ((boardSoftwareFloat <= 3.0f) && (boardSoftwareFloat >= 2.6f)) link = Uri.parse("http://www.mediafire.com/file/i21c7gudn518url/Sci-Fi_Software_v2.6_Manual_Rev01.pdf/file");
        if (boardSoftwareFloat == 2.5f) link = Uri.parse("http://www.mediafire.com/file/nqwm3zbbwl7k52f/Sci-Fi_Software_v2.5_Manual_Rev01.pdf/file");

        // Example: Gen3 Intimidator with version "0" sets a link but no title, so the title
        // becomes "Software v2.4 Manual".
        if (manualText.equals("unknown")) manualText = boardSoftwareString + " Manual";
        // Must stay last because it overwrites the fields computed above.
        markIfUnknown();
    }

    void markIfUnknown(){
        // Either failure triggers it. ("Z","B") resolves version 3.1 but has no type, and
        // ("A","X") has a type but version 0; both end up "Board Not Recognized". The link is left
        // as already chosen.
        if (markerType.equals("unknown") || (boardSoftwareFloat == 0)) {
            markerType = "Board Not Recognized";
            // The scan list opens a board or its manual only for a positive version.
            boardSoftwareFloat = 0;
            // The version text is replaced by "Update App", and the status and manual title are
            // emptied.
            boardSoftwareString = "Update App";
            boardSoftwareStatusString = "";
            manualText = "";
        }
    }

    /**
     * Reached only when the version letter is neither A nor B. It maps digit version letters per
     * type letter. An unmatched type letter (H, R, U, V) or digit leaves the version at 0. A link
     * and title are set only for some early versions, and all of these are below 2.5, so
     * checkIdentifiers' range checks keep them.
     */
    void checkOlderVersions(String typeLetter, String versionLetter){
        switch (typeLetter) {
            case "A":        // Autococker
                switch (versionLetter) {
                    // Autococker digits 0–9; digits 0–5 carry their own manual and title, while
                    // 6–9 use the 2.6 range manual.
                    case "0":
                        boardSoftwareFloat = .9f;
                        link = Uri.parse("http://www.mediafire.com/file/m30z0ida4yvmgpy/Sci-Fi_Board_A0_Manual_Rev02.pdf/file");
                        // Builds a title such as "Autococker Software v0.9 Manual".
                        manualText = "Autococker Software v" + boardSoftwareFloat + " Manual";
                        break;
                    case "1":
                        boardSoftwareFloat = 1.0f;
                        link = Uri.parse("http://www.mediafire.com/file/gv7xsulolxawrgt/Sci-Fi_Autococker_A1_Manual_Rev02.pdf/file");
                        manualText = "Autococker Software v" + boardSoftwareFloat + " Manual";
                        break;
                    case "2":
                        boardSoftwareFloat = 2.0f;
                        link = Uri.parse("http://www.mediafire.com/file/gv7xsulolxawrgt/Sci-Fi_Autococker_A1_Manual_Rev02.pdf/file");
                        manualText = "Autococker Software v" + boardSoftwareFloat + " Manual";
                        break;
                    case "3":
                        boardSoftwareFloat = 2.1f;
                        link = Uri.parse("http://www.mediafire.com/file/1c3ro1w4suuag9g/Sci-Fi_Autococker_A4_Manual_Rev02.pdf/file");
                        manualText = "Autococker Software v" + boardSoftwareFloat + " Manual";
                        break;
                    case "4":
                        boardSoftwareFloat = 2.2f;
                        link = Uri.parse("http://www.mediafire.com/file/1c3ro1w4suuag9g/Sci-Fi_Autococker_A4_Manual_Rev02.pdf/file");
                        manualText = "Autococker Software v" + boardSoftwareFloat + " Manual";
                        break;
                    case "5":
                        boardSoftwareFloat = 2.4f;
                        link = Uri.parse("http://www.mediafire.com/file/vqdannxrmnklvp4/Sci-Fi_Autococker_A5_Manual_Rev02.pdf/file");
                        manualText = "Autococker Software v" + boardSoftwareFloat + " Manual";
                        break;
                    case "6":
                        boardSoftwareFloat = 2.6f;
                        break;
                    case "7":
                        boardSoftwareFloat = 2.7f;
                        break;
                    case "8":
                        boardSoftwareFloat = 2.8f;
                        break;
                    case "9":
                        boardSoftwareFloat = 2.9f;
                        break;
                }
                break;
            // Shoebox Shocker and the next case share one mapping. Digit 0 gives 2.5, which
            // selects the 2.5 manual; digits 1–4 give 2.6–2.9 and the 2.6 manual.
            case "B":        // Shoebox Shocker
                switch (versionLetter) {
                    case "0":
                        boardSoftwareFloat = 2.5f;
                        break;
                    case "1":
                        boardSoftwareFloat = 2.6f;
                        break;
                    case "2":
                        boardSoftwareFloat = 2.7f;
                        break;
                    case "3":
                        boardSoftwareFloat = 2.8f;
                        break;
                    case "4":
                        boardSoftwareFloat = 2.9f;
                        break;
                }
                break;
            case "C":        // Shocker SFT/NXT
                switch (versionLetter) {
                    case "0":
                        boardSoftwareFloat = 2.5f;
                        break;
                    case "1":
                        boardSoftwareFloat = 2.6f;
                        break;
                    case "2":
                        boardSoftwareFloat = 2.7f;
                        break;
                    case "3":
                        boardSoftwareFloat = 2.8f;
                        break;
                    case "4":
                        boardSoftwareFloat = 2.9f;
                        break;
                }
                break;
            // Impulse recognises only digits 0 and 1; any other digit leaves 0.
            case "D":        // Impulse
                if (versionLetter.equals("0")) boardSoftwareFloat = 2.8f;
                else if (versionLetter.equals("1")) {
                    boardSoftwareFloat = 2.9f;
                }
                break;
            // No break here, so Excalibur falls into the Viking table and both map digits 0–3 to
            // 2.6–2.9.
            case "E":        // Excalibur
            case "F":        // Viking
                switch (versionLetter) {
                    case "0":
                        boardSoftwareFloat = 2.6f;
                        break;
                    case "1":
                        boardSoftwareFloat = 2.7f;
                        break;
                    case "2":
                        boardSoftwareFloat = 2.8f;
                        break;
                    case "3":
                        boardSoftwareFloat = 2.9f;
                        break;
                }
                break;
            // J4 Torque digits 0–7. Digits 0–2 carry their own link; digits 3–7 use the range
            // manuals.
            case "J":        // J4 Torque
                switch (versionLetter) {
                    case "0":
                        boardSoftwareFloat = 0.9f;
                        link = Uri.parse("http://www.mediafire.com/file/d2vuo0k8wfig7b3/Torque_J0_Manual_Rev2.pdf/file");
                        manualText = "J4 Torque SW v" + boardSoftwareFloat + " Manual";
                        break;
                    case "1":
                        boardSoftwareFloat = 2.3f;
                        link = Uri.parse("http://www.mediafire.com/file/ldm1raoakhufs5n/Torque_J2_Manual_Rev02.pdf/file");
                        // This title is built from the constant 1.0, so it reads "J4 Torque SW
                        // v1.0 Manual" while the version number is 2.3.
                        manualText = "J4 Torque SW v" + 1.0f + " Manual";
                        break;
                    case "2":
                        boardSoftwareFloat = 2.4f;
                        link = Uri.parse("http://www.mediafire.com/file/ldm1raoakhufs5n/Torque_J2_Manual_Rev02.pdf/file");
                        manualText = "J4 Torque SW v" + boardSoftwareFloat + " Manual";
                        break;
                    case "3":
                        boardSoftwareFloat = 2.5f;
                        break;
                    case "4":
                        boardSoftwareFloat = 2.6f;
                        break;
                    case "5":
                        boardSoftwareFloat = 2.7f;
                        break;
                    case "6":
                        boardSoftwareFloat = 2.8f;
                        break;
                    case "7":
                        boardSoftwareFloat = 2.9f;
                        break;
                }
                break;
            // E-Mag and Gen2 Intimidator each recognise only digit 0, giving 2.9.
            case "M":        // E-Mag
                if (versionLetter.equals("0")) boardSoftwareFloat = 2.9f;
                break;
            case "S":        // Gen2 Intimidator
                if (versionLetter.equals("0")) boardSoftwareFloat = 2.9f;

                break;
            // Gen3 Intimidator digits 0–5 map to 2.4–2.9; only digit 0 sets a link, and it sets no
            // title.
            case "T":        // Gen3 Intimidator
                switch (versionLetter) {
                    case "0":
                        boardSoftwareFloat = 2.4f;
                        link = Uri.parse("http://www.mediafire.com/file/ldm1raoakhufs5n/Torque_J2_Manual_Rev02.pdf/file");
                        break;
                    case "1":
                        boardSoftwareFloat = 2.5f;
                        break;
                    case "2":
                        boardSoftwareFloat = 2.6f;
                        break;
                    case "3":
                        boardSoftwareFloat = 2.7f;
                        break;
                    case "4":
                        boardSoftwareFloat = 2.8f;
                        break;
                    case "5":
                        boardSoftwareFloat = 2.9f;
                        break;
                }
                break;
        }
    }
}
