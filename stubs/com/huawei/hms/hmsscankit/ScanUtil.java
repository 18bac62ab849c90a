// Stand-in for HMS Scan Kit (com.huawei.hms.hmsscankit.ScanUtil). The kit's camera scanner is a
// whole engine that is not here: startScan opens nothing and answers that scanning is not
// available, so no result reaches onActivityResult.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public final class ScanUtil {

    /** The extra of the result intent that holds the HmsScan. */
    public static final String RESULT = "SCAN_RESULT";

    public static final int SUCCESS = 0;
    /** startScan: there is no scanner to start. */
    public static final int SCANNER_NOT_AVAILABLE = -1;

    private ScanUtil() {
    }

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        Log.w("ScanUtil", "code scanner not available, request " + requestCode + " not started");
        return SCANNER_NOT_AVAILABLE;
    }
}
