/*
 * Renders the inspection report timeline screen in Compose from a view model's ui state and
 * forwards every user action to it as an InspectionReportIntent. The scroll position of the
 * timeline LazyColumn is tracked into a shared visible section index, and a pending target index
 * from the state scrolls the list once before being reported as consumed. Choosing an upload
 * method in the bottom sheet stores the method and bumps a counter, and that counter restarts an
 * effect that opens the camera, gallery or PDF picker, whose results go back to the view model as
 * UploadFiles. InspectionTimelineItem lays out a node as a dot-and-connector line, a header with
 * date, pregnancy info and type tag, and one card per report with text fields, image rows and an
 * optional badge with a tip bubble. Small private helpers read and write the MutableState values
 * used for method selection and the counter.
 */
package com.daltalix.kmp.mod_health.ui.inspection_report

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.kmp.mod_health.rememberCameraPermissionState
import com.daltalix.kmp.overseas.CommonTitleView
import com.daltalix.kmp.overseas.calculateBottomPadding
import com.daltalix.kmp.overseas.isGestureNavigation
import com.daltalix.kmp.overseas.ui.page.widget.AnalyzeFileWithAiLoading
import com.daltalix.kmp.overseas.ui.page.widget.UploadMethodSelectSheet
import com.daltalix.kmp.overseas.widget.PinkRoundButton
import io.github.vinceglb.filekit.dialogs.FileKitCameraFacing
import io.github.vinceglb.filekit.dialogs.FileKitMode
import io.github.vinceglb.filekit.dialogs.FileKitType
import io.github.vinceglb.filekit.dialogs.compose.rememberCameraPickerLauncher
import io.github.vinceglb.filekit.dialogs.compose.rememberFilePickerLauncher
import kotlinx.coroutines.flow.distinctUntilChanged
import lifecycle.onLifecycleResumed
import route.LocalNavController
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.mod_health.CameraPermissionState
import com.daltalix.kmp.overseas.utils.toast.toast
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import com.daltalix.kmp.mod_health.bean.InspectionReportItem
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.Image
import com.dorvavo.mod_health.resources.Res
import com.dorvavo.mod_health.resources.ic_report_user
import org.jetbrains.compose.resources.painterResource
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import com.daltalix.kmp.overseas.utils.toLowQualityUrl
import androidx.compose.ui.graphics.graphicsLayer

/**
 * 检查报告页面
 */
