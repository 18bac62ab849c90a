/*
 * Handles the result of a permission request for FetalheartMonitorActivity. When all requested
 * permissions are granted it calls permissionOnGranted. On denial it either shows a dialog asking
 * the user to check location and storage permissions, or shows a failure toast and calls
 * backActivity.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import com.hjq.permissions.OnPermissionCallback
import com.hjq.toast.ToastUtils
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog

/**
 * 胎心权限回调
 */
class FetalheartPermissionCallback(private val activity: FetalheartMonitorActivity) :
    OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
        // A partial grant (all false) makes no call here.
        if (all) {
            activity.permissionOnGranted()
        }
    }

    override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
        // When never is true, the activity stays open behind the dialog; only its submit button
        // calls backActivity, and cancel does nothing.
        if (never) {
            val bandFetalHeartDialog =
                FetalHeartBindDialog("提示", "请检查定位和存储权限是否开启", cancelText = "")
            bandFetalHeartDialog.setFetalHeartBinds(object :
                FetalHeartBindDialog.FetalHeartBind {
                override fun onSubmit() {
                    activity.backActivity()
                }

                override fun onCancel() {

                }

            })
            bandFetalHeartDialog.show(
                activity.supportFragmentManager,
                "fetalHeartBindDialog"
            )
        } else {
            ToastUtils.show("获取权限失败")
            activity.backActivity()
        }
    }
}
