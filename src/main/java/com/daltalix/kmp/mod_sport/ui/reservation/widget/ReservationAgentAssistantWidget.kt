/*
 * Builds the sport assistant section of the reservation page from a title row, a gradient banner
 * and three tool cards, and reports each tap to the caller as a ReservationAgentEntry value.
 * ReservationAgentAssistantModule owns the layout and gives every clickable child its own closure
 * over one onEntryClick callback, so it keeps no state. ExerciseStationBanner and AgentToolCard
 * only draw and forward clicks. The banner's height follows its width through a fixed aspect
 * ratio, and its painted circles and text offsets are fractions of that width, so the whole banner
 * scales together. The image-based reservationAgentAssistantBanner lambda places its title at the
 * same start fraction.
 */
package com.daltalix.kmp.mod_sport.ui.reservation.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dorvavo.mod_sport.resources.Res
import com.dorvavo.mod_sport.resources.img_reservation_agent_banner
import org.jetbrains.compose.resources.painterResource
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.daltalix.kmp.mod_sport.ui.reservation.ReservationAgentEntry
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.widget.GradientIndicatorBar
import com.dorvavo.mod_sport.resources.icon_reservation_agent_clock_in
import com.dorvavo.mod_sport.resources.icon_reservation_agent_course
import com.dorvavo.mod_sport.resources.icon_reservation_agent_plan
import org.jetbrains.compose.resources.DrawableResource

/** 预约智能体头部 Banner 内容 */
val reservationAgentAssistantBanner: @Composable BoxWithConstraintsScope.() -> Unit = {
    Image(
        painter = painterResource(Res.drawable.img_reservation_agent_banner),
        contentDescription = null,
        contentScale = ContentScale.FillBounds,
        modifier = Modifier.fillMaxSize(),
    )
    Text(
        text = "孕期运动站",
        color = Color(0xFF333333),
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        maxLines = 1,
        modifier = Modifier
            .align(Alignment.CenterStart)
            .padding(start = maxWidth * 0.44378698f, end = maxWidth * 0.12f),
    )
}

// Banner artwork size in pixels; the text block starts at a fixed fraction of its width.
private const val BANNER_WIDTH_PX = 1014f
private const val BANNER_HEIGHT_PX = 306f
/**
 * Width over height, about 3.31; at 360dp wide the banner is roughly 108.6dp tall.
 */
private const val BANNER_ASPECT_RATIO = BANNER_WIDTH_PX / BANNER_HEIGHT_PX
/**
 * About 0.4438, the same fraction reservationAgentAssistantBanner writes as a literal; at 360dp
 * wide the text block starts about 159.8dp in.
 */
private const val BANNER_TEXT_START_RATIO = 450f / BANNER_WIDTH_PX

/**
 * The card fill fades from top to bottom between two near-white pinks, both at 53% alpha so the
 * page behind shows through.
 */
private val AgentToolCardBgBrush = Brush.verticalGradient(
    colors = listOf(
        Color(0xFFFFFDFE).copy(alpha = 0.53f),
        Color(0xFFFFF6FF).copy(alpha = 0.53f),
    ),
)
private val AgentToolCardBorderColor = Color(0xFFFFE7FF).copy(alpha = 0.53f)
/**
 * A 5% black is used for both ambient and spot shadow colours, so the 2dp elevation shows only as
 * a faint lift.
 */
private val AgentToolCardShadowColor = Color.Black.copy(alpha = 0.05f)

/**
 * Maps the banner to ExerciseStation and the three cards to ClockIn, Course and SportPlan; the
 * 16dp spacing separates the header, the banner and the card grid.
 */