@Composable
fun InspectionReportScreen(viewModel: InspectionReportViewModel) {
    // The State holder is kept as well as the delegated value so it can be handed to
    // TimelineItemContent. collectAsStateWithLifecycle stops collecting while the lifecycle is
    // below STARTED and resumes afterwards.
    val uiStateHolder = viewModel.uiState.collectAsStateWithLifecycle()
    val uiState by uiStateHolder
    val navController = LocalNavController.current
    val timelineListState = rememberLazyListState()

    // 根据时间轴滚动位置同步当前显示的 section 索引
    val visibleSectionIndexState = remember { mutableIntStateOf(0) }
    // Both the holder and a delegated var are kept: the var is written locally, and the holder is
    // passed to item content so items read the same state.
    var visibleSectionIndex by visibleSectionIndexState
    // The key is the remembered list state, so this collector starts once per composition.
    // snapshotFlow re-evaluates whenever layoutInfo changes, and distinctUntilChanged drops
    // repeats, so scrolling within item 3 writes 3 only once.
    LaunchedEffect(timelineListState) {
        snapshotFlow { resolveActiveTimelineIndex(timelineListState) }
            .distinctUntilChanged()
            .collect { visibleSectionIndex = it }
    }

    // 上传方式选择结果
    var pendingUploadMethod by remember { mutableStateOf<String?>(null) }
    // 递增值，确保每次选择都触发 LaunchedEffect（即使选了相同的方式）
    var methodRequestNonce by remember { mutableIntStateOf(0) }

    // 相机启动器（拍照结果交给 ViewModel 统一处理）
    val cameraLauncher = rememberCameraPickerLauncher { file ->
        viewModel.onIntent(
            InspectionReportIntent.UploadFiles(
                file?.let { picked -> listOf(picked) },
                method = "camera"
            )
        )
    }

    // 相机权限状态
    val cameraPermissionState = rememberCameraPermissionState()

    // 图库启动器 - 支持多选（最多5个）
    val galleryLauncher = rememberFilePickerLauncher(
        type = FileKitType.Image,
        mode = FileKitMode.Multiple(maxItems = 5)
    ) { files ->
        viewModel.onIntent(InspectionReportIntent.UploadFiles(files, method = "photo"))
    }

    // PDF文件启动器 - 支持多选（最多5个）
    val pdfLauncher = rememberFilePickerLauncher(
        type = FileKitType.File(listOf("pdf")),
        mode = FileKitMode.Multiple(maxItems = 5)
    ) { files ->
        viewModel.onIntent(InspectionReportIntent.UploadFiles(files, method = "pdf"))
    }

    // 每次页面恢复时刷新检查报告列表
    onLifecycleResumed {
        // The block passed to onLifecycleResumed only sends the intent, so the reload itself and
        // any loading state are handled by the view model.
        viewModel.onIntent(InspectionReportIntent.RefreshData)
    }

    // 响应 ViewModel 的副作用（例如跳转到上传报告页面）
    LaunchedEffect(Unit) {
        // Collects for the whole time the screen is in composition.
        viewModel.sideEffect.collect(NavigationSideEffectCollector(navController))
    }

    // 滚动到待定位的时间轴节点
    LaunchedEffect(
        uiState.pendingTargetTimelineIndex,
        uiState.timelineNodes.size
    ) {
        // The effect is keyed on the node count as well as the target, so a target set before the
        // nodes arrive is tried again when the list size changes; a null target exits at once.
        val targetIndex = uiState.pendingTargetTimelineIndex ?: return@LaunchedEffect
        if (targetIndex in uiState.timelineNodes.indices) {
            // scrollToItem suspends and jumps without animation, placing the target at the top
            // when enough content follows it.
            timelineListState.scrollToItem(targetIndex)
            // The index is set directly so the header highlight follows the target at once; the
            // scroll collector may replace it after layout if the list cannot bring the target to
            // the top, for example for the last node.
            visibleSectionIndex = targetIndex
        }
        // Consumption is reported whether or not the target was in range, so a target of 4 with
        // only 3 nodes is dropped without scrolling. If the view model then clears the target, the
        // effect re-runs and returns at the null check.
        viewModel.onIntent(InspectionReportIntent.TargetScrollConsumed)
    }

    // 当用户选择了上传方式后，使用 LaunchedEffect 启动对应的选择器
    LaunchedEffect(methodRequestNonce) {
        // The key is the counter, not the method, so picking the same method twice still restarts
        // the effect. At first composition the counter is 0 and the method is null, so no branch
        // matches and nothing opens; any other method string is also ignored.
        when (pendingUploadMethod) {
            "camera" -> {
                // The photo arrives in the camera launcher's callback, where a null file is passed
                // on as a null list rather than an empty one.
                cameraLauncher.launch(cameraFacing = FileKitCameraFacing.Back)
            }
            "photo" -> {
                // The gallery picker allows up to 5 images, and its result is sent with method
                // "photo".
                galleryLauncher.launch()
            }
            "pdf" -> {
                // The PDF picker accepts only the "pdf" extension, up to 5 files, sent with method
                // "pdf".
                pdfLauncher.launch()
            }
        }
    }

    // The root Box takes taps that no child consumes. Cards and the badge have their own clickable
    // modifiers, so taps on them do not reach this handler.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            // 点空白区域关闭用户提示
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // The dismiss intent is sent on every such tap, even when no tip is open, so the
                // view model must treat it as harmless when nothing is shown.
                viewModel.onIntent(InspectionReportIntent.DismissUserTip)
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The list and the empty placeholder both take weight 1, which keeps the upload button
        // pinned below them at the bottom.
        Column(modifier = Modifier.fillMaxSize()) {
            // 标题
            CommonTitleView(
                title = "检查报告单",
                bgColor = Color.White
            )

            // 空数据
            if (uiState.isEmpty) {
                // InspectionEmptyContent is a ColumnScope extension so it can use weight to fill
                // the space the list would otherwise take.
                InspectionEmptyContent()
            } else {
                // The LazyColumn receives timelineListState, so both the scroll collector and the
                // target-scroll effect act on this list.
                LazyColumn(
                    state = timelineListState,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(horizontal = 16.dp),
                    contentPadding = PaddingValues(top = 16.dp, bottom = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(0.dp)
                ) {
                    // Keys use the first report's reportId; nodes without one fall back to date,
                    // type and index, so two such nodes with the same date and type still get
                    // distinct keys.
                    itemsIndexed(
                        uiState.timelineNodes,
                        key = { idx, node ->
                            node.reports.firstOrNull()?.reportId ?: "${node.date}_${node.type}_$idx"
                        }
                    ) { idx, _ ->
                        TimelineItemContent(uiState.timelineNodes, viewModel, visibleSectionIndexState, uiStateHolder)(this, idx)
                    }
                }
            }
            // 上传按钮（贴底，带 safe area），键盘弹起时上移避免被遮挡
            val supportsGesture = isGestureNavigation()
            // Extra bottom padding is added only under gesture navigation; otherwise it is 0dp.
            val navigationBarPadding = calculateBottomPadding
            // For example, with gesture navigation and a navigation bar padding of 20dp, the
            // button box gets 10dp + 20dp = 30dp of bottom padding; with button navigation it gets
            // 10dp.
            val bottomPadding = remember(supportsGesture, navigationBarPadding) {
                if (!supportsGesture) 0.dp else navigationBarPadding
            }
            // imePadding comes after the fixed padding, so the keyboard inset is added below the
            // button and pushes it above the keyboard.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(
                        start = 24.dp,
                        end = 24.dp,
                        top = 10.dp,
                        bottom = 10.dp + bottomPadding
                    )
                    .imePadding(),
                contentAlignment = Alignment.Center
            ) {
                // The button only asks the view model to open the sheet; the sheet appears when
                // the state's showUploadMethodSheet becomes true.
                PinkRoundButton(
                    text = "上传报告",
                    onClick = {
                        viewModel.onIntent(InspectionReportIntent.OpenUploadMethodSheet)
                    },
                    modifier = Modifier.width(255.dp)
                )
            }
        }

        // 上传方式选择底部弹窗
        if (uiState.showUploadMethodSheet) {
            // The sheet exists only while the flag is true. Both the system dismissal and the
            // sheet's own dismiss callback send the same intent, and its insets are limited to the
            // navigation bars.
            ModalBottomSheet(
                contentWindowInsets = { WindowInsets.navigationBars },
                onDismissRequest = {
                    viewModel.onIntent(InspectionReportIntent.DismissUploadMethodSheet)
                },
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                containerColor = Color.White
            ) {
                // The method is stored before the counter changes, so the restarted picker effect
                // reads the new method. For the camera the counter is bumped only in the
                // permission callback, so a denial leaves the method stored and opens nothing.
                UploadMethodSelectSheet(
                    onDismiss = {
                        viewModel.onIntent(InspectionReportIntent.DismissUploadMethodSheet)
                    },
                    onMethodSelect = { method ->
                        pendingUploadMethod = method
                        if (method == "camera") {
                            // 拍照前先申请相机权限，授权后再启动相机
                            cameraPermissionState.requestPermission { granted ->
                                if (granted) {
                                    // Incrementing restarts the LaunchedEffect keyed on
                                    // methodRequestNonce, which then opens the camera for the
                                    // stored "camera" method.
                                    methodRequestNonce++
                                }
                            }
                        } else {
                            // Photo and PDF need no permission here, so the counter is bumped at
                            // once.
                            methodRequestNonce++
                        }
                    }
                )
            }
        }

        // AI分析
        if (uiState.isAiRecognizing) {
            // The loading overlay is the last child of the root Box, so it is drawn above the list
            // and the upload button.
            AnalyzeFileWithAiLoading()
        }
    }
}

