/*
 * Renders the preconception journey roadmap: a tall road image scaled to the screen width, with a
 * stage bubble, a task list and a car marker for the current stage laid over it.
 * PregnancyRoadmapScreen collects UI state from the view model, sends a refresh intent on each
 * resume, routes side effects to view-model navigation or the native host navigator, and turns
 * task taps into ClickTask intents. roadmapGraphicSpec gives a reference size and one anchor per
 * stage in image pixels. Anchor positions are multiplied by measured width / 1125 before use. The
 * scroll target, bubbles, task lists and car all read the same anchor list by stage position, so
 * stage order must match anchor order.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import lifecycle.onLifecycleResumed
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap.widget.BubbleCompose
import com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap.widget.OverviewCard
import com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap.widget.PregnancyRoadmapTaskListSide
import com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap.widget.StageTaskListView
import com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap.widget.StatusLegend
import com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap.widget.roadmapStatusLabel
import com.daltalix.kmp.mod_preconception.ui.pregnancy_task.PregnancyTaskPageStatus
import com.dorvavo.mod_preconception.resources.Res
import com.dorvavo.mod_preconception.resources.ic_preconception_car_1
import com.dorvavo.mod_preconception.resources.ic_preconception_car_n
import com.dorvavo.mod_preconception.resources.ic_preconception_road
import com.dorvavo.mod_preconception.resources.ic_preconception_road_bottom
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import kotlin.math.roundToInt

@Composable
fun PregnancyRoadmapScreen(viewModel: PregnancyRoadmapViewModel) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // emitted in the background shows up on return.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val scrollState = rememberScrollState()
    // Stays 0 until onSizeChanged reports the box width. The scroll effect below is keyed on it,
    // so the effect skips once and then runs again after the first measure.
    var roadWidthPx by remember { mutableStateOf(0f) }

    // 每次页面可见（RESUMED）时刷新
    onLifecycleResumed {
        viewModel.onIntent(PregnancyRoadmapIntent.RefreshData)
    }

    // 以起始阶段节点为滚动起点
    androidx.compose.runtime.LaunchedEffect(uiState.startStageIndex, uiState.stages.size, roadWidthPx) {
        // Nothing to scroll to before measuring or when there are no stages; a start index with no
        // anchor also stops the effect.
        if (uiState.stages.isEmpty() || roadWidthPx <= 0f) return@LaunchedEffect
        val spec = roadmapGraphicSpec()
        val anchor = spec.stageAnchors.getOrNull(uiState.startStageIndex) ?: return@LaunchedEffect
        // Worked example: a 1080 px wide box gives ratio 0.96, and start index 2 (labelY 960.5)
        // scrolls to 922 px. This width matches the one JourneyRoadmapCard scales with only
        // because neither column adds horizontal padding.
        val ratio = roadWidthPx / spec.roadWidthPx
        scrollState.animateScrollTo((anchor.labelY * ratio).roundToInt().coerceAtLeast(0))
    }

    // Keyed on Unit, so the side-effect collector starts once and lives as long as this
    // composable.
    androidx.compose.runtime.LaunchedEffect(Unit) {
        viewModel.sideEffect.collect { effect ->
            when (effect) {
                is PregnancyRoadmapSideEffect.NavigateToTaskDetail -> viewModel.navigate(effect.route)
                is PregnancyRoadmapSideEffect.OpenNativePage -> {
                    NativeHostNavigator.open(
                        NativeHostRoute(
                            page = effect.page,
                            params = effect.params,
                        )
                    )
                }
            }
        }
    }

    // The box width feeds roadWidthPx for the scroll calculation; the card measures its own width
    // separately.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged { roadWidthPx = it.width.toFloat() },
    ) {
        RoadmapPageContent(
            uiState = uiState,
            scrollState = scrollState,
            onTaskClick = { stage, task ->
                viewModel.onIntent(PregnancyRoadmapIntent.ClickTask(stage, task))
            },
        )
    }
}

/**
 * Stateless layout shared by the screen and the preview. The overview card and legend stay fixed,
 * and only the roadmap card scrolls.
 */
@Composable
private fun RoadmapPageContent(
    uiState: PregnancyRoadmapUiState,
    scrollState: ScrollState,
    onTaskClick: (PregnancyRoadmapStageUi, PregnancyRoadmapTaskUi) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF5F3F8)),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            OverviewCard(overview = uiState.overview)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.Start,
            ) {
                StatusLegend()
            }
        }

        // weight(1f) gives the scroll column the height left under the header; verticalScroll
        // needs that bounded height.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            JourneyRoadmapCard(
                stages = uiState.stages,
                currentStageIndex = uiState.currentStageIndex,
                onTaskClick = onTaskClick,
            )
            // Adds 16dp of bottom space on top of the 12dp column spacing, so the last content
            // does not end flush with the screen.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .height(16.dp),
            )
        }
    }
}

