/*
 * Sends log and BLE-data broadcasts within this app. Each method builds an Intent whose action
 * string is also the extra key, limits delivery to this app's package with setPackage, and sends
 * it through MyApplication.instance, which must be set before any call. Text and int values go
 * under "jpd.action.LOG"; byte arrays go under "jpd.action.BLE_SEND" or an action chosen by the
 * caller.
 */
package com.daltalix.fhrinstruments.productive.manage;

import android.content.Intent;

import com.daltalix.fhrinstruments.main.MyApplication;

public class SendBroadcastUtil {
    /**
     * Values for the LOG_TYPE extra; among the methods shown, only send(String) attaches it,
     * always with LOG_TYPE_SEND.
     */
    public static final int LOG_TYPE_SEND = 1;
    public static final int LOG_TYPE_RECEIVER = 2;
    public static final int VALUE3 = 0x3;
    public static final String LOG_TYPE = "LOG_TYPE";

    /**
     * Same broadcast as send(String), except it leaves out the LOG_TYPE extra.
     */
    public static void getCMD(String intent) {
        Intent gattUpdateIntent = new Intent("jpd.action.LOG");
        gattUpdateIntent.putExtra("jpd.action.LOG", intent);
        // setPackage limits delivery to receivers inside this app's own package.
        gattUpdateIntent.setPackage(MyApplication.instance.getPackageName());
        MyApplication.instance.sendBroadcast(gattUpdateIntent);
    }

    public static void send(String intent) {
        Intent gattUpdateIntent = new Intent("jpd.action.LOG");
        gattUpdateIntent.putExtra("jpd.action.LOG", intent);
        gattUpdateIntent.putExtra(LOG_TYPE, LOG_TYPE_SEND);
        gattUpdateIntent.setPackage(MyApplication.instance.getPackageName());
        MyApplication.instance.sendBroadcast(gattUpdateIntent);
    }

    public static void send(int intent) {
        Intent gattUpdateIntent = new Intent("jpd.action.LOG");
        gattUpdateIntent.putExtra("jpd.action.LOG", intent);
        gattUpdateIntent.setPackage(MyApplication.instance.getPackageName());
        MyApplication.instance.sendBroadcast(gattUpdateIntent);
    }

    public static void send(byte[] intent) {
        Intent gattUpdateIntent = new Intent("jpd.action.BLE_SEND");
        gattUpdateIntent.putExtra("jpd.action.BLE_SEND", intent);
        gattUpdateIntent.setPackage(MyApplication.instance.getPackageName());
        MyApplication.instance.sendBroadcast(gattUpdateIntent);
    }

    /**
     * The caller's action is used both as the Intent action and as the key for the bytes, and type
     * travels under "function_code".
     */
    public static void send(byte[] intent, int type, String action) {
        Intent gattUpdateIntent = new Intent(action);
        gattUpdateIntent.putExtra(action, intent);
        gattUpdateIntent.putExtra("function_code", type);
        gattUpdateIntent.setPackage(MyApplication.instance.getPackageName());
        MyApplication.instance.sendBroadcast(gattUpdateIntent);
    }

}