@Composable
fun ReservationAgentAssistantModule(
    onEntryClick: (ReservationAgentEntry) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            GradientIndicatorBar()
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = "运动问题，需要先跟智能助手聊聊吗？",
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        ExerciseStationBanner(
            onClick = { onEntryClick(ReservationAgentEntry.ExerciseStation) },
        )
        // The cards form a two-column grid with 8dp gaps in both directions.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // weight(1f) on both cards splits the row into equal halves.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                AgentToolCard(
                    iconRes = Res.drawable.icon_reservation_agent_clock_in,
                    title = "运动打卡",
                    subtitle = "查看日程，跟练打卡",
                    onClick = { onEntryClick(ReservationAgentEntry.ClockIn) },
                    modifier = Modifier.weight(1f),
                )
                AgentToolCard(
                    iconRes = Res.drawable.icon_reservation_agent_course,
                    title = "运动课程",
                    subtitle = "专家指导，自由选练",
                    onClick = { onEntryClick(ReservationAgentEntry.Course) },
                    modifier = Modifier.weight(1f),
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                AgentToolCard(
                    iconRes = Res.drawable.icon_reservation_agent_plan,
                    title = "运动计划",
                    subtitle = "专属方案，科学运动",
                    onClick = { onEntryClick(ReservationAgentEntry.SportPlan) },
                    modifier = Modifier.weight(1f),
                )
                // The empty weighted Spacer fills the second column, so the lone SportPlan card
                // keeps half width and lines up under ClockIn instead of stretching across the
                // row.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * Draws the banner background in code and forwards taps from its whole area.
 */
@Composable
private fun ExerciseStationBanner(
    onClick: () -> Unit,
) {
    // aspectRatio derives the height from the full width, so maxWidth inside is the base for every
    // fraction below; the click handler sits on the outer box so the entire banner responds.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(BANNER_ASPECT_RATIO)
            .clickNoEffects { onClick() },
    ) {
        // Banner width in Dp, the base for the text offset and the column width.
        val bannerWidth = maxWidth
        val bgColors = listOf(Color(0xFFB6C9FF), Color(0xFFD8D4FF))
        Canvas(modifier = Modifier.matchParentSize()) {
            // The gradient rectangle is drawn first so the translucent circles below tint over it.
            drawRect(brush = Brush.linearGradient(colors = bgColors))
            val w = size.width
            val h = size.height
            // Circle radii and centres are fractions of the canvas size, so the pattern scales
            // with the banner; some centres sit on or near an edge, for example at full height, so
            // only part of those circles overlaps the banner.
            drawCircle(color = Color.White.copy(alpha = 0.28f), radius = w * 0.14f, center = Offset(w * 0.30f, h * 0.42f))
            drawCircle(color = Color.White.copy(alpha = 0.18f), radius = w * 0.22f, center = Offset(w * 0.14f, h * 0.92f))
            drawCircle(color = Color.White.copy(alpha = 0.18f), radius = w * 0.18f, center = Offset(w * 0.16f, h * 0.06f))
            drawCircle(color = Color.White.copy(alpha = 0.20f), radius = w * 0.22f, center = Offset(w * 0.66f, h * 1.00f))
            drawCircle(color = Color.White.copy(alpha = 0.14f), radius = w * 0.30f, center = Offset(w * 0.86f, h * 0.36f))
            drawCircle(color = Color.White.copy(alpha = 0.10f), radius = w * 0.18f, center = Offset(w * 0.95f, h * 0.72f))
        }
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier.fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Pushes the text to the same start fraction as the artwork layout: at 360dp about
                // 159.8dp, after which the 0.42 column takes about 151.2dp, leaving about 49dp at
                // the end.
                Spacer(modifier = Modifier.width(bannerWidth * BANNER_TEXT_START_RATIO))
                // The fixed width keeps the text block in the right part of the banner; text wraps
                // inside this width rather than widening the row.
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    modifier = Modifier.width(bannerWidth * 0.42f),
                ) {
                    Text(
                        text = "智能运动健康站",
                        color = Color(0xFFFFB62F),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        text = "智能运动健康管理\n快人一步长寿享清福",
                        color = Color(0xFF16182B),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 26.sp,
                    )
                    // 0x99 alpha, about 60%, makes this description lighter than the heading lines
                    // above it.
                    Text(
                        text = "自维护  定目标  个性化  专属能力\n 帮助中老年人轻松安全有趣地开展运动",
                        color = Color(0x99121836),
                        fontSize = 13.sp,
                        lineHeight = 18.sp,
                    )
                }
            }
        }
    }
}

/**
 * One tappable tool card with the icon on the left and the title and subtitle stacked beside it,
 * each cut to one line with an ellipsis.
 */
@Composable
private fun AgentToolCard(
    iconRes: DrawableResource,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here: the caller's modifier (the row weight) comes first, the shadow
    // is laid down before the fill so it stays beneath it, the border draws over the fill, and the
    // click is attached before the padding so the padded area also responds.
    Row(
        modifier = modifier
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(12.dp),
                clip = false,
                ambientColor = AgentToolCardShadowColor,
                spotColor = AgentToolCardShadowColor,
            )
            .background(AgentToolCardBgBrush, RoundedCornerShape(12.dp))
            .border(
                width = 1.2.dp,
                color = AgentToolCardBorderColor,
                shape = RoundedCornerShape(12.dp),
            )
            .clickNoEffects { onClick() }
            .padding(horizontal = 8.dp, vertical = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            contentScale = ContentScale.Fit,
        )
        // weight(1f) gives the texts all the width left after the 32dp icon and the 6dp gap, so
        // long titles ellipsize instead of widening the card.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Text(
                text = title,
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text(
                text = subtitle,
                color = Color(0xFF999999),
                fontSize = 10.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
