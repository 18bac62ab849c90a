/*
 * A serial-number callback that only writes the reported value to two logs, one through
 * android.util.Log and one through LogUtil.
 */
package com.daltalix.fhrinstruments.productive.activity

import android.util.Log

import com.daltalix.common.utils.LogUtil
import com.daltalix.fhrinstruments.productive.interfaces.DeviceSnCallBack

object DeviceSnLogger : DeviceSnCallBack {
    /**
     * Logs the serial number the device reports, under two log tags.
     */
    override fun CallBack(sn: String?) {
        Log.e("getSn", sn)
        LogUtil.i("设备SN-->$sn")
    }
}
