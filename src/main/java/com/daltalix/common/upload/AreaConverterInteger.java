/*
 * Converts between a JSON array of numbers and a CopyOnWriteArrayList of Integer with Gson, in
 * both directions; the two static methods share no state.
 */
package com.daltalix.common.upload;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.concurrent.CopyOnWriteArrayList;

public class AreaConverterInteger {
    /**
     * 把字符串转为对象
     */
    public static CopyOnWriteArrayList<Integer> revert(String areaInfoStr) {

        try {
            // The TypeToken keeps the generic type, so "[3,1,2]" becomes a CopyOnWriteArrayList
            // holding 3, 1, 2 in that order.
            Type type1 = new TypeToken<CopyOnWriteArrayList<Integer>>() {
            }.getType();

            Gson gson = new Gson();
            CopyOnWriteArrayList<Integer> areaInfoBeanList = gson.fromJson(areaInfoStr, type1);
            return areaInfoBeanList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 把对象转为字符串
     */
    public static String converter(CopyOnWriteArrayList<Integer> areaInfoStr) {

        String areaInfoStrInit = "";
        Gson gson = new Gson();
        // A null list serializes to the text null, not to an empty string.
        areaInfoStrInit = gson.toJson(areaInfoStr);

        return areaInfoStrInit;
    }
}
