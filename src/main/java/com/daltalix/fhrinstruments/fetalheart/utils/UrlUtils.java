/*
 * Packs alternating key and value arguments into a JSON object, logs its text under a banner line,
 * and returns that text.
 */
package com.daltalix.fhrinstruments.fetalheart.utils;

import com.daltalix.common.utils.log.LogCommon;

import org.json.JSONObject;

public class UrlUtils {

    public static String GetParamsNoEncoder(Object... object) throws Exception {
        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < object.length; i = i + 2) {
            // Even indices are keys and odd indices are values. A repeated key becomes a JSON
            // array through accumulate, and an odd argument count throws
            // ArrayIndexOutOfBoundsException.
            jsonObject.accumulate(object[i].toString(), object[i + 1]);
        }

        String str = jsonObject.toString();

        LogCommon.INSTANCE.e("====================== Params ======================");
        LogCommon.INSTANCE.d(str);
        return str;
    }
}
