// Stand-in for Aliyun phone-number auth (com.mobile.auth.gatewayauth.model.TokenRet): one answer of
// the SDK, read from its JSON text.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {

    private final String code;
    private final String msg;
    private final String token;

    public TokenRet(String code, String msg, String token) {
        this.code = code;
        this.msg = msg;
        this.token = token;
    }

    /** @return null when [json] is not a TokenRet */
    public static TokenRet fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            return new TokenRet(object.optString("code", null), object.optString("msg", null), object.optString("token", null));
        } catch (JSONException e) {
            return null;
        }
    }

    public String toJsonString() {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
            object.put("msg", msg);
            object.put("token", token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object.toString();
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
