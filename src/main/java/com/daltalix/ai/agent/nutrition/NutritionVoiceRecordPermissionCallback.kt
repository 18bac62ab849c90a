/*
 * Handles XXPermissions results for the given activity. A partial grant or a temporary denial
 * shows a toast. A permanent denial calls simpleSecondsTips with a callback that opens the
 * permission settings page for the denied permissions.
 */
package com.daltalix.ai.agent.nutrition

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.daltalix.common.utils.simpleSecondsTips
import com.daltalix.common.utils.toast

class NutritionVoiceRecordPermissionCallback(private val activity: NutritionAgentActivity) : OnPermissionCallback {
    override fun onGranted(
        permissions: MutableList<String>,
        all: Boolean
    ) {
        // Granting only some of the requested permissions still counts as not ready.
        if (!all) {
            toast("请先开启麦克风权限")
        }
    }

    override fun onDenied(
        permissions: MutableList<String>,
        never: Boolean
    ) {
        if (never) {
            simpleSecondsTips(activity, "未开启麦克风权限, 请到设置中手动授予权限") {
                XXPermissions.startPermissionActivity(activity, permissions)
            }
        } else {
            toast("请先开启麦克风权限")
        }
    }
}
