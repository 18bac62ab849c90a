/*
 * Shows a bottom-sheet dialog for starting a diet record. It moves through two stages held in
 * local state: first a choice between manual and AI recording, then, for manual, a grid of six
 * meal codes. On confirmation it reports today's date as "yyyy-MM-dd" (plus the chosen meal code
 * for manual) through the caller's callback, then asks to be dismissed. Both the stage flag and
 * the selected meal are reset each time the dialog becomes visible. The selected meal defaults to
 * one picked from the current hour.
 */
package com.daltalix.kmp.ai.ui.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationEventHandler
import androidx.navigationevent.compose.rememberNavigationEventState
import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.bg_record_diet_dialog_bottom_btn
import com.daltalix.kmp.ai.bg_record_diet_dialog_diet_type
import com.daltalix.kmp.ai.bg_record_diet_dialog_record_type
import com.daltalix.kmp.ai.bg_record_diet_dialog_select_diet_type
import com.daltalix.kmp.ai.icon_record_diet_dialog_ai
import com.daltalix.kmp.ai.icon_record_diet_dialog_manual
import com.daltalix.kmp.ai.icon_record_mood_close
import com.daltalix.kmp.overseas.ui.page.widget.picker.PickerTime
import com.daltalix.kmp.overseas.utils.toast.toast
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * 所属包：com.daltalix.kmp.ai.ui.dialog
 * @param visible 是否可见
 * @param onManualRecordClick 手动记录
 * @param onAiRecordClick AI识别
 * @param onDismissRequest 关闭 Dialog
 */
@Composable
fun RecordDietDialog(
    visible: Boolean,
    onManualRecordClick: (mealCode: Int, date: String) -> Unit = { _, _ -> },
    onAiRecordClick: (date: String) -> Unit = {},
    onDismissRequest: () -> Unit = {}
) {

    // False shows the record-type choice; true shows the meal grid. The only way to reach true is
    // tapping the manual card.
    var isSelectManualRecord by remember {
        mutableStateOf(false)
    }

    // Holds the meal code compared against each grid cell. The initial value is computed once, on
    // first composition; later openings rely on the effect below to refresh it.
    var selectDietType by remember {
        mutableStateOf<Int?>(currentMealCode())
    }
    // Runs whenever visibility changes, and acts only on opening. Because the remembered state
    // survives a hide and show, this resets the stage and meal each time. For example, a dialog
    // closed at 10:30 on the meal grid with code 5 reopens at 14:00 on the type choice with code
    // 4.
    LaunchedEffect(visible) {
        if (visible) {
            isSelectManualRecord = false
            selectDietType = currentMealCode()
        }
    }

    // Back navigation is intercepted only while the dialog is visible, so a hidden dialog never
    // consumes back events. A completed back gesture goes to onDismissRequest rather than the host
    // screen. Forward navigation is disabled.
    val navigationEventState = rememberNavigationEventState(NavigationEventInfo.None)
    NavigationEventHandler(
        state = navigationEventState,
        isForwardEnabled = false,
        isBackEnabled = visible,
        onBackCompleted = {
            onDismissRequest()
        }
    )

    // The outer visibility controls only the scrim fade. The nested one below slides the sheet, so
    // both animate together from the same flag.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // A full-screen scrim at 40% black. It anchors its content to the bottom centre, and a tap
        // anywhere outside the sheet dismisses the dialog without a ripple.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = Color.Black.copy(alpha = 0.4f)
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismissRequest
                )
            ,
            contentAlignment = Alignment.BottomCenter
        ) {
            // The sheet enters from and exits to an offset equal to its own height. A 400px-tall
            // sheet starts 400px down, fully below its anchor, and slides to 0.
            AnimatedVisibility(
                visible = visible,
                enter = slideInVertically(
                    initialOffsetY = { fullHeight -> fullHeight }
                ),
                exit = slideOutVertically(
                    targetOffsetY = { fullHeight -> fullHeight }
                )
            ) {

                // This clickable has an empty handler. It consumes taps that land on the sheet, so
                // they do not fall through to the scrim's dismiss click.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {

                            }
                        ),
                    contentAlignment = Alignment.TopStart
                ) {

                    // The stage flag picks which content is shown inside the same sheet and
                    // animation. Switching stages does not re-run the slide.
                    if (isSelectManualRecord) {
                        ManualRecordContent(
                            selectDietType = selectDietType,
                            onSelectDietType = {
                                selectDietType = it
                            },
                            onClose = onDismissRequest,
                            onNext = {
                                if (selectDietType == null) {
                                    // Shown when onNext runs without a selected meal. The dialog
                                    // stays open in that case.
                                    toast("请选择餐次")
                                } else {
                                    // Passes the selected code and today's date to the caller,
                                    // then dismisses. Because dismissal follows the callback, the
                                    // caller handles the selection before the dialog starts
                                    // hiding.
                                    onManualRecordClick(
                                        selectDietType ?: 0,
                                        PickerTime.now().toTimeString("yyyy-MM-dd")
                                    )
                                    // The dialog does not hide itself. It only requests dismissal,
                                    // and visibility changes only when the caller flips the
                                    // visible flag.
                                    onDismissRequest()
                                }
                            }
                        )
                    } else {
                        // The AI path skips the meal grid entirely. It sends only today's date and
                        // then requests dismissal.
                        RecordTypeContent(
                            onClose = onDismissRequest,
                            onManualRecord = {
                                isSelectManualRecord = true
                            },
                            onAiRecord = {
                                onAiRecordClick(
                                    PickerTime.now().toTimeString("yyyy-MM-dd")
                                )
                                onDismissRequest()
                            }
                        )
                    }

                }

            }
        }

    }
}

