/*
 * Handles the response to saving a blood sugar reading. On success it posts true to two
 * LiveEventBus keys for any subscribers. It then opens MonitorResultActivity with the new record's
 * monitorId.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.activity

import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.bean.RecodData
import com.daltalix.common.http.MyObserver
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.homehealth.main.activity.MonitorResultActivity

/**
 * 返回接口
 */
class BloodsugarSaveMonitorDataObserver(
    val activity: BloodsugarManagementActivity,
    private val value: Double,
    private val timeStamp: String?,
) : MyObserver<RecodData>(activity, true) {
    override fun onSuccess(result: RecodData) {
        toast("保存成功")
        LiveEventBus.get<Any>("action.save.save_monitor_success")
            .post(true)
        LiveEventBus.get<Any>("REFRESH_WEB")
            .post(true)
        MonitorResultActivity.start(
            activity,
            "",
            "",
            0,
            result.monitorData!!.monitorId,
            false
        )
    }

    override fun onFailure(e: Throwable, code: String, errorMsg: String) {
        // G0009: 已存在相同记录
        if ("G0009" == code) {
            activity.showRepeatDialog(errorMsg, value, timeStamp ?: "")
        } else {
            toast(errorMsg)
        }
    }

}
