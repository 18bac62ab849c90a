// Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask). Paying hands the order to the
// Alipay app or its cashier page, which cannot be had here: every payment answers that the order
// was not paid (resultStatus 4000), so the app shows its payment-failed page.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers in the SDK's own form: resultStatus, result and memo.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // orderInfo is ignored here, while the SDK pays the order it describes.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "订单支付失败");
        return result;
    }
}