// region 备孕流程

@Composable
private fun JourneyRoadmapCard(
    stages: List<PregnancyRoadmapStageUi>,
    currentStageIndex: Int,
    onTaskClick: (PregnancyRoadmapStageUi, PregnancyRoadmapTaskUi) -> Unit,
) {
    // The spec is rebuilt on every composition; it holds only constant data.
    val spec = roadmapGraphicSpec()
    // If currentStageIndex is out of range, including when the stage list is empty, the whole card
    // is skipped.
    val currentStage = stages.getOrNull(currentStageIndex) ?: return

    // Clamping keeps the anchor lookup in bounds: an order of 0 maps to anchor 1, and 7 maps to
    // anchor 5.
    val currentOrder = currentStage.orderInJourney.coerceIn(1, spec.stageAnchors.size)
    val currentAnchor = spec.stageAnchors[currentOrder - 1]
    // Stage 1 uses car_1 at 294x237 reference px; later stages use car_n at 231x225.
    val carRes = roadmapCarResource(currentOrder)
    val carSize = roadmapCarSize(currentOrder)

    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        val density = LocalDensity.current
        val roadWidthPx = constraints.maxWidth.toFloat()
        // Every reference-pixel value below is scaled by this ratio. At 1080 px, the 3942 px road
        // becomes 3784 px tall.
        val ratio = (roadWidthPx / spec.roadWidthPx).coerceAtLeast(0f)
        val roadHeight = with(density) { (spec.roadHeightPx * ratio).toDp() }
        // 309 is a reference-pixel width scaled like the other coordinates; the bubble height is
        // derived from it.
        val labelWidth = with(density) { (309f * ratio).toDp() }
        val carDrawWidth = with(density) { (carSize.widthPx * ratio).toDp() }
        val carDrawHeight = with(density) { (carSize.heightPx * ratio).toDp() }
        val carX = currentAnchor.carX * ratio
        val carY = currentAnchor.carY * ratio

        Column {
            // requiredHeight fixes the box at the scaled image height even against tighter
            // constraints, so overlay offsets line up with the image.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .requiredHeight(roadHeight),
            ) {
                Image(
                    painter = painterResource(spec.roadRes),
                    contentDescription = "备孕路线图背景",
                    modifier = Modifier
                        .fillMaxWidth()
                        .requiredHeight(roadHeight),
                    contentScale = ContentScale.FillBounds,
                )

                // Stages beyond the anchor count get no bubble and no task list. Each overlay is
                // offset from the box's top-left corner.
                stages.forEachIndexed { index, stage ->
                    val anchor = spec.stageAnchors.getOrNull(index) ?: return@forEachIndexed

                    BubbleCompose(
                        number = stage.sequenceLabel,
                        title = stage.title,
                        status = roadmapStatusLabel(stage.status),
                        modifier = Modifier.offset {
                            IntOffset(
                                x = (anchor.labelX * ratio).roundToInt(),
                                y = (anchor.labelY * ratio).roundToInt(),
                            )
                        },
                        bubbleHeight = labelWidth / 0.8636364f,
                        backgroundColors = bubbleBackgroundColors(stage.status),
                        contentColor = bubbleContentColor(stage.status),
                    )

                    // 最后一段单独渲染到底部。
                    if (index != stages.lastIndex) {
                        // Stage 1 at ratio 0.96 sits at x 93 and spans 987 px of a 1080 px road;
                        // see stageTaskListLayout.
                        val layout = stageTaskListLayout(anchor, ratio, roadWidthPx, density)
                        StageTaskListView(
                            stage = stage,
                            width = layout.width,
                            side = anchor.taskListSide,
                            marginsDp = anchor.taskListMarginsDp.map { it.dp },
                            onTaskClick = { task -> onTaskClick(stage, task) },
                            modifier = Modifier.offset {
                                IntOffset(
                                    x = layout.offsetX,
                                    y = (anchor.taskListY * ratio).roundToInt(),
                                )
                            },
                        )
                    }
                }

                // Drawn after the bubbles and lists, so inside the Box the car sits on top of
                // them.
                Image(
                    painter = painterResource(carRes),
                    contentDescription = "当前阶段车辆",
                    modifier = Modifier
                        .offset {
                            IntOffset(
                                x = carX.roundToInt(),
                                y = carY.roundToInt(),
                            )
                        }
                        .size(carDrawWidth, carDrawHeight),
                )
            }

            // The last stage's list goes below the road image, on the right, at half the road
            // width. Its bubble is still drawn on the road above. If the last stage has no tasks,
            // nothing is added here.
            stages.lastOrNull()
                ?.takeIf { it.tasks.isNotEmpty() }
                ?.let { lastStage ->
                    Spacer(modifier = Modifier.height(2.dp))
                    StageTaskListView(
                        stage = lastStage,
                        width = with(density) { (roadWidthPx * 0.5f).toDp() },
                        side = PregnancyRoadmapTaskListSide.RIGHT,
                        marginsDp = emptyList(),
                        onTaskClick = { task -> onTaskClick(lastStage, task) },
                    )
                }

            // Half-width decoration aligned to the end; FillWidth lets its height follow the
            // image's aspect ratio.
            Image(
                painter = painterResource(Res.drawable.ic_preconception_road_bottom),
                contentDescription = "备孕旅程底部装饰图",
                modifier = Modifier
                    .align(Alignment.End)
                    .width(with(density) { (roadWidthPx * 0.5f).toDp() }),
                contentScale = ContentScale.FillWidth,
            )

        }
    }
}

