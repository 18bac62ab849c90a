package com.daltalix.kmp.overseas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.daltalix.kmp.overseas.ui.dialog.CommonConfirmDialog
import com.dorvavo.permission.resources.Res
import com.dorvavo.permission.resources.permission_cancel
import com.dorvavo.permission.resources.permission_request_permissions
import com.dorvavo.permission.resources.permission_sure
import org.jetbrains.compose.resources.stringResource

/**
 * Confirm dialog asking for permissions; the caller supplies the message body.
 */
@Composable
fun ApplyPermissionDialog(
    message:String,
    onDismiss: () -> Unit,
    onApply : ()->Unit,
    onCancle:()->Unit
) {
    val scope = rememberCoroutineScope()
    val strClose = stringResource(Res.string.permission_request_permissions)
    val strCancle = stringResource(Res.string.permission_cancel)
    val strSure = stringResource(Res.string.permission_sure)

    // Labels are passed by position, so their order must match the dialog's parameters; the white
    // confirm button calls onApply and cancel calls onCancle.
    CommonConfirmDialog(
        strCancle,
        strSure,
        strClose,
        message,
        onDismiss = {},
        onConfirm = onApply,
        onCancel = onCancle
    )
}
