// Stand-in for Aliyun phone-number auth (com.mobile.auth.gatewayauth.PnsReporter): the SDK's log
// switch.
package com.mobile.auth.gatewayauth;

public class PnsReporter {

    private boolean loggerEnable;

    public void setLoggerEnable(boolean enable) {
        // This stub only stores the value; in the SDK it turns the SDK's own log output on or off.
        loggerEnable = enable;
    }
}
