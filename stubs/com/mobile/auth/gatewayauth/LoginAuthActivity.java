// Stand-in for Aliyun phone-number auth (com.mobile.auth.gatewayauth.LoginAuthActivity): the SDK's
// one-key login page. One-key login is never available here, so the page is never opened.
package com.mobile.auth.gatewayauth;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
