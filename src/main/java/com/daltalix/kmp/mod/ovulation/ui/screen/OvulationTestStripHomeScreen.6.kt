package com.daltalix.kmp.mod.ovulation.ui.screen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.mod.ovulation.Res
import com.daltalix.kmp.mod.ovulation.icon_ovulation_home_ai_trend
import com.daltalix.kmp.mod.ovulation.ui.contract.OvulationUiState
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import org.jetbrains.compose.resources.painterResource

// AI trend card: a header with an optional detail toggle, followed by either
// the polling hint or the trend conclusion, suggestion and expandable details.
@Composable
private fun AiTrendCard(
    trend: OvulationUiState.OvulationAiTrend?,
    polling: Boolean,
    expanded: Boolean,
    onToggleDetail: () -> Unit,
) {
    // The border comes before the padding, so the outline hugs the card edge and the 14/25.dp
    // inset applies only to the content.
    Column(
        modifier = Modifier.fillMaxWidth()
            .border(1.dp, Color(0xFFC9CACA), RoundedCornerShape(13.dp))
            .padding(horizontal = 14.dp, vertical = 25.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(Res.drawable.icon_ovulation_home_ai_trend),
                contentDescription = null,
                modifier = Modifier.size(17.dp),
                contentScale = ContentScale.FillBounds
            )
            Spacer(Modifier.width(8.dp))
            Text(
                "排卵趋势",
                color = OvulationPalette.textPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
            // The detail toggle is hidden while polling, so the detail state cannot be changed
            // until a result is shown.
            if (!polling) {
                Spacer(Modifier.width(12.dp))
                Row(
                    modifier = Modifier.clickNoEffects("ai_detail", onClick = { onToggleDetail() }),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        "详情",
                        color = OvulationPalette.textMuted,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // Rotating the right-pointing arrow by 90° makes it point down while
                    // collapsed, and 270° makes it point up while expanded.
                    Icon(
                        Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp).rotate(if (expanded) 270f else 90f),
                        tint = OvulationPalette.textMuted
                    )
                }
            }
        }
        when {
            // Polling wins over a loaded trend. When not polling and the trend is null, only the
            // header row is drawn.
            polling -> {
                Spacer(Modifier.height(12.dp))
                // Compose matches the inlineContent key against inline-content ids in the
                // annotated text. Only a placeholder with the id "typing_dots" gets the animated
                // dots.
                Text(
                    aiTrendPollingText,
                    modifier = Modifier.padding(start = 25.dp),
                    color = OvulationPalette.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 21.sp,
                    inlineContent = mapOf(
                        "typing_dots" to InlineTextContent(
                            Placeholder(
                                width = 17.sp,
                                height = 9.sp,
                                placeholderVerticalAlign = PlaceholderVerticalAlign.TextBottom
                            )
                        ) { TypingDots(modifier = Modifier.padding(bottom = 1.dp), dotSize = 4f, gap = 3f) }
                    )
                )
            }

            trend != null -> {
                Spacer(Modifier.height(12.dp))
                // The 25.dp start inset equals the 17.dp icon plus the 8.dp spacer, so body text
                // lines up under the title.
                Text(
                    trend.conclusion,
                    modifier = Modifier.padding(start = 25.dp),
                    color = OvulationPalette.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 21.sp
                )
                Spacer(Modifier.height(6.dp))
                Text(
                    trend.suggestion,
                    modifier = Modifier.padding(start = 25.dp),
                    color = OvulationPalette.textSecondary,
                    fontSize = 13.sp,
                    lineHeight = 20.sp
                )
                if (expanded) {
                    Spacer(Modifier.height(12.dp))
                    // The divider spans the full card width. Only the detail column below it is
                    // indented.
                    Box(
                        Modifier.fillMaxWidth().height(0.5.dp).background(OvulationPalette.divider)
                    )
                    Column(
                        modifier = Modifier.padding(start = 25.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Spacer(Modifier.height(12.dp))
                        AiDetailSection("趋势解读", trend.trendInterpretation)
                        Spacer(Modifier.height(10.dp))
                        AiDetailSection("指导建议", trend.guidance)
                        Spacer(Modifier.height(10.dp))
                        Text(
                            trend.compliance,
                            color = Color(0xFF999999),
                            fontSize = 11.sp,
                            lineHeight = 14.sp
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun AiDetailSection(title: String, body: String) {
    Column {
        Text(
            title,
            color = OvulationPalette.textPrimary,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(5.dp))
        Text(body, color = OvulationPalette.textSecondary, fontSize = 12.sp, lineHeight = 19.sp)
    }
}

@Composable
private fun CalendarCard(
    daysSinceLibido: Int,
    onTapTrackText: () -> Unit,
    onToggleLibido: () -> Unit
) {
    // Both lists are remembered so they are built once per composition rather than on every
    // recomposition.
    val days = remember { listOf(7, 8, 9, 10, 11, 12, 13) }
    val weekDayTexts = remember { listOf("一", "二", "三", "四", "五", "六", "日") }
    // The two padding calls add up to 14.dp on each side, 18.dp on top and 24.dp at the bottom.
    // The border is drawn outside that inset.
    Column(
        modifier = Modifier.fillMaxWidth()
            .background(Color.White, RoundedCornerShape(13.dp))
            .border(BorderStroke(1.dp, OvulationPalette.divider), RoundedCornerShape(13.dp))
            .padding(horizontal = 14.dp)
            .padding(top = 18.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        MonthHeader()
        Spacer(Modifier.height(16.dp))
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // These cells use the same 40.dp width and 5.dp gaps as the day row, so each weekday
            // label stays above its date.
            weekDayTexts.forEachIndexed { index, item ->
                Text(
                    item,
                    modifier = Modifier.width(40.dp),
                    color = OvulationPalette.textMuted,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                // There is no gap after the last item: 7 × 40.dp + 6 × 5.dp = 310.dp minimum.
                // SpaceBetween spreads any extra width between the items.
                if (index != weekDayTexts.lastIndex) {
                    Spacer(Modifier.width(5.dp))
                }
            }
        }
        Spacer(Modifier.height(12.dp))
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Index 3 (day 10) is drawn bold and white. Index 4 (day 11) gets a primary dot and
            // index 6 (day 13) a light dot. The dot sits 37.dp down, so it ends at 41.dp inside
            // the 50.dp cell.
            days.forEachIndexed { index, day ->
                Box(
                    Modifier.width(40.dp).height(50.dp),
                    contentAlignment = Alignment.TopCenter
                ) {
                    Text(
                        day.toString(),
                        modifier = Modifier.padding(top = 5.dp),
                        color = if (index == 3) Color.White else OvulationPalette.textMuted,
                        fontSize = 13.sp,
                        fontWeight = if (index == 3) FontWeight.Bold else FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                    if (index == 4) {
                        CenterDot(OvulationPalette.primary, Modifier.padding(top = 37.dp))
                    }
                    if (index == 6) {
                        CenterDot(OvulationPalette.primaryLight, Modifier.padding(top = 37.dp))
                    }
                }
                if (index != days.lastIndex) {
                    Spacer(Modifier.width(5.dp))
                }
            }
        }
        Spacer(Modifier.height(22.dp))
        TodayLibidoCard(daysSinceLibido, onTapTrackText, onToggleLibido)
    }
}

@Composable
private fun MonthHeader() {
    Row(
        Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        CircleButton(Icons.AutoMirrored.Filled.KeyboardArrowLeft, "月历上一月", 24.dp) {}
        Text(
            "2026年7月",
            color = OvulationPalette.textPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
        CircleButton(Icons.AutoMirrored.Filled.KeyboardArrowRight, "月历下一月", 24.dp) {}
    }
}

@Composable
private fun AnnotatedString.Builder.appendColoredSegment(
    prefix: String,
    color: Color? = null,
    appendText: AnnotatedString.Builder.() -> Unit
) {
    // With no color, the text is appended with the surrounding style. Otherwise it is wrapped in a
    // span that only sets the color.
    if (color == null) {
        appendText()
        return
    }
    withStyle(SpanStyle(color = color)) {
        appendText()
    }
}

@Composable
private fun CenterDot(color: Color, modifier: Modifier = Modifier) {
    // The modifier is applied before size and background, so callers' padding offsets the 4.dp dot
    // instead of shrinking it.
    Box(modifier.size(4.dp).background(color, CircleShape))
}

@Composable
private fun CircleButton(
    icon: ImageVector,
    contentDescription: String,
    size: Dp,
    onClick: () -> Unit
) {
    // The tap target is a fixed 28.dp square whatever icon size is passed. The click key is built
    // from contentDescription, so the previous- and next-month buttons pass distinct keys.
    Box(
        modifier = Modifier.size(28.dp)
            .clickNoEffects(key = "circle_icon_${contentDescription}", onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            icon,
            contentDescription,
            Modifier.size(size),
            tint = OvulationPalette.textSecondary
        )
    }
}
