/*
 * Draws the check plan list header as a fixed-height band with a vertical gradient background.
 * Inside it, one row holds an indicator bar, an optional bold pregnancy-week label, the due date
 * pushed to the far end, and an edit icon. The header keeps no state of its own: both strings and
 * the edit callback come from the caller, and only the edit icon reacts to taps.
 */
package com.daltalix.kmp.mod_health.ui.check_plan_list.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_health.resources.Res
import com.dorvavo.mod_health.resources.check_plan_edit
import com.dorvavo.mod_health.resources.check_plan_indicator

import org.jetbrains.compose.resources.painterResource

/** 顶部孕周 + 预产期 + 修改图标，自绘。 */
private val HeaderHeight = 76.dp
// 内容行高度 65dp（其上留 10dp 空白）
private val HeaderContentHeight = 65.dp
/**
 * Padding is applied before the row's height, so the row takes 10dp plus 65dp, which is 75dp of
 * the 76dp header and leaves 1dp of gradient below it.
 */
private val HeaderTopMargin = 10.dp
/**
 * The start and end paddings sit inside the 65dp row, so they inset the content horizontally only.
 */
private val HeaderContentStartPadding = 38.dp
private val HeaderContentEndPadding = 30.dp
/**
 * The gradient runs from top to bottom across the full header height, starting with this color and
 * ending with HeaderEndColor.
 */
private val HeaderStartColor = Color(0xFFFFF4F9)
private val HeaderEndColor = Color(0xFFFFFCFD)

@Composable
fun CheckPlanListHeader(
    pregnantWeekText: String,
    dueDateText: String,
    onEditDueDate: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, and the full width, fixed height and
    // gradient are added after it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(HeaderHeight)
            .background(Brush.verticalGradient(colors = listOf(HeaderStartColor, HeaderEndColor))),
        contentAlignment = Alignment.TopStart,
    ) {
        // 内容行（孕周 + 日期 + 编辑）要绘制到距离顶部 10dp 的位置
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = HeaderTopMargin)
                .height(HeaderContentHeight)
                .padding(start = HeaderContentStartPadding, end = HeaderContentEndPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 行首竖条：宽 3 高 13
            Image(
                painter = painterResource(Res.drawable.check_plan_indicator),
                contentDescription = null,
                modifier = Modifier
                    .width(3.dp)
                    .height(13.dp),
                contentScale = ContentScale.FillBounds,
            )
            // This 7dp gap stays even when the week text is hidden.
            Spacer(Modifier.width(7.dp))
            // 孕周文案为空白时整段不显示
            if (pregnantWeekText.isNotBlank()) {
                Text(
                    text = pregnantWeekText,
                    color = Color(0xFF333333),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            // The weighted spacer takes all leftover width, which keeps the date and icon at the
            // end whether or not the week text is shown.
            Spacer(Modifier.weight(1f))
            // The date is always shown, even when its text is blank.
            Text(
                text = dueDateText,
                color = Color(0xFF666666),
                fontSize = 14.sp,
            )
            Spacer(Modifier.width(2.dp))
            // This icon is the only tappable element, and it calls onEditDueDate through
            // clickNoEffects.
            Image(
                painter = painterResource(Res.drawable.check_plan_edit),
                contentDescription = "修改预产期",
                modifier = Modifier
                    .size(24.dp)
                    .clickNoEffects(click = onEditDueDate),
                contentScale = ContentScale.Fit,
            )
        }
    }
}