/**
 * Turns an anchor's taskListX into a horizontal offset and width. LEFT places the list at
 * taskListX and lets it run to the right edge. RIGHT places it at x 0 and stops it at taskListX.
 * Example at ratio 0.96: anchor 2 (RIGHT, 894.5) gives offset 0 and width 859 px.
 */
private fun stageTaskListLayout(
    anchor: PregnancyRoadmapGraphicAnchor,
    ratio: Float,
    roadWidthPx: Float,
    density: androidx.compose.ui.unit.Density,
): StageTaskListLayout {
    val taskListX = (anchor.taskListX * ratio).roundToInt()
    return when (anchor.taskListSide) {
        PregnancyRoadmapTaskListSide.LEFT -> {
            // Clamped at zero so a position past the right edge yields an empty width instead of a
            // negative one.
            val availableWidth = (roadWidthPx - taskListX).coerceAtLeast(0f)
            StageTaskListLayout(
                offsetX = taskListX,
                width = with(density) { availableWidth.toDp() },
            )
        }

        PregnancyRoadmapTaskListSide.RIGHT -> {
            val width = taskListX.toFloat().coerceAtLeast(0f)
            StageTaskListLayout(
                offsetX = 0,
                width = with(density) { width.toDp() },
            )
        }
    }
}

/**
 * Two colors per status, passed to BubbleCompose as backgroundColors. NOT_STARTED and ENDED use
 * the same flat gray pair.
 */
private fun bubbleBackgroundColors(status: PregnancyTaskPageStatus): List<Color> {
    return when (status) {
        PregnancyTaskPageStatus.NOT_STARTED -> listOf(
            Color(0xFFEFEFEF),
            Color(0xFFEFEFEF),
        )

        PregnancyTaskPageStatus.IN_PROGRESS -> listOf(
            Color(0xFFFFFFFF),
            Color(0xFFFFCCE6),
        )

        PregnancyTaskPageStatus.COMPLETED -> listOf(
            Color(0xFFFAF6FE),
            Color(0xFFEEDBFD),
        )

        PregnancyTaskPageStatus.ENDED -> listOf(
            Color(0xFFEFEFEF),
            Color(0xFFEFEFEF),
        )
    }
}

/**
 * Text color per status; NOT_STARTED and ENDED share a background but differ here (666666 vs
 * 999999).
 */
private fun bubbleContentColor(status: PregnancyTaskPageStatus): Color {
    return when (status) {
        PregnancyTaskPageStatus.NOT_STARTED -> Color(0xFF666666)
        PregnancyTaskPageStatus.IN_PROGRESS -> Color(0xFFFF406F)
        PregnancyTaskPageStatus.COMPLETED -> Color(0xFFAC73FF)
        PregnancyTaskPageStatus.ENDED -> Color(0xFF999999)
    }
}

/**
 * Coordinates are pixels in a 1125x3942 reference image. The five anchors are matched to stages by
 * list position, and that count bounds both the currentOrder clamp and how many stages get
 * overlays.
 */
