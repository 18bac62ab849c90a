/*
 * Process-wide static fields, so every reader sees whatever value any code last wrote.
 */
package com.brirolor.blelib;

import com.brirolor.blelib.bean.DeviceFunBean;

import java.util.ArrayList;
import java.util.List;

/**
 * What the connected watch reported about itself: protocol version, functions, languages and
 * battery, and the classic Bluetooth address it bonds with.
 */
public class BleDeviceConfig {
    public static int PROTOCOL_VERSION = 0;
    public static DeviceFunBean deviceFun = null;
    /**
     * final fixes only the reference, so code can still add to or clear the list's contents.
     */
    public static final List<Integer> LanguageCodeList = new ArrayList<>();
    public static int DEVICE_BATTERY = 0;
    public static String btMac = null;
}
