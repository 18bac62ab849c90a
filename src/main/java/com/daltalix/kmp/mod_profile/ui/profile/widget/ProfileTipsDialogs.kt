/*
 * Provides centred tip and confirmation dialogs that share ProfileCenterDialog: a dimmed
 * full-screen mask that dismisses on tap, and a card with an optional title, a body slot and one
 * or two buttons along the bottom. ProfileTipsDialog shows plain centred text and can drop its
 * cancel button. ProfileConfirmDialog always shows both buttons and can turn one substring of its
 * body into a clickable link. The caller controls visibility, and each public dialog composes
 * nothing while hidden.
 */
package com.daltalix.kmp.mod_profile.ui.profile.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.daltalix.kmp.mod_profile.ui.theme.ProfileColors
import com.daltalix.kmp.mod_profile.ui.theme.ProfileDimens
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects

/**
 * 居中提示卡片：可选标题、正文，底部一到两个按钮。
 */
@Composable
private fun ProfileCenterDialog(
    onDismiss: () -> Unit,
    title: String?,
    cancelText: String?,
    confirmText: String,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    body: @Composable () -> Unit,
) {
    // The platform width is turned off so the mask can fill the window; the card's width is then a
    // fraction of that window.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        LockDialogWindowDim(ProfileDimens.DIALOG_DIM_AMOUNT)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ProfileColors.mask)
                .clickNoEffects(click = onDismiss),
            contentAlignment = Alignment.Center,
        ) {
            // The empty click on the card keeps taps inside it from reaching the mask, which would
            // otherwise dismiss the dialog.
            Column(
                modifier = Modifier
                    .fillMaxWidth(ProfileDimens.DAY_DIALOG_WIDTH_FRACTION)
                    .background(ProfileColors.white, RoundedCornerShape(ProfileDimens.jumperDialogCardRadius))
                    .clickNoEffects(click = {})
                    .padding(horizontal = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Blank titles are skipped; ProfileTipsDialog always passes null, so its card
                // starts with the body.
                if (!title.isNullOrBlank()) {
                    Text(
                        text = title,
                        color = ProfileColors.dialogTitle,
                        fontSize = ProfileDimens.jumperDialogTitleSize,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.padding(top = ProfileDimens.jumperDialogTitleTop),
                    )
                }
                Box(modifier = Modifier.padding(top = ProfileDimens.jumperDialogContentTop)) { body() }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = ProfileDimens.jumperDialogButtonTop, bottom = ProfileDimens.jumperDialogButtonBottom)
                        .height(ProfileDimens.jumperDialogButtonHeight),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // With cancelText null, neither the cancel button nor its divider is drawn,
                    // and the weighted confirm button spans the whole row.
                    if (cancelText != null) {
                        Text(
                            text = cancelText,
                            color = ProfileColors.dialogCancel,
                            fontSize = ProfileDimens.jumperDialogButtonSize,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.weight(1f).clickNoEffects(click = onCancel),
                        )
                        Box(Modifier.size(ProfileDimens.dividerThickness, ProfileDimens.jumperDialogButtonHeight).background(ProfileColors.buttonDivider))
                    }
                    Text(
                        text = confirmText,
                        color = ProfileColors.primary,
                        fontSize = ProfileDimens.jumperDialogButtonSize,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.weight(1f).clickNoEffects(click = onConfirm),
                    )
                }
            }
        }
    }
}

/**
 * 提示弹窗；cancelText 为 null 时只有确定按钮。onCancel 未给出时取消按关闭处理。
 */
@Composable
fun ProfileTipsDialog(
    visible: Boolean,
    content: String,
    cancelText: String?,
    confirmText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onCancel: (() -> Unit)? = null,
) {
    if (!visible) return
    // A null title is passed, so the tips card never shows a title row.
    ProfileCenterDialog(
        onDismiss = onDismiss,
        title = null,
        cancelText = cancelText,
        confirmText = confirmText,
        onCancel = onCancel ?: onDismiss,
        onConfirm = onConfirm,
    ) {
        // The body text is centred here, while ProfileConfirmDialog's body keeps the default
        // alignment.
        Text(
            text = content,
            color = ProfileColors.content,
            fontSize = ProfileDimens.jumperDialogContentSize,
            lineHeight = ProfileDimens.jumperDialogContentLineHeight,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * 确认弹窗；正文中的 linkText 以主色显示，点击回调 onLinkClick。
 */
@Composable
fun ProfileConfirmDialog(
    show: Boolean,
    title: String,
    content: String,
    cancelText: String,
    confirmText: String,
    linkText: String?,
    onLinkClick: () -> Unit,
    onCancel: () -> Unit,
    onConfirmClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    if (!show) return
    val text = buildAnnotatedString {
        // Only the first occurrence of linkText becomes a link. A null or empty linkText, or one
        // that is not found in content, leaves the whole body as plain text.
        val linkStart = if (linkText.isNullOrEmpty()) -1 else content.indexOf(linkText)
        if (linkStart < 0) {
            append(content)
        } else {
            // For content "Read the terms now" with linkText "terms", linkStart is 9: "Read the "
            // stays plain, "terms" becomes the link, and the text from index 14, " now", stays
            // plain.
            append(content.substring(0, linkStart))
            // Tapping the link calls onLinkClick; the dialog stays open unless that callback hides
            // it.
            withLink(LinkAnnotation.Clickable(tag = "link") { onLinkClick() }) {
                withStyle(SpanStyle(color = ProfileColors.primary)) { append(linkText!!) }
            }
            // The !! cannot fail here, because this branch needs linkStart of 0 or more, which
            // happens only when linkText is non-empty.
            append(content.substring(linkStart + linkText!!.length))
        }
    }
    ProfileCenterDialog(
        onDismiss = onDismiss,
        title = title,
        cancelText = cancelText,
        confirmText = confirmText,
        onCancel = onCancel,
        onConfirm = onConfirmClick,
    ) {
        Text(
            text = text,
            color = ProfileColors.content,
            fontSize = ProfileDimens.jumperDialogContentSize,
            lineHeight = ProfileDimens.jumperDialogContentLineHeight,
        )
    }
}
