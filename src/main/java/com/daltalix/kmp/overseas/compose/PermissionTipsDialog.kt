/*
 * Shows a modal tips dialog with a title, a message and two buttons over a dimmed full-screen
 * backdrop. PermissionTipsDialog routes back events, the window's dismiss request and scrim taps
 * through one canUserDismiss check. Button taps run the option callback and then always call
 * onDismissRequest. Nothing here hides the dialog, so it stays up until the caller sets visible to
 * false. DialogContent lays out the texts and chooses a two-button row or a single filled button
 * depending on which labels are non-blank.
 */
package com.daltalix.kmp.overseas.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationEventHandler
import androidx.navigationevent.compose.rememberNavigationEventState

/**
 * Renders nothing while visible is false. The option supplies the title, the message and the
 * onCancel and onConfirm callbacks, and a null title or message is shown as empty text.
 */
@Composable
fun PermissionTipsDialog(
    visible: Boolean,
    canUserDismiss: Boolean = false,
    onDismissRequest: () -> Unit,
    option: PermissionTipsDialogOption = PermissionTipsDialogOption()
) {
    // Supplies the state that NavigationEventHandler needs in order to receive back events.
    val state = rememberNavigationEventState(NavigationEventInfo.None)
    // The back handler and the Dialog's dismiss request share this lambda so both obey
    // canUserDismiss. When canUserDismiss is false, a back event reaches this handler and does
    // nothing, so the dialog stays open.
    val backClick: () -> Unit = {
        if (canUserDismiss) {
            onDismissRequest.invoke()
        }
    }
    // Back handling is enabled only while visible is true, so a hidden dialog does not take back
    // events from the rest of the screen.
    NavigationEventHandler(
        state = state,
        isForwardEnabled = false,
        isBackEnabled = visible,
        onBackCompleted = backClick
    )

    if (visible) {
        // The window properties come from permissionDialogProperties with canUserDismiss. Taps
        // inside this window but outside the card are handled by the scrim Box below.
        Dialog(
            onDismissRequest = backClick,
            properties = permissionDialogProperties(canUserDismiss, false, false)
        ) {
            // A full-size scrim with 40% black. Its click goes through the same canUserDismiss
            // check, and indication = null suppresses any press feedback.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.4f))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            if (canUserDismiss) {
                                onDismissRequest.invoke()
                            }
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                AnimatedVisibility(
                    true,
                    enter = fadeIn() + scaleIn(initialScale = 0.9f),
                    exit = fadeOut() + scaleOut(targetScale = 0.9f)
                ) {
                    // The card takes 85% of the scrim width. Its empty clickable consumes taps on
                    // the card, so they never reach the scrim's click handler and cannot dismiss
                    // the dialog.
                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier
                            .fillMaxWidth(0.85f)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {}
                            )
                            .background(Color.White, RoundedCornerShape(12.dp))
                    ) {
                        // Both button labels are fixed and non-blank, so DialogContent always uses
                        // its two-button layout here. Each button runs its option callback first
                        // and then calls onDismissRequest, whatever canUserDismiss is.
                        DialogContent(
                            title = option.title ?: "",
                            msg = option.msg ?: "",
                            leftBtnText = "取消",
                            leftBtnClick = {
                                option.onCancel.invoke()
                                onDismissRequest.invoke()
                            },
                            rightBtnText = "确定",
                            rightBtnClick = {
                                option.onConfirm.invoke()
                                onDismissRequest.invoke()
                            },
                            onDismissRequest = onDismissRequest
                        )
                    }
                }

            }
        }
    }
}

/**
 * A null or blank button text hides that button. A null click lambda makes that button call
 * onDismissRequest instead.
 */
@Composable
private fun DialogContent(
    title: String,
    msg: String,
    leftBtnText: String?,
    leftBtnClick: (() -> Unit)?,
    rightBtnText: String?,
    rightBtnClick: (() -> Unit)?,
    onDismissRequest: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(top = 20.dp),
            color = Color(0xFF333333),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )
        // The message is centered within the card width minus 24dp on each side, with 22sp line
        // spacing for multi-line text.
        Text(
            text = msg,
            modifier = Modifier
                .padding(top = 27.dp)
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            color = Color(0xFF333333),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp,
        )
        // A 34dp-high button row, inset 14dp from each card edge and separated from the message by
        // 30dp.
        Row(
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .padding(top = 30.dp, bottom = 24.dp)
                .fillMaxWidth()
                .height(34.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Draws the left button followed by a 1dp divider. The elvis fallback runs only when
            // leftBtnClick is null, because invoke returns Unit, which is never null.
            if (!leftBtnText.isNullOrBlank()) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                leftBtnClick?.invoke() ?: onDismissRequest.invoke()
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = leftBtnText,
                        color = Color(0xFF666666),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }
                // The divider between the two buttons. Both buttons have weight 1f, so they split
                // the remaining width evenly: for example, 301dp of row content minus the 1dp
                // divider leaves 150dp per button.
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .height(24.dp)
                        .background(Color.Black.copy(alpha = 0.2f)),
                )
            }

            // The right button's look depends on whether a left button was drawn.
            if (!rightBtnText.isNullOrBlank()) {
                // When a left button is present, the right one is a plain text button that shares
                // the row equally, shown in the accent color.
                if (!leftBtnText.isNullOrBlank()) {
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    rightBtnClick?.invoke() ?: onDismissRequest.invoke()
                                }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = rightBtnText,
                            color = Color(0xFFFF406F),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center
                        )
                    }
                }else{
                    // Without a left button, the right button becomes a filled pill with 40dp side
                    // padding and a 21dp corner radius. Padding comes before background and
                    // clickable, so the padded margin is neither tinted nor clickable.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 40.dp)
                            .height(42.dp)
                            .weight(1f)
                            .background(Color(0xFFFF406F), RoundedCornerShape(21.dp))
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    rightBtnClick?.invoke() ?: onDismissRequest.invoke()
                                }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The label is white so it stays readable on the filled accent background.
                        Text(
                            text = rightBtnText,
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}
