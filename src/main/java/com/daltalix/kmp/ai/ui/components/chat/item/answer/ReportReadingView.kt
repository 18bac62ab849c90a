/*
 * Draws a card saying a report is being read, with a four-stage progress track whose look depends
 * only on the step argument. Three rows are layered inside one Box rather than stacked in a
 * column, and each row is placed by its own top padding: the title at 23dp, the icon track at 70dp
 * and the stage labels at 107dp. A when on step picks the four stage icons and three connector
 * colors. The icon row and the label row both spread their items with weight(1f) fillers, so the
 * four labels line up under the four icons. Nothing is remembered between calls, so recomposing
 * with a new step redraws the whole track.
 */
package com.daltalix.kmp.ai.ui.components.chat.item.answer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.ic_ai_report_read_bg_mascot
import com.daltalix.kmp.ai.ic_report_readed
import com.daltalix.kmp.ai.ic_report_reading
import com.daltalix.kmp.ai.ic_report_unread
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * The step values 2 to 5 each give their own track, and any other value, including 0, 1, negatives
 * and anything above 5, falls to the else branch.
 */
@Composable
fun ReportReadingView(step: Int) {
    // TopStart alignment stacks every child at the top-left corner, so the padding on each row
    // sets how far down it sits. The card's height comes from the tallest child, which is the
    // label row with its 107dp top and 28dp bottom padding.
    Box(
        modifier = Modifier
            .padding(20.dp)
            .fillMaxWidth()
            .commonShadow()
            .background(Color(0xFFFDF8F8), shape = RoundedCornerShape(12.dp))
            .border(
                width = 1.dp,
                color = Color(0XFFFFDAE4),
                shape = RoundedCornerShape(12.dp)
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // TopEnd alignment keeps the mascot in the top-right corner, so it sits behind the right
        // end of the rows drawn after it.
        Image(
            modifier = Modifier.padding(top = 10.dp, end = 32.dp)
                .width(51.dp)
                .align(Alignment.TopEnd),
            painter = painterResource(Res.drawable.ic_ai_report_read_bg_mascot),
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
        )

        Row(
            modifier = Modifier.padding(top = 23.dp, start = 17.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 3dp by 15dp pill with CircleShape background, used as the accent bar before the
            // title.
            Box(
                modifier = Modifier.width(3.dp)
                    .height(15.dp)
                    .background(Color(0XFFFF406F), CircleShape)
            )
            Text(
                modifier = Modifier.padding(start = 10.dp),
                text = "正在解读报告...",
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                color = Color(0XFF333333)
            )
        }

        // 加载列表动态展示每个的步骤
        Row(
            modifier = Modifier.padding(top = 70.dp, start = 17.dp, end = 17.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both vals are assigned once in every when branch. The compiler requires this, so a
            // new branch must set both.
            val stageIcons: List<DrawableResource>
            val stageLineColors: List<Color>
            // Step 2 means the first stage is done and the second is in progress. So step N marks
            // N-1 icons as done, one as reading and the rest as unread, and the first N-2
            // connectors as pink.
            when(step) {
                2 -> {
                    stageIcons = listOf(
                        Res.drawable.ic_report_readed,
                        Res.drawable.ic_report_reading,
                        Res.drawable.ic_report_unread,
                        Res.drawable.ic_report_unread
                    )
                    stageLineColors = listOf(
                        Color(0XFFFF406F),
                        Color(0XFFE3E3E3),
                        Color(0XFFE3E3E3)
                    )
                }
                3 -> {
                    stageIcons = listOf(
                        Res.drawable.ic_report_readed,
                        Res.drawable.ic_report_readed,
                        Res.drawable.ic_report_reading,
                        Res.drawable.ic_report_unread
                    )
                    stageLineColors = listOf(
                        Color(0XFFFF406F),
                        Color(0XFFFF406F),
                        Color(0XFFE3E3E3)
                    )
                }
                4 -> {
                    stageIcons = listOf(
                        Res.drawable.ic_report_readed,
                        Res.drawable.ic_report_readed,
                        Res.drawable.ic_report_readed,
                        Res.drawable.ic_report_reading
                    )
                    stageLineColors = listOf(
                        Color(0XFFFF406F),
                        Color(0XFFFF406F),
                        Color(0XFFFF406F)
                    )
                }
                // Step 5 is past the last stage, so all four icons show done and all three
                // connectors are pink.
                5 -> {
                    stageIcons = listOf(
                        Res.drawable.ic_report_readed,
                        Res.drawable.ic_report_readed,
                        Res.drawable.ic_report_readed,
                        Res.drawable.ic_report_readed
                    )
                    stageLineColors = listOf(
                        Color(0XFFFF406F),
                        Color(0XFFFF406F),
                        Color(0XFFFF406F)
                    )
                }
                else -> {
                    // Default state, with the first stage in progress and no connector filled in.
                    // For example, step 1 lands here and looks the same as step 0.
                    stageIcons = listOf(
                        Res.drawable.ic_report_reading,
                        Res.drawable.ic_report_unread,
                        Res.drawable.ic_report_unread,
                        Res.drawable.ic_report_unread
                    )
                    stageLineColors = listOf(
                        Color(0XFFE3E3E3),
                        Color(0XFFE3E3E3),
                        Color(0XFFE3E3E3)
                    )
                }
            }

            // 按照步骤进行图片展示
            stageIcons.forEachIndexed { index, iconRes ->
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(15.dp),
                    contentScale = ContentScale.FillBounds
                )
                // 步骤线展示
                if (index < stageIcons.lastIndex) {
                    // Each connector takes an equal share of the leftover width. Connector index i
                    // joins icon i to icon i+1, so stageLineColors needs one entry for each gap,
                    // which is three for four icons.
                    Box(
                        modifier = Modifier.weight(1f)
                            .height(2.dp).background(stageLineColors.getOrNull(index) ?: Color(0XFFFF406F))
                    )
                }
            }
        }

        // The 17dp start and end padding matches the icon row, so the first and last labels line
        // up with the first and last icons.
        Row(
            modifier = Modifier.padding(top = 107.dp, start = 17.dp, end = 17.dp, bottom = 28.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Four names for four icons. Changing the number of stages means changing this list
            // and every stageIcons and stageLineColors list together, or the labels stop lining
            // up.
            val stageNames = listOf("扫描文件","身份脱敏","分析报告","整理结论")
            stageNames.forEachIndexed { index, item ->
                Text(
                    text = item,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = Color(0XFF333333)
                )
                // Equal spacers go between labels only, never after the last one, so the first
                // label sits at the left edge and the last at the right edge, just like the icons.
                if (index < stageNames.lastIndex) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }

}
