/*
 * Payment parameters returned by the server and read with Gson. The JSON key "package" maps to
 * packageValue because package is a Java keyword.
 */
package com.daltalix.fhrinstruments.main.bean;

import com.google.gson.annotations.SerializedName;

public class WeChatPay {
    public String appId;// 微信分配的公众号ID
    public String prepayId;//	微信返回的交易会话ID
    @SerializedName("package")
    public String packageValue;//	暂填写固定值Sign=WXPay  原来是"Sign=WXPay"
    public String nonceStr;//	生成随机字符串，不长于32位
    public String timeStamp;//		10位
    public String paySign;
    public String partnerId;//商户号

    public int status;
    public String paymentChannel;
    public String code_url;

    public String aliBody;

}
