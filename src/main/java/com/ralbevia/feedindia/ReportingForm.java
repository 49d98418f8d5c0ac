/*
 * A static list of string maps shared process-wide, and an empty inner class.
 */
package com.ralbevia.feedindia;

import java.util.ArrayList;
import java.util.HashMap;

public class ReportingForm {

    public static ArrayList<HashMap<String, String>> mSpinneReason = new ArrayList<HashMap<String, String>>();

    public class GPSTracker {
    }
}
