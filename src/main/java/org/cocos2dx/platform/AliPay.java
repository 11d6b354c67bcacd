package org.cocos2dx.platform;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import org.cocos2dx.thirdsdk.ThirdSdkHelper;

public class AliPay {
    private static final String RESULT_PAID = "9000";

    // Pays the order string off the main thread; Lua gets 1 when Alipay reports it paid, else 0.
    public static void requestAliPay(final String payInfo, int handlerID) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(ThirdSdkHelper.mActivity).payV2(payInfo, true);
                DouzhiUtils.DebugLog("AliPay result " + result);
                Helper.callbackLua(RESULT_PAID.equals(result.get("resultStatus")) ? 1 : 0);
            }
        }).start();
    }
}