// Members used here that are declared elsewhere in this file:
//   private fun setMethodState(state: MutableState<String?>, s: String?)
//   private fun setCounter(state: MutableIntState, i: Int)

internal fun getFirstCounter(state: MutableIntState): Int = state.intValue

/**
 * Reading value inside a composition or snapshotFlow registers a read, so callers re-run when the
 * method changes.
 */
private fun getMethodState(state: MutableState<String?>): String? = state.value

/**
 * Reads intValue without boxing; the counter is paired with setCounter for read-modify-write
 * updates.
 */
private fun getCounter(state: MutableIntState): Int = state.intValue

/**
 * Writing intValue is a snapshot write, so any effect keyed on this counter restarts when its
 * value changes.
 */
private fun setCounter(state: MutableIntState, value: Int) {
    state.intValue = value
}

/**
 * Setting null clears the pending method, so a later counter change launches no picker.
 */
private fun setMethodState(state: MutableState<String?>, value: String?) {
    state.value = value
}

/**
 * Stores the chosen inspection method and bumps the counter. For the camera,
 * the permission is requested first when it has not been granted yet.
 */
private fun onMethodSelected(
    permissionState: CameraPermissionState,
    methodState: MutableState<String?>,
    counterState: MutableIntState,
    method: String
) {
    // Unlike the inline handler in the sheet, this checks isGranted first and handles denial.
    // Example: counter 2 with permission granted becomes 3 without a request.
    if (method == "camera") {
        setMethodState(methodState, "camera")
        if (permissionState.isGranted) {
            // Both reads and writes go through the helpers, so the new value is always the old one
            // plus 1.
            setCounter(counterState, getCounter(counterState) + 1)
        } else {
            permissionState.requestPermission { granted ->
                if (granted) {
                    setCounter(counterState, getCounter(counterState) + 1)
                } else {
                    // Clearing the method means a later counter bump, for example from another
                    // selection, will not open the camera from this stale choice.
                    setMethodState(methodState, null)
                    toast("相机权限被拒绝，请在系统设置中开启相机权限")
                }
            }
        }
    } else {
        setMethodState(methodState, method)
        setCounter(counterState, getCounter(counterState) + 1)
    }
}

