// Stand-in for Aliyun phone-number auth (com.mobile.auth.gatewayauth.AuthUIControlClickListener):
// a tap on a control of the one-key login page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {

    void onClick(String code, Context context, String jsonString);
}
