// Stand-in for Alipay's pay call (billing not rebuilt): answers unpaid ("6001", user cancelled) unless a test sets answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Collections;
import java.util.Map;

public class PayTask {
    /** Test hook: resultStatus of the next answers; a test may set "9000" (paid). */
    public static String answer = "6001";
    /** Test hook: the last order string given to payV2. */
    public static String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        lastOrderInfo = orderInfo;
        return Collections.singletonMap("resultStatus", answer);
    }
}