/**
 * Placeholder shown when there is no report data.
 */
@Composable
private fun ColumnScope.InspectionEmptyContent() {
    // fillMaxWidth with weight 1 centers the message in the space between the title and the upload
    // button.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "暂无报告数据",
            color = Color(0xFF999999),
            fontSize = 15.sp
        )
    }
}

@Composable
internal fun InspectionTimelineItem(
    node: InspectionTimelineNode,
    isActive: Boolean,
    isLast: Boolean,
    userTipReportId: Long?,
    onCardClick: (InspectionReportItem) -> Unit,
    onToggleUserTip: (Long) -> Unit,
    onPreviewImage: (List<String>, Int) -> Unit,
) {
    // IntrinsicSize.Min gives the Row a definite height taken from its children, which lets the
    // timeline line's fillMaxHeight match the content column; inside a lazy list the height would
    // otherwise be unbounded.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.Top,
    ) {
        // The line is 10dp wide and sits before a 13dp gap, so the content starts 23dp from the
        // start of the row.
        InspectionTimelineLine(
            isLast = isLast,
            modifier = Modifier.fillMaxHeight(),
        )
        Spacer(modifier = Modifier.width(13.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 18.dp),
        ) {
            // The header comes before the cards, so the date and type tag sit above the first
            // card.
            InspectionTimelineHeader(node = node, isActive = isActive)
            Spacer(modifier = Modifier.height(6.dp))
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // Each report becomes one card. A tip shows where userTipReportId equals the
                // report's reportId; when both are null the comparison is true, but the badge area
                // returns early for a null id, so no tip is drawn. onToggleUserTip fires only for
                // a non-null id.
                node.reports.forEach { item ->
                    InspectionReportCard(
                        report = item,
                        isMultiType = isMultiReport(item.reportType),
                        showCountLabel = node.hasMultiplePregnancyCount,
                        showUserTip = userTipReportId == item.reportId,
                        onClick = { onCardClick(item) },
                        onToggleUserTip = {
                            item.reportId?.let(onToggleUserTip)
                        },
                        onPreviewImage = onPreviewImage,
                    )
                }
            }
        }
    }
}

// Dot marking the node, followed by a gradient connector unless this is the last node.
@Composable
private fun InspectionTimelineLine(
    isLast: Boolean,
    modifier: Modifier = Modifier,
) {
    // Both boxes are shifted 11dp down, and offset does not change their measured size. The
    // connector takes the height left below the 10dp dot, so it is drawn from 21dp to 11dp past
    // the row's bottom. With no spacing between list items, that is the top of the next row's dot.
    Column(
        modifier = modifier.width(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .offset(y = 11.dp)
                .size(10.dp)
                .clip(CircleShape)
                .background(Color(0xFFFF6995)),
        )
        // The last node draws only its dot, so the line ends there.
        if (!isLast) {
            Box(
                modifier = Modifier
                    .offset(y = 11.dp)
                    .width(2.dp)
                    .weight(1f)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color(0xFFFFC6DB),
                                Color(0xFFFF88AD),
                                Color(0xFFFF759C),
                            )
                        )
                    ),
            )
        }
    }
}

