/*
 * Shows a modal Compose dialog for editing one line of text: a dimmed full-screen scrim with a
 * centered white card that holds a title, a text field seeded from option.msg, and one or two
 * buttons. AgentEditTextDialog handles visibility, back gestures and taps outside the card, and
 * passes the option's texts and callbacks to DialogContent. DialogContent holds the edited text
 * and the keyboard-dismiss state. A button tap passes the current text to the option callback, or
 * calls onDismissRequest when no callback is set. The dialog never hides itself, so the caller
 * must set visible to false.
 */
package com.daltalix.kmp.ai.ui.dialog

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
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationEventHandler
import androidx.navigationevent.compose.rememberNavigationEventState
import com.daltalix.kmp.overseas.ui.page.widget.dismissKeyboardOnTapOutside
import com.daltalix.kmp.overseas.ui.page.widget.registerAsInputArea
import com.daltalix.kmp.overseas.ui.page.widget.rememberKeyboardDismissState

/**
 * 轻量编辑文本弹窗。
 *
 * ## 说明
 * - 支持标题、默认输入文本、左右按钮。
 * - 输入框限制最多 100 个字符。
 */
@Composable
fun AgentEditTextDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    option: AgentEditTextDialogOption = AgentEditTextDialogOption(),
) {
    // The state carries no navigation info and exists only so the back handler below can be
    // registered.
    val eventState = rememberNavigationEventState(NavigationEventInfo.None)
    // The lambda is remembered per onDismissRequest instance, so the back handler gets a stable
    // reference across recompositions until the caller passes a new callback.
    val onSafeDismiss = remember(onDismissRequest) { { onDismissRequest() } }

    // Back is intercepted only while visible is true, so a hidden dialog leaves back navigation to
    // other handlers; forward navigation is never handled here.
    NavigationEventHandler(
        state = eventState,
        isForwardEnabled = false,
        isBackEnabled = visible,
        onBackCompleted = onSafeDismiss,
    )

    // This outer fade animates only the scrim. The inner AnimatedVisibility reads the same visible
    // flag, so the scrim and the card enter and exit together.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // Any tap that reaches the 40% black scrim requests dismissal, with no ripple because
        // indication is null.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.4f))
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = remember(onDismissRequest) { { onDismissRequest() } },
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The card fades in while growing from 90% scale, and on exit shrinks back to 90% as
            // it fades.
            AnimatedVisibility(
                visible = visible,
                enter = fadeIn() + scaleIn(initialScale = 0.9f),
                exit = fadeOut() + scaleOut(targetScale = 0.9f),
            ) {
                // The empty clickable consumes taps on the card so they never reach the scrim's
                // dismiss handler; without it, tapping inside the card would close the dialog.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.85f)
                        .clickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() },
                            onClick = { /* Internal click doesn't dismiss */ },
                        )
                        .background(Color.White, RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // onDismissRequest is passed down so that a button whose click callback is
                    // null still closes the dialog.
                    DialogContent(
                        title = option.title,
                        msg = option.msg,
                        leftBtnText = option.leftBtnText,
                        leftBtnClick = option.leftBtnClick,
                        rightBtnText = option.rightBtnText,
                        rightBtnClick = option.rightBtnClick,
                        onDismissRequest = onDismissRequest,
                    )
                }
            }
        }
    }
}

/**
 * DialogContent treats a null msg as empty text. Each button is drawn only when its text is not
 * null or blank.
 */
@Composable
private fun DialogContent(
    title: String,
    msg: String? = null,
    leftBtnText: String?,
    leftBtnClick: ((String) -> Unit)?,
    rightBtnText: String?,
    rightBtnClick: ((String) -> Unit)?,
    onDismissRequest: () -> Unit,
) {
    // One state object is shared by the column's tap-outside modifier and the input box's
    // registration, so the two cooperate in hiding the keyboard.
    val keyboardDismissState = rememberKeyboardDismissState()

    // Because the tap-outside handling sits on the whole column, it covers the title and the
    // button row as well as the space around the field.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .dismissKeyboardOnTapOutside(keyboardDismissState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            modifier = Modifier
                .padding(top = 20.dp),
            color = Color(0xFF333333),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
        )

        // The state is keyed on msg: when the caller passes a different msg, the user's edits are
        // replaced by it; the same msg keeps edits across recompositions.
        val editText = remember(msg) { mutableStateOf(msg.orEmpty()) }

        // The 24dp horizontal padding insets the gray background from the card edges, and the
        // final 10dp padding sits inside the gray area around the text.
        Box(
            modifier = Modifier
                .padding(top = 27.dp)
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .registerAsInputArea(keyboardDismissState, "agent_edit_text_input")
                .background(
                    color = Color(0xFFF5F5F5),
                    shape = RoundedCornerShape(8.dp),
                )
                .padding(10.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The whole edit is rejected, not truncated, when the result would pass 100 chars. For
            // example, pasting 5 chars into 98 gives 103, so the text stays at 98. Length counts
            // UTF-16 units, so some emoji use two.
            BasicTextField(
                value = editText.value,
                onValueChange = { value ->
                    if (value.length <= 100) {
                        editText.value = value
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    lineHeight = 22.sp,
                ),
            )
        }

        // The row keeps its height and padding even when both button texts are blank, which leaves
        // an empty strip under the field.
        Row(
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .padding(top = 30.dp, bottom = 24.dp)
                .fillMaxWidth()
                .height(34.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null or blank left text hides both the left button and its divider.
            if (!leftBtnText.isNullOrBlank()) {
                // leftBtnClick?.invoke returns Unit, which is non-null, so the elvis falls back to
                // onDismissRequest only when no callback is set. A provided callback must close
                // the dialog itself.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .clickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() },
                            onClick = {
                                leftBtnClick?.invoke(editText.value) ?: onDismissRequest()
                            },
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = leftBtnText,
                        color = Color(0xFF666666),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    )
                }

                // The 1dp divider is drawn only after a left button, so it separates the two
                // buttons and never appears when only the right one shows.
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .height(24.dp)
                        .background(Color.Black.copy(alpha = 0.2f)),
                )
            }

            if (!rightBtnText.isNullOrBlank()) {
                // The right button's style depends on the left one: two equal-weight text buttons
                // side by side, or one filled pill by itself.
                val hasLeftButton = !leftBtnText.isNullOrBlank()
                if (hasLeftButton) {
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .clickable(
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() },
                                onClick = {
                                    rightBtnClick?.invoke(editText.value) ?: onDismissRequest()
                                },
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = rightBtnText,
                            color = Color(0xFFFF406F),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                        )
                    }
                } else {
                    // In single-button mode the right button becomes a filled pill with a 40dp
                    // inset on each side and white text. It uses the same callback-or-dismiss rule
                    // as the two-button case.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 40.dp)
                            .height(42.dp)
                            .weight(1f)
                            .background(
                                color = Color(0xFFFF406F),
                                shape = RoundedCornerShape(21.dp),
                            )
                            .clickable(
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() },
                                onClick = {
                                    rightBtnClick?.invoke(editText.value) ?: onDismissRequest()
                                },
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = rightBtnText,
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
}
