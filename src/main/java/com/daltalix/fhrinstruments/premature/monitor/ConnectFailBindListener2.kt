/*
 * Handles the fetal-heart bind dialog: submit retries connecting mADFetalHeart, when not null, to
 * mBtDevice, while cancel leaves the monitor screen through backActivity.
 */
package com.daltalix.fhrinstruments.premature.monitor

import com.daltalix.common.widget.FetalHeartBindDialog

//提交 = 重连  取消 = 取消监测页面
class ConnectFailBindListener2(private val activity: PrematureMonitorActivity): FetalHeartBindDialog.FetalHeartBind{
    override fun onSubmit() {
        activity.mADFetalHeart?.connect(activity.mBtDevice)
    }

    override fun onCancel() {
        activity.backActivity()
    }
}
