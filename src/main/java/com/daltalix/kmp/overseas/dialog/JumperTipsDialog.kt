/*
 * Shows a modal tips overlay whose visibility comes only from option.show, which the composable
 * reads but never changes. JumperTipsDialog wires the back gesture, the scrim tap and the card
 * shell, then hands the option's text and callbacks to DialogContent, which lays out the title,
 * the message and the button row. Back, a scrim tap and any button without its own handler all end
 * in onDismissRequest, so the caller must hide the dialog by passing an option whose show is
 * false.
 */
package com.daltalix.kmp.overseas.dialog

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
 * Tips dialog drawn as an overlay: a dimmed full-screen background with a centered card
 * showing a title, a message and up to two buttons.
 */
@Composable
fun JumperTipsDialog(
    onDismissRequest: () -> Unit,
    option: JumperTipsDialogOption = JumperTipsDialogOption()
){
    // Back navigation dismisses the dialog while it is shown
    val uiState = rememberNavigationEventState(NavigationEventInfo.None)
    // The handler stays registered at all times, but back handling is enabled only while
    // option.show is true, so a hidden dialog does not take back events; forward navigation is
    // never handled.
    NavigationEventHandler(
        state = uiState,
        isForwardEnabled = false,
        isBackEnabled = option.show,
        onBackCompleted = { onDismissRequest() },
    )

    // The scrim and the card both follow the same option.show, so they appear and leave together;
    // the card's inner transition adds a scale from 0.9 to full size on top of the shared fade.
    AnimatedVisibility(
        visible = option.show,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Dimmed background; tapping outside the card dismisses
        Box(
            modifier = Modifier
                .fillMaxSize().background(
                            color = Color.Black.copy(alpha = 0.4f),
                        ).clickable(
                            interactionSource = remember {  MutableInteractionSource() },
                            indication = null,
                            onClick = { onDismissRequest() }
                        ),
            contentAlignment = Alignment.Center
        ) {
            // Dialog card
            AnimatedVisibility(
                visible = option.show,
                enter = fadeIn() + scaleIn(initialScale = 0.9f),
                exit = fadeOut() + scaleOut(targetScale = 0.9f)
            ) {
                // The card takes 85% of the scrim's width, and its height comes from its content;
                // the ripple-free clickable covers the whole card, so taps on padding or text
                // never reach the scrim's dismiss handler.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.85f)
                        // Swallows taps so they don't reach the background
                        .clickable(
                            interactionSource = remember {  MutableInteractionSource() },
                            indication = null,
                            onClick = {}
                        )
                        .background(color = Color.White, shape = RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.TopStart
                ) {
                    // onDismissRequest is passed down so that button slots given text but no click
                    // lambda can still close the dialog.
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
 * Lays out the card body; a label that is null or blank counts as no button. With both labels, two
 * equal halves sit either side of a divider. With only a right label, the slot becomes a filled
 * pill. With neither, the row stays empty but still takes its height and padding.
 */
@Composable
private fun DialogContent(
    title: String,
    msg: String,
    leftBtnText: String?,
    leftBtnClick: (() -> Unit)?,
    rightBtnText: String?,
    rightBtnClick: (() -> Unit)?,
    onDismissRequest: () -> Unit
) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title has no line limit, so a long title wraps and pushes the message and buttons
        // down.
        Text(text = title, modifier = Modifier
            .padding(top = 20.dp),
            color = Color(0xFF333333),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )
        // The top padding comes first, then full width, then the horizontal padding, so the
        // message wraps 24dp in from each card edge and every line is centred in that space.
        Text(text = msg, modifier = Modifier
            .padding(top = 27.dp).fillMaxWidth().padding(horizontal = 24.dp),
            color = Color(0xFF333333),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp
        )

        // The row height is fixed at 34dp, so the buttons' fillMaxHeight resolves to 34dp; the
        // 14dp side padding insets the buttons from the card edge.
        Row(
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .padding(top = 30.dp, bottom = 24.dp)
                .fillMaxWidth()
                .height(34.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ){
            // A button without its own click handler dismisses the dialog
            if (!leftBtnText.isNullOrBlank()){
                // weight(1f) lets this slot share the row's leftover width with any other weighted
                // slot. With both buttons on a 300dp card, 272dp remains after the padding, and
                // after the 1dp divider each half gets 135.5dp.
                Box(modifier = Modifier
                    .fillMaxHeight().weight(1f)
                    .clickable(
                        interactionSource = remember {  MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            if (leftBtnClick != null) leftBtnClick()
                            else onDismissRequest()
                        }
                    ),
                    contentAlignment = Alignment.Center
                ) {
                    // Grey text marks the left slot as the secondary action.
                    Text(
                        text = leftBtnText,
                        color = Color(0xFF666666),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    )
                }

                // The divider is emitted whenever the left button is, so with a left button alone
                // it sits at the row's far end.
                Box(modifier = Modifier
                    .width(1.dp)
                    .height(24.dp)
                    // Vertical divider between the buttons
                    .background(color = Color.Black.copy(alpha = 0.2f))
                )
            }

            // The right slot is checked on its own, so it can appear with or without the left one.
            if (!rightBtnText.isNullOrBlank()) {
                // With a left button both share the row; alone it is a filled pill button
                if (!leftBtnText.isNullOrBlank()){
                    // It carries the same weight as the left slot, so the two halves are equal in
                    // width.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .clickable(
                                interactionSource = remember {
                                    MutableInteractionSource()
                                },
                                indication = null,
                                onClick = {
                                    if (rightBtnClick != null) rightBtnClick()
                                    else onDismissRequest()
                                }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The accent colour sets the right action apart from the grey left action.
                        Text(
                            text = rightBtnText,
                            color = Color(0xFFFF406F),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center
                        )
                    }
                }else {
                    // The padding comes before the background, so the pill is drawn 40dp in from
                    // each side of its weighted slot. The 21dp corner radius is half the 42dp
                    // requested height, which gives fully rounded ends. The clickable comes last,
                    // so only the pill area responds to taps.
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
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    if (rightBtnClick != null) rightBtnClick()
                                    else onDismissRequest()
                                }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // White text sits on the accent-filled pill, unlike the paired layout
                        // where the accent colour is used for the text.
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
