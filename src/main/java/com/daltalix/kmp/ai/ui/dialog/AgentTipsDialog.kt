/*
 * Draws a modal tips dialog inside the current composition: a dimmed full-size backdrop with a
 * centered white card holding a title, a message and up to two buttons. AgentTipsDialog handles
 * visibility, animation and dismissal, then passes the values from its option object to
 * DialogContent, which lays out the card body. Dismissal can come from system back, a tap on the
 * backdrop, or a button without its own callback, and all of them go through the caller's
 * onDismissRequest. The dialog never hides itself, so the caller must set visible to false for the
 * exit animations to run.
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
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationEventHandler
import androidx.navigationevent.compose.rememberNavigationEventState

/**
 * The backdrop fills only the parent's bounds, so the dialog covers just what is drawn within that
 * parent.
 */
@Composable
fun AgentTipsDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    option: AgentTipsDialogOption = AgentTipsDialogOption()
) {

    // Back is handled only while visible, so a hidden dialog does not consume the back gesture.
    // Forward navigation is never handled here.
    NavigationEventHandler(
        state = rememberNavigationEventState(NavigationEventInfo.None),
        isForwardEnabled = false,
        isBackEnabled = visible,
        onBackCompleted = onDismissRequest,
    )

    // This outer visibility only fades the backdrop. The nested one below adds a scale, so the
    // card grows from 90% while the backdrop just fades.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Passing null as the indication removes the ripple, so a tap anywhere outside the card
        // silently calls onDismissRequest.
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = .4f))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onDismissRequest
                ),
            contentAlignment = Alignment.Center
        ){
            AnimatedVisibility(
                visible = visible,
                enter = fadeIn() + scaleIn(initialScale = .9f),
                exit = fadeOut() + scaleOut(targetScale = .9f)
            ) {
                val interactionSource = remember { MutableInteractionSource() }
                // The card takes 85% of the backdrop's width, and its height wraps the content.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(.85f)
                        // Consume clicks so they don't reach the dismissing backdrop
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {}
                        )
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(12.dp)
                        ),
                    contentAlignment = Alignment.TopStart
                ){
                    // Both button callbacks may be null, and DialogContent treats null as "just
                    // dismiss".
                    DialogContent(
                        title = option.title,
                        msg = option.msg,
                        leftBtnText = option.leftBtnText,
                        leftBtnClick = option.leftBtnClick,
                        rightBtnText = option.rightBtnText,
                        rightBtnClick = option.rightBtnClick,
                        onDismissRequest = onDismissRequest
                    )
                }
            }
        }
    }
}

/**
 * Stacks the title, the message and a button row. Each button appears only when its text is
 * neither null nor blank, so a text of "  " hides its button just as null does.
 */
@Composable
private fun DialogContent(
    title: String,
    msg: String,
    leftBtnText: String?,
    leftBtnClick: (()->Unit)?,
    rightBtnText: String?,
    rightBtnClick: (()->Unit)?,
    onDismissRequest: () -> Unit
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

        // The top padding is applied before fillMaxWidth and the horizontal padding after it, so
        // the text spans the full width minus 24 dp on each side.
        Text(
            text = msg,
            modifier = Modifier
                .padding(top = 27.dp)
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            color = Color(0xFF333333),
            fontSize = 16.sp,
            lineHeight = 22.sp,
            textAlign = TextAlign.Center
        )
        // The 34 dp height applies inside the paddings, so the row adds 14 dp at each side and 54
        // dp of vertical space around its content. When both texts are blank, the row stays empty
        // but still keeps that space at the bottom of the card.
        Row(
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .padding(top = 30.dp, bottom = 24.dp)
                .fillMaxWidth()
                .height(34.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ){
            if(!leftBtnText.isNullOrBlank()){
                val interactionSource = remember { MutableInteractionSource() }
                // A non-null leftBtnClick runs instead of dismissing: invoke returns Unit, which
                // is non-null, so the elvis branch is skipped. Such a callback must close the
                // dialog itself if needed, and only a null callback falls back to
                // onDismissRequest.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { leftBtnClick.takeIf { it != null }?.invoke() ?: onDismissRequest() }
                        ),
                    contentAlignment = Alignment.Center
                ){
                    Text(
                        text = leftBtnText,
                        color = Color(0xFF666666),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }
                // The divider is drawn after every left button. When the right text is blank, it
                // ends up at the trailing edge with nothing beside it.
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .height(24.dp)
                        .background(Color.Black.copy(alpha = .2f))
                )
            }

            if(!rightBtnText.isNullOrBlank()){
                // With both texts present, the two buttons share the row equally as plain text
                // buttons. With only the right text, it becomes a single filled button instead.
                if(!leftBtnText.isNullOrBlank()){
                    val interactionSource = remember { MutableInteractionSource() }
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = { rightBtnClick.takeIf { it != null }?.invoke() ?: onDismissRequest() }
                            ),
                        contentAlignment = Alignment.Center
                    ){
                        Text(
                            text = rightBtnText,
                            color = Color(0xFFFF406F),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center
                        )
                    }
                }else{
                    val interactionSource = remember { MutableInteractionSource() }
                    // The padding comes before the background and clickable modifiers, so both the
                    // colored area and the tappable area are inset 40 dp on each side of the
                    // weighted slot.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 40.dp)
                            .height(42.dp)
                            .weight(1f)
                            .background(
                                color = Color(0xFFFF406F),
                                shape = RoundedCornerShape(21.dp)
                            )
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = { rightBtnClick.takeIf { it != null }?.invoke() ?: onDismissRequest() }
                            ),
                        contentAlignment = Alignment.Center
                    ){
                        // White text sits on the filled background here, while the two-button
                        // layout uses the accent color as the text color.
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
