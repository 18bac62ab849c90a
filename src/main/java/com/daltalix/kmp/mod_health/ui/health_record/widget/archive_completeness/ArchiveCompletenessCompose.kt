/*
 * Draws a white rounded card that shows a health archive's completeness as a percentage, a
 * gradient progress bar and an action button. When the state reports no scheme, the card becomes a
 * two-page horizontal carousel instead. Its first page is that completeness view and its second
 * invites the user to customize a scheme. The carousel auto-advances every three seconds and shows
 * dot indicators that follow the settled page. Both pages are built on one shared layout: a title
 * row and content on the left, with a pill button on the right. The clamped completeness value
 * drives the percent text, the bar width and the button label.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.archive_completeness

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow
import com.daltalix.kmp.overseas.widget.GradientIndicatorBar
import kotlinx.coroutines.delay

@Composable
fun ArchiveCompletenessCompose(
    uiState: ArchiveCompletenessState,
    onImproveClick: () -> Unit,
    onCustomizeClick: () -> Unit,
) {
    // A null completeness counts as 0, and out-of-range values are pinned, so 130 shows as 100 and
    // -5 as 0. This keeps the bar fraction below within 0..1.
    val completeness = (uiState.archiveCompleteness ?: 0).coerceIn(0, 100)
    // Because of the clamp, any input of 100 or more picks the update label, and everything lower
    // picks the complete label.
    val actionText = if (completeness >= 100) "去更新" else "去完善"
    // Only an explicit false turns the carousel on. A true value (or a null one, if the state type
    // allows it) shows the single completeness page.
    val showCarousel = uiState.hasAnyScheme == false
    // The pager reads the page count through the lambda below, so a change of showCarousel on
    // recomposition changes the page count too.
    val pageCount = if (showCarousel) 2 else 1
    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { pageCount }
    )
    // The markers are keyed on showCarousel, so the list is rebuilt only when the carousel turns
    // on or off. With one page it is empty.
    val indicatorMarkers = remember(showCarousel) {
        if (showCarousel) listOf(0, 1) else emptyList()
    }

    // Auto scroll every 3 seconds (only when hasAnyScheme == false)
    LaunchedEffect(showCarousel, pagerState.settledPage) {
        if (!showCarousel) return@LaunchedEffect
        delay(3000)
        // If the user is still dragging when the delay ends, no automatic scroll is started.
        if (pagerState.isScrollInProgress.not()) {
            // The index wraps with modulo: from page 1 of 2, (1 + 1) % 2 = 0, so the carousel
            // returns to the first page.
            val next = (pagerState.settledPage + 1) % pagerState.pageCount
            pagerState.animateScrollToPage(next)
        }
    }

    // Shared card wrapper for both states
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp, vertical = 0.dp)
            .commonShadow()
            .clip(RoundedCornerShape(14.dp))
            .background(Color.White)
            .padding(horizontal = 24.dp, vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (showCarousel) {
            Box(modifier = Modifier.fillMaxWidth()) {
                // measurement placeholder to stabilize height
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .alpha(0f)) {
                    // Both pages are stacked in this invisible Box, so the Box takes the height of
                    // the taller page. matchParentSize on the pager does not take part in the
                    // parent's measurement, so the pager is sized to that height and the card does
                    // not change height between pages.
                    ArchiveCompletenessGuidePage(
                        completeness = completeness,
                        actionText = actionText,
                        onActionClick = onImproveClick,
                    )
                    ArchiveCustomizeGuidePage(
                        onCustomizeClick = onCustomizeClick,
                    )
                }
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.matchParentSize(),
                ) { page ->
                    if (page == 0) {
                        ArchiveCompletenessGuidePage(
                            modifier = Modifier.fillMaxSize(),
                            completeness = completeness,
                            actionText = actionText,
                            onActionClick = onImproveClick,
                        )
                    } else {
                        ArchiveCustomizeGuidePage(
                            modifier = Modifier.fillMaxSize(),
                            onCustomizeClick = onCustomizeClick,
                        )
                    }
                }
            }
            // Gap between the pager and the dot row.
            Spacer(modifier = Modifier.height(10.dp))
            
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                // Selection follows settledPage, so the highlight moves only after a swipe or
                // animation has settled. The selected dot is 10dp wide and darker, the others 6dp
                // and lighter.
                indicatorMarkers.forEach { marker ->
                    val selected = pagerState.settledPage == marker
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 2.dp)
                            .width(if (selected) 10.dp else 6.dp)
                            .height(6.dp)
                            .clip(RoundedCornerShape(999.dp))
                            .background(if (selected) Color(0xFFD9D9D9) else Color(0xFFF0F0F0)),
                    )
                }
            }
        } else {
            // Without the carousel there is no pager and no dot row, only the completeness page
            // drawn at its natural height.
            ArchiveCompletenessGuidePage(
                completeness = completeness,
                actionText = actionText,
                onActionClick = onImproveClick,
            )
        }
    }
}

@Composable
private fun ArchiveCompletenessGuidePage(
    modifier: Modifier = Modifier,
    completeness: Int,
    actionText: String,
    onActionClick: () -> Unit,
) {
    // The completeness page puts the percentage at the right end of the title row and a progress
    // bar under it.
    ArchiveGuidePageLayout(
        modifier = modifier,
        title = "档案完整度",
        actionText = actionText,
        onActionClick = onActionClick,
        contentTopSpacing = 4.dp,
        titleTrailing = {
            Text(
                text = "$completeness%",
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
        },
    ) {
        Spacer(modifier = Modifier.height(7.dp))
        // The track fills the full width. The 999dp corner radius rounds both ends into a pill at
        // this 6dp height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(6.dp)
                .clip(RoundedCornerShape(999.dp))
                .background(Color(0xFFEDECEC))
        ) {
            // The fill width is the share of the track: completeness 65 gives 0.65 of the track
            // width, and 0 gives an empty fill.
            Box(
                modifier = Modifier
                    .fillMaxWidth(fraction = completeness / 100f)
                    .height(6.dp)
                    .clip(RoundedCornerShape(999.dp))
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(
                                Color(0xFFFF85D0),
                                Color(0xFFFEC1C1),
                            )
                        )
                    )
            )
        }
    }
}

@Composable
private fun ArchiveCustomizeGuidePage(
    modifier: Modifier = Modifier,
    onCustomizeClick: () -> Unit,
) {
    // The customize page has a fixed button label and no trailing title content. Its description
    // is capped at two lines with an ellipsis so the page height stays bounded.
    ArchiveGuidePageLayout(
        modifier = modifier,
        title = "健康方案",
        actionText = "去定制",
        onActionClick = onCustomizeClick,
        contentTopSpacing = 4.dp,
        content = {
            Text(
                text = "您的信息将为您制定专属健康方案，快去填写定制吧！",
                color = Color(0xFF999999),
                fontSize = 12.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        },
    )
}

@Composable
private fun ArchiveGuidePageLayout(
    title: String,
    actionText: String,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier,
    titleTrailing: (@Composable () -> Unit)? = null,
    contentTopSpacing: Dp = 10.dp,
    contentMinHeight: Dp = 18.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The left column takes weight 1f, so it gets whatever width remains after the button and the
    // 12dp gap, and the button keeps its natural size. Both callers pass 4dp for
    // contentTopSpacing, overriding the 10dp default.
    Box(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    GradientIndicatorBar()
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        text = title,
                        color = Color(0xFF333333),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // The weighted spacer pushes titleTrailing to the right edge of the title row.
                    // When titleTrailing is null, it just leaves empty space.
                    Spacer(modifier = Modifier.weight(1f))
                    titleTrailing?.invoke()
                }

                Spacer(modifier = Modifier.height(contentTopSpacing))

                // The minimum height keeps the content area at least contentMinHeight tall, 18dp
                // by default, even when the content is shorter.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = contentMinHeight)) {
                    Column {
                        content()
                    }
                }
            }

            Spacer(modifier = Modifier.width(12.dp))

            ArchiveGuideActionButton(
                actionText = actionText,
                onActionClick = onActionClick,
            )
        }
    }
}

@Composable
private fun ArchiveGuideActionButton(
    actionText: String,
    onActionClick: () -> Unit,
) {
    // Clip, background, border and click handler come before the padding, so the gradient, the
    // outline and the clickable area all cover the padded pill.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(999.dp))
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        Color(0xFFFFF4F7),
                        Color(0xFFFFD6DE),
                    )
                )
            )
            .border(1.dp, Color(0xFFFFCBD5), RoundedCornerShape(999.dp))
            .clickNoEffects(click = onActionClick)
            .padding(horizontal = 24.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = actionText,
            color = Color(0xFFFF406F),
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

// 预览场景 1: hasAnyScheme = true, completeness = 65 (只显示引导页)
@Preview
@Composable
private fun ArchiveCompletenessPreview_OnlyGuide() {
    // Preview with a scheme present, so only the completeness page shows, at 65 percent.
    ArchiveCompletenessCompose(
        uiState = ArchiveCompletenessState(
            archiveCompleteness = 65,
            hasAnyScheme = true,
        ),
        onImproveClick = {},
        onCustomizeClick = {},
    )
}

// 预览场景 2: hasAnyScheme = false, completeness = 65 (显示轮播)
@Preview
@Composable
private fun ArchiveCompletenessPreview_WithCarousel() {
    // Preview with no scheme, so the auto-scrolling two-page carousel and its dots appear.
    ArchiveCompletenessCompose(
        uiState = ArchiveCompletenessState(
            archiveCompleteness = 65,
            hasAnyScheme = false,
        ),
        onImproveClick = {},
        onCustomizeClick = {},
    )
}

// 预览场景 3: hasAnyScheme = false 时的定制页
@Preview
@Composable
private fun ArchiveCompletenessPreview_NoScheme() {
    // This preview repeats the card wrapper by hand so the customize page can be seen alone.
    // Otherwise it is reachable only as the second carousel page.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp, vertical = 0.dp)
            .commonShadow()
            .clip(RoundedCornerShape(14.dp))
            .background(Color.White)
            .padding(horizontal = 24.dp, vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ArchiveCustomizeGuidePage(onCustomizeClick = {})
    }
}

// 预览场景 4: 完整度 100%
@Preview
@Composable
private fun ArchiveCompletenessPreview_FullComplete() {
    // Preview at 100 percent: the bar fills the track and the button shows the update label.
    ArchiveCompletenessCompose(
        uiState = ArchiveCompletenessState(
            archiveCompleteness = 100,
            hasAnyScheme = true,
        ),
        onImproveClick = {},
        onCustomizeClick = {},
    )
}
