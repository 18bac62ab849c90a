/*
 * Holds only static constants and no methods, so nothing here keeps state or needs calls in any
 * order. The constants are Bluetooth state codes 11 to 20, small command codes starting at 0x00,
 * device-type flag strings, measurement-type codes in the 1000s, weight unit labels, the
 * advertised device names each instrument family is known by, short text codes for the therapy
 * device, and its mode numbers 0 to 4. Callers compare incoming names or codes against these
 * values to choose how to handle a device.
 */
package com.daltalix.fhrinstruments.homehealth.weight.utils;

/**
 * 蓝牙指令的一些 变量、代号
 *
 */
public class Ble {

    /*各种蓝牙的状态*/
    //蓝牙没有打开
    public static final int BLE_STATE_CLOSE = 11;
    //蓝牙打开
    public static final int BLE_STATE_OPENED = 13;
    //蓝牙关闭
    public static final int BLE_STATE_CLOSE_BLE = 12;
    //连接成功
    public static final int BLE_STATE_CONNECT = 15;
    //发现设备是否可以连接
    public static final int BLE_STATE_FINDED = 14;
    // 连接断开
    public static final int BLE_STATE_CONNECT_DIS = 16;
    // 蓝牙正在搜索设备
    public static final int BLE_STATE_SEACHING = 17;
    // 蓝牙正在连接设备
    public static final int BLE_STATE_CONNECTING = 18;
    // 蓝牙notify 成功
    public static final int BLE_STATE_NOTIFY_SUCCESS = 19;

    //切换模式等指令后需要更新单位
    public static final int BLE_STATE_WEIGHT_UPDATE_UNIT = 20;
    /**
     * These command codes are consecutive from 0x00 to 0x04. They sit below the state codes 11 to
     * 20, so the two groups never share a value.
     */
    public static final int BLE_VERSION = 0x00;
    public static final int MCU_DATE = 0x01;
    public static final int MCU_TIME = 0x02;
    public static final int USER_ID = 0x03;
    public static final int ADC = 0x04;
    /**
     * Both constants hold the same text, so comparing a name against either one gives the same
     * result.
     */
    public static final String NAME_SCALE = "Jumper-medical_Scale";
    public static final String WEIGHT_DEVICE_NAME = "Jumper-medical_Scale";
    // 设备标记码 01低频脂肪秤
    public static final String WEIGHT_DEVICE_FLAG_01 = "01";
    // 设备标记码 02高频脂肪秤
    public static final String WEIGHT_DEVICE_FLAG_02 = "02";
    // 设备标记码 03低频人体秤
    public static final String WEIGHT_DEVICE_FLAG_03 = "03";
    // 设备标记码 04高频人体秤
    public static final String WEIGHT_DEVICE_FLAG_04 = "04";
    
    /*******************************************************************
     * *  根据广播文件名称选 择对应功能
     *******************************************************************/
    // 测量体重
    public static final int MONITOR_WEIGHT = 1000;
    //低频脂肪秤
    public static final int MONITOR_WEIGHT_NEW = 1011;
    // 测量体温
    public static final int MONITOR_TEMP = 1004;
    /**
     * The measurement codes 1000, 1004, 1006 to 1010 and 1011 are all different but not declared
     * in numeric order. A switch over them therefore never has two cases collide.
     */
    public static final int MONITOR_FETAL = 1006;
    public static final int MONITOR_OXIMETER = 1008;
    public static final int MONITOR_TEMPSTICK = 1009;
    public static final int MONITOR_TENS = 1007;
    public static final int MONITOR_BLOODP = 1010;
    /*******************************************************************
     * * 秤设备广播名称
     *******************************************************************/
    public static final String NAME_CHIPSEA = "Chipsea";
    /**
     * String.equals is case-sensitive, so an advertised name must match these values exactly,
     * letter for letter, to be recognised.
     */
    public static final String NAME_SWAN = "SWAN";
    public static final String NAME_HOEPAID = "Hoepaid";
    public static final String NAME_B6H_SCALE = "B6H";

