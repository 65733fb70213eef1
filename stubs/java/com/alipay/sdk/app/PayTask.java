// Stand-in for the Alipay client SDK (com.alipay.sdk): only the members this app calls.
// No Alipay here: every payment answers resultStatus 6001 (cancelled by the user), unless a test has
// called setNextResultForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String nextResult;

    /** Test hook only: the resultStatus (e.g. "9000" paid, "4000" failed, "6001" cancelled) of the next payment. */
    public static synchronized void setNextResultForTest(String resultStatus) {
        nextResult = resultStatus;
    }

    private static synchronized String takeResult() {
        String status = nextResult != null ? nextResult : "6001";
        nextResult = null;
        return status;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", takeResult());
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
