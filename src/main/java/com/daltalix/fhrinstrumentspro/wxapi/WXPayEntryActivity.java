/*
 * Receives WeChat payment results and passes them to the app as a toast plus a broadcast. onCreate
 * and onNewIntent both feed the current intent to IWXAPI.handleIntent, which calls onResp. For
 * COMMAND_PAY_BY_WX responses, a broadcast of WXEntryActivity.WX_PAY_SUCCESS carries "payType" 0
 * on success and 1 on failure or cancel. Responses of any other type only finish the activity.
 */
package com.daltalix.fhrinstrumentspro.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hjq.toast.Toaster;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent() returns it from now on.
        setIntent(intent);
        api.handleIntent(intent, this);

    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Java matches cases by value regardless of their order, so -2 and -3 still reach
            // their own branches even though default is written above them; for example, errCode
            // -1 lands in default and broadcasts payType 1.
            switch (resp.errCode) {
                case 0:
                    Toaster.show("支付成功");
                    Intent intent = new Intent(WXEntryActivity.WX_PAY_SUCCESS);
                    intent.putExtra("payType", 0);
                    sendBroadcast(intent);
                    break;
                default:
                    Toaster.show("支付失败");
                    Intent intent1 = new Intent(WXEntryActivity.WX_PAY_SUCCESS);
                    intent1.putExtra("payType", 1);
                    sendBroadcast(intent1);
                    break;
                case -2:
                    Toaster.show("支付取消");
                    Intent intent2 = new Intent(WXEntryActivity.WX_PAY_SUCCESS);
                    intent2.putExtra("payType", 1);
                    sendBroadcast(intent2);
                    break;
                // This branch shows a toast but sends no broadcast.
                case -3:
                    Toaster.show("微信客户端未安装");
                    break;
            }
        }
        finish();
    }


}
