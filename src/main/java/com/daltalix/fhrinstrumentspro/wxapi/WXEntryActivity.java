/*
 * Receives the WeChat SDK callbacks for login authorisation, sharing and mini-program launches,
 * hands successful results on to the rest of the app, then closes itself. onCreate builds the
 * IWXAPI and passes the launching intent to handleIntent, which reports back through onReq or
 * onResp; onNewIntent does the same for intents that arrive while the activity is still alive. In
 * onResp, only ERR_OK leads to further work: an auth response is posted on the
 * "action.login.wetchat" bus from the UI thread, a share shows a toast, and a mini-program return
 * whose extMsg is "wechatback" posts a refresh event. Every response ends with finish().
 */
package com.daltalix.fhrinstrumentspro.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hjq.toast.Toaster;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.daltalix.common.R;
import com.daltalix.common.utils.log.LogCommon;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调或分享回调
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * 微信
     */
    private IWXAPI api;
    /**
     * Broadcast action that WXPayEntryActivity sends for payment results, with the outcome in the
     * "payType" extra.
     */
    public static final String WX_PAY_SUCCESS = "com.daltalix.fhrinstruments.wxpay.success";

    private Context mContext;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is created with the application context rather than this activity.
        mContext = getApplicationContext();
        //微信AppID
        String wxappid = "YOUR_WX_APP_ID";
        /**
         * 微信API
         */
        api = WXAPIFactory.createWXAPI(mContext, wxappid, false);

        // Any exception thrown while handleIntent parses the intent is printed and swallowed.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent() calls return this newest one.
        setIntent(intent);
        // Relies on api having been set in onCreate, which runs before any onNewIntent.
        api.handleIntent(intent, this);

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                int Errcode_Success = R.string.errcode_success;

                //登录
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    int Errcode_Success1 = R.string.errcode_success;
                    // The cast holds because the type check above admits only COMMAND_SENDAUTH
                    // responses.
                    final SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    runOnUiThread(() -> {
                        LogCommon.INSTANCE.d(">>>>>>>>>>>>>>", "getOneClickLogin ERR_OK");
                        LiveEventBus.get("action.login.wetchat").post(resp);
                    });
                } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    Toaster.show(getString(R.string.share_success));
                }
                //微信支付
                else if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                    WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
                    String extraData = launchMiniProResp.extMsg;
                    // The constant is compared first, so a null extMsg counts as a mismatch and
                    // posts nothing.
                    if ("wechatback".equals(extraData)) {
                        LiveEventBus.get("action.miniprogram.pay.wetchat.refresh").post(true);
                    }
                }
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                int Errcode_unsupported = R.string.errcode_unsupported;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                int Errcode_cancel = R.string.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                int Errcode_deny = R.string.errcode_deny;
                break;
            default:
                int Errcode_unknown = R.string.errcode_unknown;
                break;
        }
        // Reached for every error code, so the activity closes whether the response succeeded or
        // not.
        this.finish();
    }

}
