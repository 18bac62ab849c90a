/*
 * Converts between a JSON array string and a List of FetalRecord with Gson, in both directions;
 * the two static methods share no state.
 */
package com.daltalix.common.upload;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daltalix.common.upload.bean.FetalRecord;

import java.lang.reflect.Type;
import java.util.List;

public class AreaConverter {
    /**
     * 把字符串转为对象
     */
    public static List<FetalRecord> revert(String areaInfoStr) {

        try {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // FetalRecord objects rather than untyped maps.
            Type type = new TypeToken<List<FetalRecord>>() {
            }.getType();

            Gson gson = new Gson();
            List<FetalRecord> areaInfoBeanList = gson.fromJson(areaInfoStr, type);
            return areaInfoBeanList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 把对象转为字符串
     */
    public static String converter(List<FetalRecord> areaInfoStr) {

        String areaInfoStrInit = "";
        Gson gson = new Gson();
        // A null list serializes to the text null, not to an empty string.
        areaInfoStrInit = gson.toJson(areaInfoStr);

        return areaInfoStrInit;
    }
}
