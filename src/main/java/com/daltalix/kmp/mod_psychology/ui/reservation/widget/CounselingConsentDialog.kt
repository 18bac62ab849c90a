/*
 * Shows a confirm dialog only while show is true; when it is false the function returns before
 * composing anything. Cancel calls onDismissRequest and the confirm button calls onAgree. The
 * dialog only closes when the caller clears show.
 */
package com.daltalix.kmp.mod_psychology.ui.reservation.widget

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.overseas.ui.dialog.CommonConfirmDialog
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects

/**
 * 未勾选知情同意书就提交预约时弹出：点书名查看协议，"同意"即勾选（需再次提交），"取消"关闭。
 */
@Composable
fun CounselingConsentDialog(
    show: Boolean,
    onClickConsent: () -> Unit,
    onDismissRequest: () -> Unit,
    onAgree: () -> Unit,
) {
    if (!show) return
    CommonConfirmDialog(
        btnCancelText = "取消",
        btnConfirmText = "同意",
        title = "温馨提示",
        onDismiss = onDismissRequest,
        onConfirm = onAgree,
        text = {
            Column {
                Text(
                    text = "预约心理咨询前，请阅读并同意",
                    color = Color.Gray,
                    fontSize = 14.sp,
                    lineHeight = 1.5.em
                )
                // Only this second line reacts to taps. It calls onClickConsent and leaves show
                // untouched, so the dialog stays up behind whatever the caller opens.
                Text(
                    text = "《示例健康心理咨询知情同意书》",
                    modifier = Modifier.clickNoEffects { onClickConsent() },
                    color = Color(0xFFFF406F),
                    fontSize = 14.sp,
                    lineHeight = 1.5.em
                )
            }
        }
    )
}