/**
 * Draws the first stage: a white panel with rounded top corners, a close icon at the top end, and
 * two equal record-type cards.
 */
@Composable
private fun RecordTypeContent(
    onClose: () -> Unit,
    onManualRecord: () -> Unit,
    onAiRecord: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The 30dp box minus 7dp of padding on each side leaves the icon drawn at 16dp. It is
        // pushed to the column's end by align, and tapping it dismisses the dialog.
        Image(
            painter = painterResource(Res.drawable.icon_record_mood_close),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 12.dp, end = 18.dp)
                .size(30.dp)
                .padding(7.dp)
                .align(Alignment.End)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClose
                ),
            contentScale = ContentScale.FillBounds
        )

        // Padding is applied before fillMaxWidth, so the cards share the width minus 44dp. On a
        // 375dp screen, 331dp minus the 10dp spacer leaves 321dp, about 160.5dp for each weighted
        // card.
        Row(
            modifier = Modifier
                .padding(horizontal = 22.dp, vertical = 24.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            RecordTypeCard(
                modifier = Modifier.weight(1f),
                iconRes = Res.drawable.icon_record_diet_dialog_manual,
                title = "手动记录",
                onClick = onManualRecord
            )

            Spacer(modifier = Modifier.width(10.dp))

            RecordTypeCard(
                modifier = Modifier.weight(1f),
                iconRes = Res.drawable.icon_record_diet_dialog_ai,
                title = "AI识别",
                onClick = onAiRecord
            )
        }
        // Adds fixed bottom space below the cards, since this column has no bottom padding of its
        // own.
        Spacer(modifier = Modifier.height(33.dp))
    }
}

/**
 * A 72dp-high clickable row with a stretched background image, an icon with a 25dp leading inset,
 * and a title. The caller's modifier comes first so the parent's weight is applied.
 */
@Composable
private fun RecordTypeCard(
    modifier: Modifier = Modifier,
    iconRes: DrawableResource,
    title: String,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .height(72.dp)
            .paint(
                painter = painterResource(Res.drawable.bg_record_diet_dialog_record_type),
                contentScale = ContentScale.FillBounds
            )
            .clip(CircleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is fixed at 36dp wide, and its height follows the image scaled with FillBounds.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 25.dp, end = 6.dp)
                .width(36.dp),
            contentScale = ContentScale.FillBounds
        )
        Text(
            text = title,
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Draws the second stage: a title, a two-column grid of meal codes, and a next button. It holds no
 * state of its own and reports taps to the caller.
 */
@Composable
private fun ManualRecordContent(
    selectDietType: Int?,
    onSelectDietType: (Int) -> Unit,
    onClose: () -> Unit,
    onNext: () -> Unit
) {
    // The 66dp bottom padding reserves space below the next button, which is the last child.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
            )
            .padding(top = 10.dp, bottom = 66.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(Res.drawable.icon_record_mood_close),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 18.dp)
                .size(30.dp)
                .padding(7.dp)
                .align(Alignment.End)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClose
                ),
            contentScale = ContentScale.FillBounds
        )

        Text(
            text = "选择餐次",
            modifier = Modifier.padding(top = 10.dp),
            color = Color(0xFF333333),
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium
        )

        // With two fixed columns, the six entries form three rows. A cell counts as selected when
        // its code equals selectDietType, which swaps both its background image and its text
        // colour to white. A tap reports the code found at the cell's index, and each code is also
        // used as its stable item key.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .padding(start = 32.dp, top = 26.dp, end = 32.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(19.dp),
            content = {
                itemsIndexed(dietTypeList, key = { _, item -> item.first }) { index, dietType ->
                    Box(
                        modifier = Modifier
                            .paint(
                                painter = painterResource(
                                    if (dietType.first == selectDietType)
                                        Res.drawable.bg_record_diet_dialog_select_diet_type
                                    else
                                        Res.drawable.bg_record_diet_dialog_diet_type
                                ),
                                contentScale = ContentScale.FillBounds
                            )
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    onSelectDietType(dietTypeList[index].first)
                                }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = dietType.second,
                            color = if (dietType.first == selectDietType) Color.White else Color(0xFF151516),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
        )

        // The next button is inset 60dp on each side, with a stretched background image. Tapping
        // it runs onNext, which validates the selection in the parent.
        Box(
            modifier = Modifier
                .padding(start = 60.dp, top = 36.dp, end = 60.dp)
                .fillMaxWidth()
                .height(43.dp)
                .paint(
                    painter = painterResource(Res.drawable.bg_record_diet_dialog_bottom_btn),
                    contentScale = ContentScale.FillBounds
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onNext
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "下一步",
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }

    }
}

/**
 * 餐次编码与名称
 */
private val dietTypeList = listOf(
    1 to "早餐",
    2 to "早加餐",
    3 to "午餐",
    4 to "午加餐",
    5 to "晚餐",
    6 to "晚加餐"
)

/**
 * Maps the current hour to a meal code from dietTypeList. Thresholds are checked in order, and the
 * first one the hour is below wins. For example, hour 10 gives 2, hour 13 gives 4, and hour 20 or
 * later gives 6.
 */
private fun currentMealCode(): Int {
    // Only the hour is read, so minutes never move a boundary: 8:59 still gives 1.
    val hour = PickerTime.now().hour
    return when {
        hour < 9 -> 1    // 早餐 00:00-09:00
        hour < 11 -> 2   // 早加餐 09:00-11:00
        hour < 13 -> 3   // 午餐 11:00-13:00
        hour < 16 -> 4   // 午加餐 13:00-16:00
        hour < 20 -> 5   // 晚餐 16:00-20:00
        else      -> 6   // 晚加餐 20:00-24:00
    }
}
