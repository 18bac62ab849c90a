/*
 * Handles the result of a microphone permission request: a partial grant or an ordinary denial
 * shows a toast. A permanent denial shows a tip whose action opens the system settings screen for
 * the denied permissions.
 */
package com.daltalix.ai.agent.mental

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.daltalix.common.utils.simpleSecondsTips
import com.daltalix.common.utils.toast

internal class MentalSupportAgentVoiceRecordCallback(private val activity: MentalSupportAgentActivity) :
    OnPermissionCallback {
    /**
     * When every permission is granted, nothing happens here.
     */
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        if (!all) {
            toast("请先开启麦克风权限")
        }
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        if (never) {
            simpleSecondsTips(activity, "未开启麦克风权限, 请到设置中手动授予权限") {
                XXPermissions.startPermissionActivity(
                    activity,
                    permissions
                )
            }
        } else {
            toast("请先开启麦克风权限")
        }

    }
}
