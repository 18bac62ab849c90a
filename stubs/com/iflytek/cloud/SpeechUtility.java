// Stand-in for iFlytek MSC (com.iflytek.cloud.SpeechUtility): there is no speech service to sign
// in to, so the app's parameters are only kept.
package com.iflytek.cloud;

import android.content.Context;

public final class SpeechUtility {

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility(params);
    }
}
