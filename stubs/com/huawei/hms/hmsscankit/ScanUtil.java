/*
 * Stand-in for Huawei Scan Kit's ScanUtil (com.huawei.hms), a camera scanning service that can't be
 * had here: startScan starts, for a result, the activity that handles the intent ACTION_SCAN (the
 * stand-in ships none and opens no camera). The scanner answers through onActivityResult with an
 * HmsScan under RESULT.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    public static final String RESULT = "SCAN_RESULT";
    public static final String ACTION_SCAN = "com.huawei.hms.hmsscankit.action.SCAN";
    /** The extra of ACTION_SCAN with the barcode types asked for, HmsScan's type bits or'ed. */
    public static final String EXTRA_SCAN_TYPES = "scan_types";
    public static final int SUCCESS = 0;
    public static final int ERROR_NO_SCANNER = -1;

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        Intent intent = new Intent(ACTION_SCAN).putExtra(EXTRA_SCAN_TYPES, options.mode);
        try {
            activity.startActivityForResult(intent, requestCode);
            return SUCCESS;
        } catch (ActivityNotFoundException e) {
            return ERROR_NO_SCANNER;
        }
    }
}
