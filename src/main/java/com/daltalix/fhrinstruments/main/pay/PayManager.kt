/*
 * Starts payments through the two SDKs and returns at once; neither method hands the outcome back
 * to its caller directly. The WeChat request is copied field by field from the server's WeChatPay.
 * Alipay's blocking call runs on a new thread, and its result is posted to the given handler.
 */
package com.daltalix.fhrinstruments.main.pay

import android.app.Activity
import android.os.Handler
import android.os.Message
import com.alipay.sdk.app.PayTask
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fhrinstruments.main.bean.WeChatPay
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信、支付宝支付。微信的结果由 WXPayEntryActivity 广播回来，支付宝的结果交给 handler（msg.obj 为结果 map）。
 */
object PayManager {

    /**
     * Sends the server's prepay order to WeChat.
     */
    @JvmStatic
    fun weChatPay(activity: Activity, pay: WeChatPay?) {
        // A null order sends nothing and logs nothing.
        pay ?: return
        val api = WXAPIFactory.createWXAPI(activity, pay.appId)
        // The app is registered under the order's appId before the request goes out.
        api.registerApp(pay.appId)
        val req = PayReq()
        req.appId = pay.appId
        req.partnerId = pay.partnerId
        req.prepayId = pay.prepayId
        req.packageValue = pay.packageValue
        req.nonceStr = pay.nonceStr
        req.timeStamp = pay.timeStamp
        req.sign = pay.paySign
        // sent only reports whether the request was handed to WeChat, not whether the payment
        // succeeded.
        val sent = api.sendReq(req)
        LogCommon.d("PayManager", "weChatPay sendReq: $sent")
    }

    /**
     * Pays the signed Alipay order on a worker thread, as the SDK requires, and hands the result
     * map to the handler.
     */
    @JvmStatic
    fun aliPay(activity: Activity, orderInfo: String?, handler: Handler) {
        Thread {
            // The true argument makes the SDK show its own loading indicator while it works.
            val result = PayTask(activity).payV2(orderInfo, true)
            LogCommon.d("PayManager", "aliPay result: $result")
            // Only obj is set and what stays 0, so the handler must tell results apart by obj
            // alone.
            val msg = Message.obtain()
            msg.obj = result
            handler.sendMessage(msg)
        }.start()
    }
}
