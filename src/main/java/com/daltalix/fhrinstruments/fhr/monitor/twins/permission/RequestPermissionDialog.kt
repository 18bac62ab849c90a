/*
 * Shows a modal dialog asking whether to request a permission, with the caller's message as its
 * body. Both buttons only forward to the caller's callbacks, so the dialog keeps no state and the
 * caller must stop showing it.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins.permission

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope

@Composable
 fun ApplyPermissionDialog(
    message: String,
    onDismiss: () -> Unit,
    onApply: () -> Unit,
    onCancle:() -> Unit
) {

    val appCoroutineScope = rememberCoroutineScope()
    // Tapping outside or pressing back calls onDismiss rather than onCancle, so callers can handle
    // dismissal and cancel differently.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(onClick = {
                onApply()
            }) {
                Text(text = "确定")
            }
        },
        dismissButton = {
            Button(onClick = {
                onCancle()
            }) {
                Text(text = "取消")
            }
        },
        title = {
            Text(text = "是否申请权限")
        },
        text = {
            Column {
                Text(text = message)
            }
        }
    )
}
