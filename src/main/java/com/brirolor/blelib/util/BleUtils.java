/*
 * Static Bluetooth helpers. One checks the BLE system feature through the application
 * PackageManager, one delegates the adapter-enabled check to the BleBluetooth singleton, and one
 * unpacks a year, month and day packed into two bytes.
 */
package com.brirolor.blelib.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.brirolor.blelib.bean.DeviceDateBean;
import com.brirolor.blelib.bluetooth.BleBluetooth;

public class BleUtils {

    /**
     * 检测 ble蓝牙 是否 支持
     */
    public static boolean isSupportBle(Context context) {
        return context.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }


    /**
     * 判断蓝牙设备是否打开
     */
    public static boolean isBlueEnable() {
        return BleBluetooth.getInstance().isBlueEnable();
    }

    public static DeviceDateBean getDateBean(byte[] value) {
        DeviceDateBean dateBean = new DeviceDateBean();
        // Needs at least two bytes. For {0x31, 0x4F} the fields are year = (0x31 & 0x7F) >> 1 =
        // 24, month = (1 << 3) + (0x40 >> 5) = 10, and day = 0x4F & 0x1F = 15.
        dateBean.setYear((value[0] & 0x7F) >> 1);
        dateBean.setMonth(((value[0] & 0x01) << 3) + ((value[1] & 0xE0) >> 5));
        dateBean.setDay(value[1] & 0x1F);
        return dateBean;
    }
}
