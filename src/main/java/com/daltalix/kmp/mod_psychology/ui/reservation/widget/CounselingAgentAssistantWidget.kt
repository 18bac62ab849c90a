/*
 * Builds a Compose section of AI assistant entry points: a heading row, a wide tappable banner,
 * and four tool cards in two rows. Each of the five tappable areas maps its tap to one
 * CounselingAgentEntry value and passes it to the single onEntryClick callback, so the caller
 * decides what happens next. The widgets keep no state of their own. The banner's height follows
 * its width through a fixed aspect ratio, and the cards split each row's width equally through
 * RowScope weights.
 */
package com.daltalix.kmp.mod_psychology.ui.reservation.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.mod_psychology.ui.reservation.CounselingAgentEntry
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.widget.GradientIndicatorBar
import com.dorvavo.mod_psychology.resources.Res
import com.dorvavo.mod_psychology.resources.ic_bg_psychology_agent
import com.daltalix.kmp.ai.Res as AiRes
import com.daltalix.kmp.ai.ic_ai_mental_record_circle
import com.daltalix.kmp.ai.ic_ai_mental_video_circle
import com.daltalix.kmp.ai.ic_ai_mental_heart_circle
import com.daltalix.kmp.ai.ic_ai_mental_test_circle
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/** Width-to-height ratio of the station artwork, used with `FillBounds`. */
private const val STATION_BACKGROUND_ASPECT_RATIO = 3.3137255f

/**
 * Drawables are resolved once at file level so the composables refer to them by role. The banner
 * comes from the module's own Res, and the four icons come from the AiRes alias.
 */
private val StationBackgroundRes = Res.drawable.ic_bg_psychology_agent
private val MoodDiaryIconRes = AiRes.drawable.ic_ai_mental_record_circle
private val ChargingLessonIconRes = AiRes.drawable.ic_ai_mental_video_circle
private val MoodTrajectoryIconRes = AiRes.drawable.ic_ai_mental_heart_circle
private val SelfAssessmentIconRes = AiRes.drawable.ic_ai_mental_test_circle

/**
 * AI 智能助手主模块。
 * 结构：标题（渐变竖条 + 文案）→ 间距 → 站点横图 → 间距 → 2×2 工具卡片。
 */
@Composable
fun AgentAssistantModule(
    onEntryClick: (CounselingAgentEntry) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain and fillMaxWidth is appended after it, so the
    // module always asks for the full width it is offered.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            GradientIndicatorBar()
            Spacer(Modifier.width(10.dp))
            Text(
                text = "急需疏导 需要先跟智能助手聊聊吗？",
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        Spacer(Modifier.height(14.dp))
        // The banner is the only entry that sends PregnancyEmotionStation.
        AgentStationBanner(onClick = { onEntryClick(CounselingAgentEntry.PregnancyEmotionStation) })
        Spacer(Modifier.height(10.dp))
        // This column only sets the vertical 9dp gap between the two card rows. Each row then sets
        // its own horizontal gap.
        Column(
            verticalArrangement = Arrangement.spacedBy(9.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The two cards split whatever width is left after the gap. For example, at 343dp wide
            // each card gets (343 − 9) / 2 = 167dp.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(9.dp),
                verticalAlignment = Alignment.Top,
            ) {
                AgentToolCard(
                    name = "心情日记",
                    desc = "记录今天的心情",
                    iconRes = MoodDiaryIconRes,
                    onClick = { onEntryClick(CounselingAgentEntry.MoodDiary) },
                )
                AgentToolCard(
                    name = "充电小课",
                    desc = "孕产期心理调适指南",
                    iconRes = ChargingLessonIconRes,
                    onClick = { onEntryClick(CounselingAgentEntry.ChargingLesson) },
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                AgentToolCard(
                    name = "心情轨迹",
                    desc = "记录每一天的情绪变化",
                    iconRes = MoodTrajectoryIconRes,
                    onClick = { onEntryClick(CounselingAgentEntry.MoodTrajectory) },
                )
                AgentToolCard(
                    name = "自我测评",
                    desc = "遇见更好的自己",
                    iconRes = SelfAssessmentIconRes,
                    onClick = { onEntryClick(CounselingAgentEntry.SelfAssessment) },
                )
            }
        }
    }
}

@Composable
private fun AgentStationBanner(onClick: () -> Unit) {
    // Clipping the Box with this shape also rounds the background image, because the image is
    // drawn inside it.
    val shape = RoundedCornerShape(12.dp)
    // aspectRatio makes height follow width; at 343dp wide the banner is about 343 / 3.3137255 ≈
    // 103.5dp tall. The click modifier comes after clip and covers the whole banner.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(STATION_BACKGROUND_ASPECT_RATIO)
            .clip(shape)
            .clickNoEffects("counseling_agent_station") { onClick() },
    ) {
        // matchParentSize sizes the image to the Box after the Box is measured, so the banner's
        // size comes from the aspect ratio, not from the drawable's own size. FillBounds then
        // stretches the artwork into exactly that box.
        Image(
            painter = painterResource(StationBackgroundRes),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds,
        )
        // 左侧 4.5 份留白，标题落在右侧 5.5 份内
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // At 343dp wide the spacer takes 343 × 0.45 ≈ 154.4dp, which leaves about 188.6dp for
            // the title box.
            Spacer(Modifier.weight(4.5f))
            Box(
                modifier = Modifier.weight(5.5f),
                contentAlignment = Alignment.CenterStart,
            ) {
                // A single line with an ellipsis keeps a long title inside the 5.5-weight box
                // instead of wrapping over the artwork.
                Text(
                    text = "孕期情绪站",
                    color = Color(0xFF333333),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

/**
 * The RowScope receiver is needed for weight(1f), so this card can only be placed inside a Row.
 * Modifier order matters here: clip comes before background and border so both follow the rounded
 * corners, and padding comes last so it insets only the content while the tap area covers the
 * whole card.
 */
@Composable
private fun RowScope.AgentToolCard(
    name: String,
    desc: String,
    iconRes: DrawableResource,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .weight(1f)
            .clip(RoundedCornerShape(12.dp))
            .background(
                Brush.verticalGradient(
                    0f to Color(0x87FFFDFE),
                    0.5f to Color(0x87FFFDFE),
                    1f to Color(0x87FFF6FF),
                ),
            )
            .border(
                width = 1.dp,
                color = Color(0x87FFE7FF),
                shape = RoundedCornerShape(12.dp),
            )
            .clickNoEffects(click = onClick)
            .padding(start = 10.dp, top = 15.dp, end = 10.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The icon is a fixed 35dp square, and FillBounds stretches the drawable to fill it.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(35.dp),
            contentScale = ContentScale.FillBounds,
        )
        // weight(1f) gives the text column the card width left after the 35dp icon. The 9dp start
        // padding falls inside that width. This bounded width is what lets the single-line
        // ellipsis take effect.
        Column(
            modifier = Modifier
                .padding(start = 9.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = name,
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // This spacer sets the fixed 4dp gap between the name and the gray description.
            Spacer(Modifier.height(4.dp))
            Text(
                text = desc,
                color = Color(0xFF999999),
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * The preview puts the module on a white, 16dp-padded background and uses a no-op callback, so
 * taps do nothing there.
 */
@Composable
@Preview
private fun AgentAssistantModulePreview() {
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AgentAssistantModule(onEntryClick = {})
    }
}
