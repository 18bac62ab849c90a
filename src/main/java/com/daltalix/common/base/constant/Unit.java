/*
 * Shared constants: gender codes, unit labels for temperature and weight, temperature mode codes,
 * period types, month abbreviations, a no-data placeholder, warning temperature bounds, pregnancy
 * states and locale code strings.
 */
package com.daltalix.common.base.constant;

public class Unit {

    public static final int MAN = 1;
    public static final int WOMAN = 2;
    /**
     * Evaluates to 280.
     */
    public static final int PREGNANCY_DATE = 7 * 40;
    public static final String TEMP_C = "℃";
    public static final String TEMP_F = "℉";
    public static final String WEIGHT_KG = "kg";
    public static final String WEIGHT_LB = "lb";
    public static final String WEIGHT_ST = "st";
    public static final String WEIGHT_JIN = "斤";


    /**
     * The mode codes run from 1 to 5 with no gaps.
     */
    public static final int TEMP_MODE_STICK = 1;//贴片模式
    public static final int TEMP_MODE_TEMP = 2;//口温模式
    public static final int TEMP_MODE_22 = 3;//22 mode
    public static final int TEMP_MODE_33 = 4;//33mode
    public static final int TEMP_MODE_55 = 5;//55Mode


    /**
     * Period types start at 0, unlike the gender and mode codes, which start at 1.
     */
    public static final int TYPE_WEEK = 0;
    public static final int TYPE_MONTH = 1;
    public static final int TYPE_YEAR = 2;
    /**
     * Indexed 0 to 11, so January is index 0 and a 1-based month number must first be reduced by
     * one.
     */
    public static final String[] MONTHS = {
            "Jan",
            "Feb",
            "Mar",
            "Apr",
            "May",
            "Jun",
            "Jul",
            "Aug",
            "Sep",
            "Oct",
            "Nov",
            "Dec"};

    /**
     * 没有数据的显示
     */
    public static final String NONE_DATA_SHOW = "--";


    public static final int TEMP_MIN_VALUE = 32;//预警温度限制
    public static final int TEMP_MAX_VALUE = 42;//预警温度限制
    public static final String TEMP_START_MONTH = "2017-01";//显示温度月表的起始月份
    public static final int PREGNANCY_UN = 0;//孕期状态为：未知
    public static final int PREGNANCY_ING = 1;// 孕其中(备孕、待产)
    public static final int PREGNANCY_HAVE_BABY = 2;// 宝宝已出生

    //语言地区代码
    public static final String cs_rCZ="cs_CZ";
    /**
     * Locale codes are kept as plain strings, so they are compared as text and not as Locale
     * objects.
     */
    public static final String ptPT="pt_PT";
    public static final String uk_rUA="uk_UA";
    public static final String zhCN="zh_CN";
    public static final String zhEN="en_US";
    public static final String es_rES="es_Es";

}