private fun roadmapGraphicSpec(): PregnancyRoadmapGraphicSpec {
    return PregnancyRoadmapGraphicSpec(
        roadRes = Res.drawable.ic_preconception_road,
        roadWidthPx = 1125f,
        roadHeightPx = 3942f,
        stageAnchors = listOf(
            PregnancyRoadmapGraphicAnchor(357.5f, 10.5f, 97f, 123.5f, 315f, 304f, PregnancyRoadmapTaskListSide.LEFT, listOf(55f, 0f)),
            PregnancyRoadmapGraphicAnchor(608.5f, 445.5f, 894.5f, 495.5f, 640f, 655f, PregnancyRoadmapTaskListSide.RIGHT, listOf(0f, 55f)),
            PregnancyRoadmapGraphicAnchor(415.5f, 960.5f, 610.5f, 1157.5f, 567f, 1261f, PregnancyRoadmapTaskListSide.RIGHT, listOf(0f, 10f, 50f, 60f)),
            PregnancyRoadmapGraphicAnchor(544.5f, 1857.5f, 836.5f, 1921.5f, 636f, 2283f, PregnancyRoadmapTaskListSide.LEFT, listOf(0f, 0f, 0f, 0f, 0f, 0f, 30f, 50f)),
            PregnancyRoadmapGraphicAnchor(233.5f, 3236.5f, 282.5f, 3637.5f, 233.5f, 3476.5f, PregnancyRoadmapTaskListSide.RIGHT, listOf(0f)),
        ),
    )
}

/**
 * An order outside 1..5 falls back to car_n.
 */
private fun roadmapCarResource(stageOrder: Int): DrawableResource {
    return listOf(
        Res.drawable.ic_preconception_car_1,
        Res.drawable.ic_preconception_car_n,
        Res.drawable.ic_preconception_car_n,
        Res.drawable.ic_preconception_car_n,
        Res.drawable.ic_preconception_car_n,
    ).getOrElse(stageOrder - 1) { Res.drawable.ic_preconception_car_n }
}

/**
 * Sizes are reference pixels that JourneyRoadmapCard multiplies by the width ratio; an order
 * outside 1..5 falls back to the first size.
 */
private fun roadmapCarSize(stageOrder: Int): PregnancyRoadmapImageSize {
    return listOf(
        PregnancyRoadmapImageSize(294f, 237f),
        PregnancyRoadmapImageSize(231f, 225f),
        PregnancyRoadmapImageSize(231f, 225f),
        PregnancyRoadmapImageSize(231f, 225f),
        PregnancyRoadmapImageSize(231f, 225f),
    ).getOrElse(stageOrder - 1) { PregnancyRoadmapImageSize(294f, 237f) }
}

// endregion

@Preview(showBackground = true, widthDp = 375, heightDp = 812)
@Composable
private fun PregnancyRoadmapScreenPreview() {
    // Builds one stage per PregnancyRoadmapStageId entry, with fixed statuses by position; each
    // task inherits its stage's status.
    val previewStages = PregnancyRoadmapStageId.entries.mapIndexed { index, stageId ->
        val status = listOf(
            PregnancyTaskPageStatus.COMPLETED,
            PregnancyTaskPageStatus.COMPLETED,
            PregnancyTaskPageStatus.IN_PROGRESS,
            PregnancyTaskPageStatus.NOT_STARTED,
            PregnancyTaskPageStatus.NOT_STARTED,
        )[index]
        PregnancyRoadmapStageUi(
            id = stageId,
            orderInJourney = index + 1,
            totalStageCount = PregnancyRoadmapStageId.entries.size,
            title = stageId.label,
            status = status,
            tasks = mapOf(
                PregnancyRoadmapStageId.NATURAL_PREPARATION to listOf("生活方式管理", "风险识别与评估建议"),
                PregnancyRoadmapStageId.FERTILITY_EVALUATION to listOf("不孕筛查"),
                PregnancyRoadmapStageId.TREATMENT_PREPARATION to listOf("治疗方案确认", "助孕前检查", "院内建档", "启动日确定"),
                PregnancyRoadmapStageId.ASSISTED_TREATMENT to listOf("周期启动", "促排", "夜针", "取卵", "胚胎培养", "胚胎移植", "移植后14天"),
                PregnancyRoadmapStageId.PREGNANCY_RESULT_HANDOVER to listOf("验孕日", "验孕结果确认", "早孕随访", "孕产交接"),
            )[stageId].orEmpty().map { title ->
                PregnancyRoadmapTaskUi(title = title, status = status)
            },
        )
    }

    // Calls RoadmapPageContent directly, so no view model, lifecycle refresh or scroll effect
    // runs. startStageIndex is unused here, and currentStageIndex 1 puts the car at the second
    // anchor.
    RoadmapPageContent(
        uiState = PregnancyRoadmapUiState(
            overview = PregnancyRoadmapOverviewUi(
                currentStageName = "助孕前准备",
                currentStageStatus = PregnancyTaskPageStatus.IN_PROGRESS,
                progressLabel = "3/5",
                progressFraction = 0.6f,
                nextStepLabel = "治疗方案确认",
            ),
            stages = previewStages,
            startStageIndex = 2,
            currentStageIndex = 1,
            startStageId = PregnancyRoadmapStageId.FERTILITY_EVALUATION,
        ),
        scrollState = rememberScrollState(),
        onTaskClick = { _, _ -> },
    )
}
