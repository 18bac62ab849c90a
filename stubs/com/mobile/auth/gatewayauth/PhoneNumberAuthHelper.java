// Stand-in for Aliyun phone-number auth (com.mobile.auth.gatewayauth.PhoneNumberAuthHelper).
// One-key login asks the mobile operator's gateway for the SIM's number, which cannot be had
// here: every check and token request answers, through onTokenFailed, that one-key login is not
// available, so the app falls back to its SMS and password login. The page settings are kept.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAuthHelper {

    /** The code of every answer: one-key login is not available. */
    public static final String CODE_NOT_AVAILABLE = "-1";
    private static final String MSG_NOT_AVAILABLE = "本机号码一键登录不可用";

    private static PhoneNumberAuthHelper instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private TokenResultListener listener;
    private AuthUIControlClickListener uiClickListener;
    private AuthRegisterXmlConfig privacyConfig;
    private AuthUIConfig uiConfig;
    private String sdkInfo;
    private boolean protocolChecked;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void checkEnvAvailable(int type) {
        answerNotAvailable();
    }

    public void getLoginToken(Context context, int timeout) {
        answerNotAvailable();
    }

    public void getVerifyToken(int timeout) {
        answerNotAvailable();
    }

    private void answerNotAvailable() {
        String ret = new TokenRet(CODE_NOT_AVAILABLE, MSG_NOT_AVAILABLE, null).toJsonString();
        main.post(() -> {
            TokenResultListener current = listener;
            if (current != null) {
                current.onTokenFailed(ret);
            }
        });
    }

    /** The login page is never shown, so there is nothing to close or hide. */
    public void quitLoginPage() {
    }

    public void quitPrivacyPage() {
    }

    public void hideLoginLoading() {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    /** The app adds no custom views in code, only layouts. */
    public void removeAuthRegisterViewConfig() {
    }

    public void addPrivacyRegisterXmlConfig(AuthRegisterXmlConfig config) {
        privacyConfig = config;
    }

    public void setProtocolChecked(boolean checked) {
        protocolChecked = checked;
    }
}
