/*
 * Takes the server's count of records matching a reading and decides whether to drop it or pass
 * timeStamp to showMyStyle.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.activity

import com.daltalix.common.http.MyObserver
import com.daltalix.common.utils.log.LogCommon

/***
 * 是否重复
 *
 * */
class BloodsugarExistsSugarRecordObserver(
    val activity: BloodsugarManagementActivity,
    val timeStamp: String?,
) : MyObserver<Any>(activity, false) {

    override fun onSuccess(data: Any) {
        // The response is read as a number. Any count above zero, such as 1, marks a duplicate,
        // which is only logged.
        if ((data as Number).toInt() > 0) {
            LogCommon.w(activity.TAG, "已存在相同数值,省略此条数据...")
        } else {
            activity.showMyStyle(timeStamp)
        }
    }

    /**
     * A failed check does not block the reading: it is logged and still shown.
     */
    override fun onFailure(e: Throwable, code: String, errorMsg: String) {
        LogCommon.w(activity.TAG, "重复检查失败: $code $errorMsg")
        activity.showMyStyle(timeStamp)
    }
}
