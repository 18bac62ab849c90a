/*
 * Converts lists of StimulateMonitorModel to and from JSON with Gson.
 */
package com.daltalix.fhrinstruments.productive.db.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daltalix.fhrinstruments.productive.db.model.bean.StimulateMonitorModel;

import java.lang.reflect.Type;
import java.util.List;

public class StimulateMonitorConverter {

    /**
     * 将获取到的json串转换成list格式
     */
    public static List<StimulateMonitorModel> revert(String areaInfoStr) {
        try {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // StimulateMonitorModel objects rather than maps.
            Type type = new TypeToken<List<StimulateMonitorModel>>() {
            }.getType();
            return new Gson().fromJson(areaInfoStr, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after a parse exception, so malformed JSON yields null and callers must
        // check for it.
        return null;
    }

    /**
     * 把list类型的数据转换成json串
     */
    public static String converter(List<StimulateMonitorModel> areaInfoStr) {
        return new Gson().toJson(areaInfoStr);
    }

}
