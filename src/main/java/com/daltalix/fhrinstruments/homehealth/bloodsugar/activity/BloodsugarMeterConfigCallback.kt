/*
 * Receives the GATT notify and write callbacks for the meter configuration. A write only logs a
 * debug line, and a notify does nothing.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.activity

import com.daltalix.common.http.GattHelper
import com.daltalix.common.utils.log.LogCommon

/**
 * 血糖仪配置的通知/写入回调
 *
 * */
class BloodsugarMeterConfigCallback : GattHelper.onDisConverNotifyAndWrite {
    override fun onDisConverNotify(uuid: String) {

    }

    override fun onDisConverWrite(uuid: String) {
        LogCommon.d("notify-------")
    }
}
