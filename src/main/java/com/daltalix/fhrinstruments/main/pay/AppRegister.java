package com.daltalix.fhrinstruments.main.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 *
 * 要将该appId 显示当前注册的appId
 * 此广播将被微信终端程序应用广播到第三方应用
 * <p>
 * 建议第三方应用在自己的AndroidManifest.xml中使用如下声明：
 * <p>
 * <receiver
 * android:name="."
 * android:permission="com.tencent.mm.plugin.permission.SEND" >
 * <intent-filter>
 * <action android:name="com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP" />
 * </intent-filter>
 * </receiver>
 * <p>
 * 以兼容应用处于没有被启动情况下事件的接收。
 *
 */
public class AppRegister extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {

    // Runs on every broadcast received and builds a new API handle each time. The handle is
    // created without an app id; the id comes from the registerApp call that follows.
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);

    // 将该app注册到微信
    msgApi.registerApp("YOUR_WECHAT_APP_ID");
  }
}
