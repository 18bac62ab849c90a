/*
 * Reacts to the microphone permission result for ExerciseAgentActivity, showing a toast or a tip
 * when the grant is partial or refused.
 */
package com.daltalix.ai.agent.exercise

import android.app.Activity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.daltalix.common.utils.simpleSecondsTips
import com.daltalix.common.utils.toast

class VoiceRecordPermissionCallback(private val activity: ExerciseAgentActivity): OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        if (!allGranted) {
            "请先开启麦克风权限".toast()
            return
        }
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        // With "don't ask again" set, the system dialog no longer appears, so the tip's action
        // opens the permission settings page through XXPermissions.
        if (doNotAskAgain) {
            simpleSecondsTips(activity as Activity, "未开启麦克风权限, 请到设置中手动授予权限") {
                XXPermissions.startPermissionActivity(activity as Activity, permissions)
            }
        } else {
            "请先开启麦克风权限".toast()
        }
    }
}
