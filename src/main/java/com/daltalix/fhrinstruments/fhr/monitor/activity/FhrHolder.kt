/*
 * Holds fetal heart monitoring settings and helpers: the supported device names, Bluetooth and GPS
 * request codes, a minimum monitoring duration, and a check for whether a record ended too long
 * ago. The instance side turns the minimum minutes into milliseconds and opens one of two
 * evaluation dialogs. Each dialog forwards the user's saved input to a caller callback and can
 * dismiss itself afterwards.
 */
package com.daltalix.fhrinstruments.fhr.monitor.activity

import android.content.Context
import android.text.TextUtils

import androidx.fragment.app.FragmentManager

import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_BLE
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_GPS
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalEvaluationxibeiDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalMonitorInfoGatheringDialog

/**
 * 胎心管理类
 */
class FhrHolder {
    companion object {

        /**
         * 胎心支持绑定的设备
         */
        val lknDeviceNamelist = listOf("eFM", "JPD300B", "JPD300A")

        // 蓝牙请求码
        val REQUEST_CODE_OPEN_BLE = BLE_REQUEST_CODE_OPEN_BLE

        // GPS请求码
        val REQUEST_CODE_OPEN_GPS = BLE_REQUEST_CODE_OPEN_GPS

        /**
         * 胎监至少时长（分钟），各环境均为 10
         */
        var leastMinutes: Long = 10L
            get() {
                // Every environment yields 10 minutes; the branch only picks which message is
                // logged.
                return when (BaseApplication.BASE_NET_TYPE) {
                    Constant.NetType.DEV,
                    Constant.NetType.DEV_OUTER_NET -> {
                        LogCommon.d(">>>>>>>", "胎监至少时间 1L  测试")
                        10L
                    }
                    else -> {
                        LogCommon.d(">>>>>>>", "胎监至少时间 10L  灰度  正式")
                        10L
                    }
                }
            }

        /**
         * endTime is read as epoch milliseconds in a string. A null model, a null or empty
         * endTime, or a non-numeric value (the parse exception is caught) all give false. For
         * example, with isXibei 1 and an end 20 minutes ago, 1,200,000 > 900,000 gives true.
         */
        fun isMoreThan2Hours(model: MonitorData?): Boolean {
            var time = 2 * 60 * 60 * 1000
            if (model?.isXibei ==1){
                time = 15 * 60 * 1000
            }
            try {
                val endTime = model?.endTime
                if (endTime != null && !TextUtils.isEmpty(endTime)) {
                    if (System.currentTimeMillis() - endTime.toLong() > time) {
                        return true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }
    }

    /**
     * Computed on every access, so 10 minutes becomes 600,000 ms.
     */
    val isLongThanTime: Long
        get() = leastMinutes * 60 * 1000

    /**
     * 可以在此处控制弹框是否消失
     */
    fun showEvaluationDialog(
        context: Context,
        supportFragmentManager: FragmentManager,
        isXibei: Boolean,
        mkServiceConfigVOIntent: MkServiceConfigVO?,
        isDismiss: Boolean = false, //点击完是否需要销毁 默认点击完不用销毁我自己销毁
        cancleCallback: (dialog: BaseDialog?) -> Unit,
        saveCallBack: (temperature: Int?, mkServiceConfigVO: MkServiceConfigVO?, text: String?) -> Unit
    ) {
        if (isXibei) {
            // Declared first as a nullable var so the lambdas below can refer to the dialog they
            // are passed into; the cancel callback receives that instance.
            var newDialog: FetalEvaluationxibeiDialog? = null
            newDialog = FetalEvaluationxibeiDialog({ cancleCallback(newDialog) }, { temperature, mkServiceConfigVO, text ->
                saveCallBack(
                    temperature,
                    mkServiceConfigVO, text
                )
                if (isDismiss) {
                    newDialog?.dismiss()
                }
            })
            newDialog.setData(mkServiceConfigVOIntent)
            newDialog.show(supportFragmentManager, "FetalEvaluationxibeiDialog")

        } else {
            val newDialog = FetalMonitorInfoGatheringDialog(context)
            // This dialog supplies no temperature, so saveCallBack gets null for it.
            newDialog.saveAppraise { mkServiceConfigVO, text ->
                saveCallBack(
                    null,
                    mkServiceConfigVO, text
                )
                // When isDismiss is false, the dialog stays open and the caller must close it.
                if (isDismiss) {
                    newDialog.dismiss()
                }
            }
            newDialog.show()
        }
    }
}
