/*
 * Answers the fetal-heart bind dialog: submit asks mADFetalHeart, if present, to connect to the
 * activity's mBtDevice again, and cancel calls backActivity.
 */
package com.daltalix.fhrinstruments.premature.monitor

import com.daltalix.common.widget.FetalHeartBindDialog

//提交 = 重连  取消 = 取消监测页面
class ConnectFailBindListener1(private val activity: PrematureMonitorActivity): FetalHeartBindDialog.FetalHeartBind{
    override fun onSubmit() {
        activity.mADFetalHeart?.connect(activity.mBtDevice)
    }

    override fun onCancel() {
        activity.backActivity()
    }
}
