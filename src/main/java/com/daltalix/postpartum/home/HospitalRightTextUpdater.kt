/*
 * Sets the activity's right-side text entry from the hospital-equipment flag. The entry is either
 * a tinted apply-plan link that opens a web page, or empty text with a no-op click.
 */
package com.daltalix.postpartum.home

import androidx.compose.runtime.State

import com.daltalix.account.AccountHelper
import com.daltalix.common.utils.Constant
import com.daltalix.common.web.WebActivity

import java.net.URLEncoder

/**
 * 医院设备右上角入口文案更新器
 * - isHospitalEquipment 由构造函数注入（State<Boolean?>）
 * - 为医院设备时显示“申请方案”入口并跳转 H5；否则清空并隐藏
 * - 使用：HospitalRightTextUpdater(activity, isHospitalEquipment).run()
 */
class HospitalRightTextUpdater(
    private val activity: PostPartumHomeActivity,
    private val isHospitalEquipmentDelegate: State<Boolean?>,
) {

    fun run() {
        // Only true shows the entry; false and null both take the else branch.
        if (isHospitalEquipmentDelegate.value == true) {
            activity.setRightText("申请方案", activity.resources.getColor(com.daltalix.common.R.color.color_FF406F)) {
                // This runs on each tap, so it reads the user info at that moment. The birthday is
                // URL-encoded as UTF-8, and a missing user or birthday is sent as an empty value.
                val accountUserInfoH5Value = Constant.H5Path.getFullPathParams("/#/customScheme?type=3&birthday=${URLEncoder.encode((AccountHelper.userInfo.value?.birthday) ?: "", "UTF-8")}")
                WebActivity.start(activity, accountUserInfoH5Value)
            }
            activity.setRightTextGone(true)
        } else {
            activity.setRightText("") {}
            activity.setRightTextGone(false)
        }
    }
}
