/*
 * Implements the GattHelper discovery callbacks: a write discovery only logs a debug line, and a
 * notify discovery does nothing.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.activity

import com.daltalix.common.http.GattHelper
import com.daltalix.common.utils.log.LogCommon

class MeterConfigCallback : GattHelper.onDisConverNotifyAndWrite {
    override fun onDisConverWrite(UUID: String) {
        LogCommon.d("notify-------")
    }

    override fun onDisConverNotify(UUID: String) {
    }
}