@Composable
private fun InspectionTimelineHeader(node: InspectionTimelineNode, isActive: Boolean) {
    // Pregnancy week and count text come from the node's primaryReport, not from each card's
    // report.
    val primaryReport = node.primaryReport

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The underline is declared before the date text inside this Box, so the text is drawn
            // on top of it.
            Box(modifier = Modifier.padding(end = 6.dp)) {
                // Gradient underline behind the date of the active node
                if (isActive) {
                    // The underline has a fixed 40dp width whatever the date's length. It is
                    // anchored to the bottom start and raised 1dp.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .offset(y = (-1).dp)
                            .width(40.dp)
                            .height(6.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .background(
                                Brush.horizontalGradient(
                                    colors = listOf(
                                        Color(0xFFFFEEF4),
                                        Color(0xFFFDB3C5)
                                    )
                                )
                            )
                    )
                }
                Text(
                    text = node.date,
                    modifier = Modifier.padding(horizontal = 1.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    color = Color(0xFFFF406F),
                    maxLines = 1
                )
            }

            // The pregnancy row appears only when the node allows it; each of its two texts has
            // its own condition.
            if (node.shouldShowPregnancyInfo) {
                Row(
                    modifier = Modifier.weight(1f, false),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    if (node.hasWeek) {
                        // A null gestationalWeek leaves only the prefix character shown.
                        Text(
                            text = "孕${primaryReport.gestationalWeek ?: ""}",
                            color = Color(0xFF333333),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }

                    // With several counts in one node the header leaves the count out, and each
                    // card shows its own count instead through showCountLabel.
                    if (node.hasPregnancyCount && !node.hasMultiplePregnancyCount) {
                        Text(
                            text = "第(${primaryReport.vipObstetricsName ?: ""})次 ${node.reportCountLabel}",
                            color = Color(0xFF333333),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
        }

        // The type tag has a fixed width and sits at the end, because the date column takes the
        // remaining width with weight 1.
        InspectionReportTypeTag(node.type)
    }
}

// Card for one inspection report: its content, the badge area in the top end corner
// and, when only one type is shown, a gradient marker at the start.
@Composable
private fun InspectionReportCard(
    report: InspectionReportItem,
    isMultiType: Boolean,
    showCountLabel: Boolean,
    showUserTip: Boolean,
    onClick: () -> Unit,
    onToggleUserTip: () -> Unit,
    onPreviewImage: (List<String>, Int) -> Unit
) {
    // A missing result or image list is treated as no images, so the image block is skipped.
    val images = report.reportResult?.images ?: emptyList()
    // Additional reports without images are left out.
    val additionalSections = remember(report) {
        // The sections are recomputed only when the report key changes by equality. A null title
        // becomes an empty string, so its heading shows just the colon.
        report.additionalReports().mapNotNull { additional ->
            val title = additional.imageProjectName ?: ""
            val urls = additional.imageUrls ?: emptyList()
            if (urls.isEmpty()) null else InspectionAdditionalImageSection(title, urls)
        }
    }

    Box(modifier = Modifier.fillMaxWidth()) {
        // The clickable is placed before padding, so the whole card, padding included, responds to
        // taps. The 32dp end padding leaves room for the badge drawn over the top end corner.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(9.dp))
                .background(Color(0xFFF9F9F9))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick
                )
                .padding(start = 18.dp, top = 13.dp, end = 32.dp, bottom = 12.dp)
        ) {
            // The marker is shifted 10dp to the start into the 18dp start padding, beside the
            // first line of content.
            if (!isMultiType) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .offset(x = (-10).dp, y = 5.dp)
                        .width(3.dp)
                        .height(13.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(
                            Brush.verticalGradient(
                                listOf(Color(0xFFFF8DB0), Color(0xFFFF6995))
                            )
                        )
                )
            }
            Column(modifier = Modifier.fillMaxWidth()) {
                InspectionReportCardContent(
                    report,
                    isMultiType,
                    showCountLabel,
                    images,
                    additionalSections,
                    onPreviewImage
                )
            }
        }

        // The badge is declared after the content box, so it is drawn over the card. Because it is
        // a child of the outer Box, an open tip bubble taller than the card makes the outer Box
        // taller.
        InspectionReportBadgeArea(
            report,
            showUserTip,
            onToggleUserTip,
            Modifier.align(Alignment.TopEnd)
        )
    }
}

@Composable
private fun InspectionReportCardContent(
    item: InspectionReportItem,
    isMultiType: Boolean,
    showCountLabel: Boolean,
    images: List<String>,
    additionalSections: List<InspectionAdditionalImageSection>,
    onPreviewImage: (images: List<String>, initialPage: Int) -> Unit,
) {
    // The per-card count label is used when the node holds several counts, replacing the header's
    // count text.
    if (showCountLabel) {
        Text(
            text = "第(${item.vipObstetricsName.orEmpty()})次",
            color = Color(0xFF666666),
            fontSize = 13.sp,
        )
        Spacer(modifier = Modifier.height(6.dp))
    }
    // Multi-type cards skip the text fields and show only images.
    if (!isMultiType) {
        InspectionReportTextSection(item)
    }
    val hasImages = images.isNotEmpty()
    if (hasImages) {
        // The gap above the images is 0dp for multi-type cards, which have no text section above,
        // and 12dp otherwise.
        Spacer(modifier = Modifier.height(if (isMultiType) 0.dp else 12.dp))
        if (!isMultiType) {
            Text(
                text = "检查报告单：",
                color = Color(0xFF000000),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(modifier = Modifier.height(6.dp))
        }
        // The main images use a fixed content description, while additional sections use their own
        // titles.
        InspectionImageRow(
            images,
            "检查报告单",
            onPreviewImage,
        )
    }
    // Each additional section gets a 12dp gap, a one-line title ending in a colon, and its own
    // scrolling image row.
    additionalSections.forEach { section ->
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = "${section.title}：",
            color = Color(0xFF000000),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Spacer(modifier = Modifier.height(6.dp))
        InspectionImageRow(
            section.images,
            section.title,
            onPreviewImage,
        )
    }
}

@Composable
private fun InspectionReportTextSection(item: InspectionReportItem) {
    // The inspection items line is always shown, even when its text is empty, while diagnosis and
    // advice appear only when they are not blank.
    InspectionSingleLineContent("检查项目：", item.inspectionItems.orEmpty())
    item.diagnosticResults?.takeIf { it.isNotBlank() }?.let {
        Spacer(modifier = Modifier.height(8.dp))
        InspectionSingleLineContent("诊断结果：", it)
    }
    item.doctorAdvice?.takeIf { it.isNotBlank() }?.let {
        Spacer(modifier = Modifier.height(8.dp))
        InspectionSingleLineContent("医生建议：", it)
    }
}

@Composable
private fun InspectionReportBadgeArea(
    item: InspectionReportItem,
    showUserTip: Boolean,
    onToggleUserTip: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The badge is shown only for reports with upload type 1 that have a report id
    if (item.uploadType != 1 || item.reportId == null) return
    // The badge exists only for upload type 1 with a non-null reportId; in every other case
    // nothing is composed and no tip can show.
    Box(
        modifier = modifier.padding(top = 10.dp, end = 10.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(horizontalAlignment = Alignment.End) {
            // Tapping the icon only calls onToggleUserTip; whether the tip opens or closes depends
            // on the userTipReportId the view model sets.
            Image(
                painter = painterResource(Res.drawable.ic_report_user),
                contentDescription = "健康管家上传",
                modifier = Modifier
                    .size(22.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onToggleUserTip,
                    ),
            )
            // The bubble sits 6dp below the icon, and the column aligns it to the end, under the
            // badge.
            if (showUserTip) {
                Spacer(modifier = Modifier.height(6.dp))
                InspectionUserTipBubble()
            }
        }
    }
}

@Composable
private fun InspectionSingleLineContent(label: String, content: String) {
    // Label and content are aligned on their text baselines, so the 14sp texts line up even though
    // the content has a 19sp line height.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(1.dp),
    ) {
        Text(
            text = label,
            color = Color(0xFF000000),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Clip,
            maxLines = 1,
            modifier = Modifier.alignByBaseline(),
        )
        // weight with fill false lets the content take at most the width left after the label, so
        // long text is cut with an ellipsis on one line.
        Text(
            text = content,
            modifier = Modifier
                .weight(1f, fill = false)
                .alignByBaseline(),
            color = Color(0xFF333333),
            fontSize = 14.sp,
            lineHeight = 19.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
private fun InspectionImageRow(
    imageUrls: List<String>,
    contentDescription: String,
    onClickImage: (List<String>, Int) -> Unit,
) {
    // Each image row keeps its own scroll state, so rows scroll independently.
    val scrollState = rememberScrollState()
    // Preview URLs are computed once per URL list. Thumbnails load the toLowQualityUrl result,
    // while taps pass on the original URL list.
    val rowImages =
        remember(imageUrls) {
            imageUrls.map { imageUrl ->
                InspectionImageRowState(
                    image = imageUrl,
                    previewUrl = imageUrl.toLowQualityUrl(),
                )
            }
        }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(scrollState),
        horizontalArrangement = Arrangement.spacedBy(11.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // remember calls inside this loop are matched by position, so after the list changes an
        // interaction source is reused by index.
        rowImages.forEachIndexed { index, image ->
            val interactionSource = remember { MutableInteractionSource() }
            // The remembered lambda keeps the same instance across recompositions while the
            // callback, list and index are unchanged.
            val onClick =
                remember(onClickImage, imageUrls, index) {
                    { onClickImage(imageUrls, index) }
                }
            Box(
                modifier = Modifier
                    .size(85.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(0xFFFFFFFF))
                    .border(0.8.dp, Color(0xFFE5E5E5), RoundedCornerShape(8.dp))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onClick,
                    ),
            ) {
                // Crop scaling fills the 85dp square and cuts off any overflow, which the rounded
                // clip on the Box then trims.
                AsyncImage(
                    model = image.previewUrl,
                    contentDescription = contentDescription,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}

private fun resolveActiveTimelineIndex(listState: LazyListState): Int {
    // Returns the index of the first item with any part visible, even one almost scrolled away, or
    // 0 when nothing is laid out. layoutInfo is snapshot state, so snapshotFlow re-runs this on
    // every scroll.
    val visibleItems = listState.layoutInfo.visibleItemsInfo
    return visibleItems.firstOrNull()?.index ?: 0
}

@Composable
private fun InspectionReportTypeTag(title: String) {
    // The tag is always 85dp by 28dp, whatever the title's length.
    Box(
        modifier = Modifier
            .width(85.dp)
            .height(28.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(
                Brush.linearGradient(
                    listOf(Color(0xFFFFF8FA), Color(0xFFFFEDF3), Color(0xFFFFE3EC))
                )
            )
            .border(
                width = 0.8.dp,
                color = Color(0xFFFFD6E2),
                shape = RoundedCornerShape(14.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = title,
            color = Color(0xFFFF406F),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

@Composable
private fun InspectionUserTipBubble() {
    // The bubble is 175dp wide and shifted 10dp to the end, past the badge's end edge.
    Box(
        modifier = Modifier
            .width(175.dp)
            .offset(x = 10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Small square rotated by 45 degrees, drawn as the bubble's pointer
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = 22.dp, top = 1.dp)
                .size(10.dp)
                .graphicsLayer { rotationZ = 45f }
                .background(Color.White)
                .border(1.dp, Color(0xFFF3E4EA))
        )
        // The pointer square is centered 6dp from the top and rotated, so its corners reach about
        // 7dp above and below. This box starts at 6dp and is drawn over the pointer's lower half,
        // leaving a triangle showing above the border.
        Box(
            modifier = Modifier
                .padding(top = 6.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White)
                .border(1.dp, Color(0xFFF3E4EA), RoundedCornerShape(10.dp))
                .padding(horizontal = 16.dp, vertical = 10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The text wraps within the bubble's fixed width, since no line limit is set.
            Text(
                text = "此图标表示报告由健康管家上传",
                color = Color(0xFF333333),
                fontSize = 11.sp,
                lineHeight = 18.sp
            )
        }
    }
}
