/*
 * Holds the broadcast action strings and integer result codes used for fetal movement counting,
 * plus two static helpers: one maps the current hour to one of three day periods and one joins a
 * list of strings with commas.
 */
package com.daltalix.common.helper;

import com.daltalix.common.utils.Tools;
import com.daltalix.common.utils.log.LogCommon;

import java.util.ArrayList;

public class FetalMovementConstant {
    public static final String GET_NUM_FOR_INTO = "com.daltalix.fhrinstruments.tools.fetalmovementconstant.get_num_for_into";
    public static final String SEND_NUM_FOR_INTO = "com.daltalix.fhrinstruments.tools.fetalmovementconstant.send_num_for_into";
    public static final String VIEW_GONE = "com.daltalix.fhrinstruments.tools.fetalmovementconstant.view_gone";
    public static final String VIEW_VISIBLE = "com.daltalix.fhrinstruments.tools.fetalmovementconstant.view_visible";
    public static final String STOP_SERVICE = "com.daltalix.fhrinstruments.tools.fetalmovementconstant.stop_service";
    public static final String COVER_DATA = "com.daltalix.fhrinstruments.tools.fetalmovementconstant.cover_data";
    public static final String UPDATE_VIEW = "com.daltalix.fhrinstruments.tools.fetalmovementconstant.update_view";
    public static final String UPDATE_OVER = "com.daltalix.fhrinstruments.tools.fetalmovementconstant.update_over";
    public static final String UPDATE_AGAIN = "com.daltalix.fhrinstruments.tools.fetalmovementconstant.update_again";
    public static final String RESET_UI = "com.daltalix.fhrinstruments.tools.fetalmovementconstant.reset_ui";
    public static final String ADD_NUM_ALLCOUNT = "com.daltalix.fhrinstruments.tools.fetalmovementconstant.add_num_allcount";

    public static final String ADD_NUM_VALIDCOUNT = "com.daltalix.fhrinstruments.tools.fetalmovementconstant.add_num_validcount";
    public static final String ADD_NUM_SERVICE = "com.daltalix.fhrinstruments.tools.fetalmovementconstant.add_num_service";

    /**
     * Result codes numbered one after another from 100 to 105.
     */
    public static final int TYPE_OVER = 100;
    public static final int TYPE_FAIL = 101;
    public static final int TYPE_COVER = 102;

    public static final int TYPE_EXIT = 103;
    public static final int TYPE_LOGOUT = 104;
    public static final int TYPE_UPDATE = 105;





    /**
     * Buckets the hour as 5–11 → 1, 12–18 → 2, and every other hour (19–23 and 0–4) → 3; for
     * example 14:30 gives 2 and 04:10 gives 3.
     */
    public static int getThreeType() {
        int type = 0;
        // Reads the first two characters as the hour, so the time text must start with a two-digit
        // hour, or parseInt throws NumberFormatException.
        int houre = Integer.parseInt(Tools.getHourAndMinuteTime().substring(0, 2));
        if (houre >= 5 && houre < 12) {
            type = 1;
        } else if (houre >= 12 && houre < 19) {
            type = 2;
        } else {
            type = 3;
        }
        return type;
    }


    // 把ArrayList<String>转为string
    public static String convertStringForArrayList(ArrayList<String> mFetalList){
        // A null list throws NullPointerException in the loop, and any null element is appended as
        // the text "null".
        StringBuffer sb = new StringBuffer();
        for (String string : mFetalList) {
            sb.append(string);
            sb.append(",");
        }
        // Drops the trailing comma, so ["a","b"] becomes "a,b,", then "a,b"; an empty list gives
        // "".
        String realSb = sb.length() > 0 ? sb.toString().substring(0,sb.toString().length() -1) : "";
        // The joined text is passed to LogCommon's e method before it is returned.
        LogCommon.INSTANCE.e(realSb);
        return realSb;
    }

}
