/*
 * Renders a modal bottom sheet for a safety check before exercise, driven entirely by caller
 * state. The sheet holds no selection of its own. It reads chooseTopPath and chooseNone, reports
 * taps through onTopClick with the option index or through onNoneClick, and the caller updates
 * those values and recomposes. Whether saving is allowed is worked out on each composition from
 * the same two inputs, and that result controls both the confirm button's look and its click.
 * Closing by the × text and dismissing the sheet both go to onCloseClick.
 */
package com.daltalix.kmp.mod_course.ui.exercise_course_detail.wiget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_course.resources.Res
import com.dorvavo.mod_course.resources.button_gray_round_corner
import com.dorvavo.mod_course.resources.button_pink_round_corner
import com.dorvavo.mod_course.resources.icon_safety_check

import org.jetbrains.compose.resources.painterResource

/**
 * Pink marks selection: it colours the border and text of a selected option.
 */
private val PinkColor = Color(0xFFFF406F)
private val TitleColor = Color(0xFF333333)
private val SubtitleColor = Color(0xFF999999)

/**
 * 训练前自查项，下标即 [ExerciseSelfCheckSheet] 中 chooseTopPath 保存的值
 */
private val selfCheckItems = listOf(
    "阴道出血或流液",
    "腹部疼痛或规律宫缩",
    "头晕、头痛或胸闷气短",
    "发热或身体明显不适",
)

/**
 * 训练前安全自查弹窗：勾选存在的情况，或选择"以上都没有"，二者互斥（由调用方维护）。
 * 有选择时才可保存；调用方按 chooseNone 决定进入训练（1）还是延期运动（0）。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExerciseSelfCheckSheet(
    show: Boolean,
    chooseTopPath: List<Int>,
    chooseNone: Boolean,
    onCloseClick: () -> Unit,
    onTopClick: (Int) -> Unit,
    onNoneClick: () -> Unit,
    onSave: () -> Unit,
) {
    // Because this returns before anything is remembered, the sheet state leaves composition while
    // hidden and starts over the next time show is true.
    if (!show) return

    // Skipping the half-expanded stop opens the sheet straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // At least one choice is required: with chooseNone false and an empty list saving stays off,
    // while index 2 alone turns it on.
    val canSave = chooseNone || chooseTopPath.isNotEmpty()

    // Tapping outside or swiping down calls onCloseClick, the same callback as the × text, so the
    // caller handles both the same way.
    ModalBottomSheet(
        onDismissRequest = onCloseClick,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color.White,
        dragHandle = null,
        contentWindowInsets = { WindowInsets.navigationBars },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
        ) {
            // The icon and title are centred across the full width and the × sits over the right
            // end, so the title stays centred whatever the close control's width.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 8.dp),
            ) {
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(Res.drawable.icon_safety_check),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                    )
                    Text(
                        text = "训练前安全自查",
                        modifier = Modifier.padding(start = 6.dp),
                        color = TitleColor,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
                Text(
                    text = "×",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickNoEffects(key = "self_check_close", click = onCloseClick),
                    color = Color(0xFF666666),
                    fontSize = 20.sp,
                )
            }

            Text(
                text = "请确认您当前是否存在以下情况（可多选）",
                color = SubtitleColor,
                fontSize = 13.sp,
            )

            Spacer(modifier = Modifier.height(12.dp))

            // forEachIndexed passes positions 0 to 3, and callers store these numbers, so
            // inserting or reordering entries changes what stored selections mean.
            selfCheckItems.forEachIndexed { index, text ->
                SelfCheckOption(
                    text = text,
                    selected = chooseTopPath.contains(index),
                    onClick = { onTopClick(index) },
                )
                Spacer(modifier = Modifier.height(10.dp))
            }
            // This row uses the same look and click handling as the listed options but has no
            // index; it reports through onNoneClick instead.
            SelfCheckOption(
                text = "以上都没有",
                selected = chooseNone,
                onClick = onNoneClick,
            )

            Spacer(modifier = Modifier.height(24.dp))

            // The box is always clickable, but a click while canSave is false does nothing, and
            // the gray background is the only visible sign of that.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 56.dp)
                    .height(44.dp)
                    .clickNoEffects(key = "self_check_save") { if (canSave) onSave() },
            ) {
                Image(
                    painter = painterResource(
                        if (canSave) Res.drawable.button_pink_round_corner else Res.drawable.button_gray_round_corner
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds,
                )
                Text(
                    text = "确定",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}

/**
 * One selectable row. Selection switches the background, border and text colour together, and the
 * click key is built from the option text so each row passes a different key.
 */
@Composable
private fun SelfCheckOption(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(if (selected) Color(0xFFFFF0F4) else Color(0xFFF8F8F8))
            .border(1.dp, if (selected) PinkColor else Color.Transparent, RoundedCornerShape(10.dp))
            .clickNoEffects(key = "self_check_$text", click = onClick)
            .padding(horizontal = 14.dp, vertical = 12.dp),
    ) {
        Text(
            text = text,
            color = if (selected) PinkColor else TitleColor,
            fontSize = 14.sp,
        )
    }
}
