/*
 * Renders the home-screen pregnancy block as a Box pinned to the window's full pixel width. It
 * picks one card from the overview's stage and hands that card the overview, the optional insight
 * animation state and only the callbacks it accepts. Callbacks pass straight through, so the
 * caller owns every navigation and retry action.
 */
package com.daltalix.kmp.mod_home.ui.components.pregnancyinfo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.Constraints
import com.daltalix.kmp.mod_home.bean.AbnormalIndicator
import com.daltalix.kmp.mod_home.bean.HomeOverviewModel
import com.daltalix.kmp.mod_home.bean.PregnancyStage
import com.daltalix.kmp.mod_home.ui.state.InsightAnimationState

/**
 * 孕期信息模块入口。
 *
 * 设计要点：
 * - 顶层容器使用屏宽约束。
 * - 业务回调全部通过参数向上抛出，组件内不直接依赖导航框架。
 * - 根据孕档案状态（stage）分别使用对应的卡片实现业务 UI
 */
@Composable
fun PregnancyInfoSection(
    modifier: Modifier = Modifier,
    overview: HomeOverviewModel,
    insightAnimationState: InsightAnimationState? = null,
    onDueDateClick: () -> Unit = {},
    onMotherChangeClick: () -> Unit = {},
    onBabyChangeClick: () -> Unit = {},
    onCalendarClick: () -> Unit = {},
    onJourneyClick: () -> Unit = {},
    onFillBabyInfoClick: () -> Unit = {},
    onCompleteProfileClick: () -> Unit = {},
    onInsightClick: () -> Unit = {},
    onRetryInsightClick: () -> Unit = {},
    onAbnormalClick: (AbnormalIndicator) -> Unit = { },
) {
    val density = LocalDensity.current
    // containerSize is already in pixels, so it feeds Constraints and layout with no density
    // conversion. remember is keyed on it, so the measure lambda is rebuilt only when the window
    // width changes, such as on resize. For example, on a 1080 px window each card is measured at
    // exactly 1080 px even if the parent offers less.
    val screenWidthPx = LocalWindowInfo.current.containerSize.width
    // Constrain to screen width explicitly: the width is fixed to the screen width
    // instead of relying on the incoming max width from the parent.
    val screenWidthConstraintLayout: MeasureScope.(Measurable, Constraints) -> MeasureResult = remember(screenWidthPx) {
        { measurable, constraints ->
            val width = screenWidthPx
            // Only the width is pinned, and minHeight and maxHeight pass through from the parent
            // unchanged, so the card still picks its own height within them.
            val placeable = measurable.measure(
                constraints.copy(
                    minWidth = width,
                    maxWidth = width,
                )
            )
            // The reported size is the pinned width by the child's measured height, and the child
            // sits at the start edge, mirrored in right-to-left layouts by placeRelative.
            layout(width, placeable.height) { placeable.placeRelative(0, 0) }
        }
    }
    // With propagateMinConstraints false, each card gets a minimum size of 0 inside the Box, so
    // the card's own fillMaxWidth is what stretches it to the pinned width.
    Box(
        modifier = modifier.layout(screenWidthConstraintLayout),
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = false,
    ) {
        when (overview.stage) {
            PregnancyStage.PREGNANT -> {
                PregnantCard(
                    modifier = Modifier.fillMaxWidth(),
                    overview = overview,
                    insightAnimationState = insightAnimationState,
                    onDueDateClick = onDueDateClick,
                    onMotherChangeClick = onMotherChangeClick,
                    onBabyChangeClick = onBabyChangeClick,
                    onInsightClick = onInsightClick,
                    onRetryInsightClick = onRetryInsightClick,
                    onAbnormalClick = onAbnormalClick,
                )
            }



            // This stage shows the preparing card, the only card wired to the calendar and journey
            // callbacks.
            PregnancyStage.NOT_PREGNANT -> {
                PreparingPregnantCard(
                    modifier = Modifier.fillMaxWidth(),
                    overview = overview,
                    insightAnimationState = insightAnimationState,
                    onCalendarClick = onCalendarClick,
                    onJourneyClick = onJourneyClick,
                    onInsightClick = onInsightClick,
                    onRetryInsightClick = onRetryInsightClick,
                    onAbnormalClick = onAbnormalClick,
                )
            }


            // onBabyChangeClick is shared with the pregnant card, so the caller's handler must
            // serve both stages.
            PregnancyStage.POSTPARTUM -> {
                HasGivenBirthCard(
                    modifier = Modifier.fillMaxWidth(),
                    overview = overview,
                    insightAnimationState = insightAnimationState,
                    onBabyChangeClick = onBabyChangeClick,
                    onFillBabyInfoClick = onFillBabyInfoClick,
                    onInsightClick = onInsightClick,
                    onRetryInsightClick = onRetryInsightClick,
                    onAbnormalClick = onAbnormalClick,
                )
            }


            // This card receives no insight animation state and no insight, retry or abnormal
            // callbacks, so those inputs are ignored for this stage.
            PregnancyStage.NOT_COMPLETE -> {
                ProfileNotCompleteCard(
                    modifier = Modifier.fillMaxWidth(),
                    overview = overview,
                    onCompleteProfileClick = onCompleteProfileClick
                )
            }

            // No card is drawn for UNKNOWN, but the empty Box still takes the layout pass at
            // screen width.
            PregnancyStage.UNKNOWN -> Unit
        }

    }
}