    /**
     * This value contains a space, so a name read with the space trimmed or missing will not equal
     * it.
     */
    public static final String JPD_SCALE = "JPD Scale";

    /**
     * Matching uses the text value, not the constant name, and the two differ here.
     */
    public static final String BFS100_SCALE = "Health Scale";

    /*******************************************************************
     * * 称重相关设备广播
     *******************************************************************/
    public static final String NAME_WEIGHT = "Weight";

    /**
     * The unit labels are plain text used for display or comparison. WEIGHT_JIN is a non-ASCII
     * character, so the source file must be compiled with the matching encoding to keep the
     * literal intact.
     */
    public static final String WEIGHT_KG = "kg";
    public static final String WEIGHT_LB = "lb";
    public static final String WEIGHT_JIN = "斤";
    public static final String WEIGHT_ST = "st";

    /*******************************************************************
     * **********************体温计相关设备广播
     *******************************************************************/
    public static final String TEMPERATURE_NAME0 = "T2";
    public static final String TEMPERATURE_NAME1 = "My Thermometer";
    public static final String TEMPERATURE_NAME2 = "Jumper";
    public static final String TEMPERATURE_NAME3 = "iProvenv";
    /**
     * This is TEMPERATURE_NAME1 with four trailing spaces. Exact equality tells the two apart, but
     * trimming the name first would make them the same.
     */
    public static final String TEMPERATURE_NAME4 = "My Thermometer    ";

    /*******************************************************************
     *蓝牙胎心仪
     *******************************************************************/
    public static final String FETAL_DEVICENAME1 = "DSP9835E";
    public static final String FETAL_DEVICENAME2 = "Fetal Doppler";

    /*******************************************************************
     * 血氧仪相关设备广播
     *******************************************************************/
    public static final String OXIMETER_DEVICE_NAME1 = "My Oximeter";
    /**
     * Several oximeter names overlap as text. "500" ends "JPD-R500", and "Oximeter" ends "My
     * Oximeter", so a contains or endsWith test would match more than one constant.
     */
    public static final String OXIMETER_DEVICE_NAME2 = "Medical";
    public static final String OXIMETER_DEVICE_NAME3 = "JPO";
    public static final String OXIMETER_DEVICE_NAME4 = "ChoiceMMed_C208";

    public static final String OXIMETER_DEVICE_NAME5 = "Oximeter";
    public static final String OXIMETER_DEVICE_NAME6 = "JPD-R500";
    public static final String OXIMETER_DEVICE_NAME7 = "500";
    public static final String OXIMETER_DEVICE_NAME8 = "QardioSpO2";

    /*******************************************************************
     * * 低周波理疗仪设备广播
     ****************************************************************/
    public static final String PHYSIOTHERAPY_DEVICE_NAME = "JPD-ES100";
    /**
     * Each of these short codes starts with "es". MASSAGE_ASCII_DEVICE_VERSION ("esV00") differs
     * from ESV ("esv") only in letter case and length, so comparisons must be exact.
     */
    public static final String MASSAGE_ASCII_ESH = "esh";
    public static final String MASSAGE_ASCII_ESR = "esr";
    public static final String MASSAGE_ASCII_ESD = "esd";
    public static final String MASSAGE_ASCII_ESF = "esf";
    public static final String MASSAGE_ASCII_ESU = "esu";
    public static final String MASSAGE_ASCII_ESV = "esv";
    public static final String MASSAGE_ASCII_ESP = "esp";
    public static final String MASSAGE_ASCII_DEVICE_VERSION = "esV00";
    //混合模式
    public static final int TENS_MODE_COMBINATION = 0;
    //推拿模式
    public static final int TENS_MODE_ACUPUNCTURE = 1;
    //拍打模式
    public static final int TENS_MODE_TAPPING = 2;
    //刮痧模式
    public static final int TENS_MODE_SCRAPING = 3;
    //按摩模式
    public static final int TENS_MODE_MASSAGE = 4;
}
