/*
 * Wraps CommonConfirmDialog with a fixed Chinese title, body text and button labels for the
 * device-search notice, and passes both callbacks through unchanged.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import androidx.compose.runtime.Composable
import com.daltalix.fhrinstruments.fhr.monitor.twins.dialog.CommonConfirmDialog

/**
 * Shown while the order has no device and the scan looks for one to bind: [onCancel] leaves the
 * screen, [onConfirm] only hides the notice while the search goes on.
 */
@Composable
fun FhrBindDeviceDialogUI(onCancel: () -> Unit, onConfirm: () -> Unit) {
    CommonConfirmDialog(
        title = "正在搜索胎心监护仪",
        content = "请打开胎心监护仪并靠近手机，找到后将绑定到您的服务订单",
        onCancel = onCancel,
        onConfirm = onConfirm,
        cancelTxt = "退出",
        confirmTxt = "知道了"
    )
}
