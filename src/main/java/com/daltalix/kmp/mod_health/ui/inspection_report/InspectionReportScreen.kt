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

/**
 * 检查报告页面
 */
@Composable
fun InspectionReportScreen(viewModel: InspectionReportViewModel) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current
    val timelineListState = rememberLazyListState()

    // 根据时间轴滚动位置同步当前显示的 section 索引
    var visibleSectionIndex by remember { mutableIntStateOf(0) }

    // 上传方式选择结果
    var pendingUploadMethod by remember { mutableStateOf<String?>(null) }
    // 递增值，确保每次选择都触发 LaunchedEffect（即使选了相同的方式）
    var methodRequestNonce by remember { mutableIntStateOf(0) }

    // 相机启动器（拍照结果交给 ViewModel 统一处理）
    val cameraLauncher = rememberCameraPickerLauncher { file ->
        viewModel.onIntent(
            InspectionReportIntent.UploadFiles(
                file?.let { picked -> listOf(picked) },
                uploadType = "camera"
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
        viewModel.onIntent(InspectionReportIntent.UploadFiles(files, uploadType = "photo"))
    }

    // PDF文件启动器 - 支持多选（最多5个）
    val pdfLauncher = rememberFilePickerLauncher(
        type = FileKitType.File(listOf("pdf")),
        mode = FileKitMode.Multiple(maxItems = 5)
    ) { files ->
        viewModel.onIntent(InspectionReportIntent.UploadFiles(files, uploadType = "pdf"))
    }

    // 每次页面恢复时刷新检查报告列表
    onLifecycleResumed {
        viewModel.onIntent(InspectionReportIntent.RefreshData)
    }

    // 响应 ViewModel 的副作用（例如跳转到上传报告页面）
    LaunchedEffect(Unit) {
        // Collects for the whole time the screen is in composition; side effects other than
        // navigation are ignored.
        viewModel.sideEffect.collect { sideEffect ->
            when (sideEffect) {
                is InspectionReportSideEffect.NavigateToUploadReportPage -> {
                    navController.howToUpdateAddReport()
                }

                else -> Unit
            }
        }
    }

    // 根据时间轴的实际滚动位置推导当前激活的 section 索引
    LaunchedEffect(timelineListState) {
        // The index is derived on every scroll frame; distinctUntilChanged writes the state only
        // when the section actually changes.
        snapshotFlow { resolveActiveTimelineIndex(timelineListState) }
            .distinctUntilChanged()
            .collect { sectionIndex ->
                visibleSectionIndex = sectionIndex
            }
    }

    // 滚动到待定位的时间轴节点
    LaunchedEffect(
        uiState.pendingTargetTimelineIndex,
        uiState.timelineNodes.size
    ) {
        // With no pending target, return without consuming it.
        val targetIndex = uiState.pendingTargetTimelineIndex ?: return@LaunchedEffect
        // An out-of-range target is not scrolled to, but it is still consumed below, so it is not
        // retried.
        if (targetIndex in uiState.timelineNodes.indices) {
            timelineListState.scrollToItem(targetIndex)
            // Set at once so the active section matches the target without waiting for the
            // scroll-derived flow to emit.
            visibleSectionIndex = targetIndex
        }
        // Runs after the scroll finishes, so the target is cleared only once it has been handled.
        viewModel.onIntent(InspectionReportIntent.TargetScrollConsumed)
    }

    // 当用户选择了上传方式后，使用 LaunchedEffect 启动对应的选择器
    LaunchedEffect(methodRequestNonce) {
        // On first composition the counter is 0 and no method is set, so nothing launches; a
        // method string other than these three also launches nothing.
        when (pendingUploadMethod) {
            "camera" -> {
                cameraLauncher.launch(cameraFacing = FileKitCameraFacing.Back)
            }
            "photo" -> {
                galleryLauncher.launch()
            }
            "pdf" -> {
                pdfLauncher.launch()
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            // 点空白区域关闭用户提示
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // indication = null keeps the full-screen tap from drawing a ripple.
                viewModel.onIntent(InspectionReportIntent.DismissUserTip)
            },
        contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // 标题
            CommonTitleView(
                title = "检查报告单",
                bgColor = Color.White
            )

            // 空数据
            if (uiState.isEmpty) {
                // The empty state replaces the list, so no section index is derived from scrolling
                // while it shows.
                InspectionEmptyContent()
            } else {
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
                    // Lazy list keys must be unique. Nodes without reports fall back to date, type
                    // and index, for example "2024-01-01_1_3". Two nodes whose first reports share
                    // an id would still collide.
                    itemsIndexed(
                        uiState.timelineNodes,
                        key = { idx, node ->
                            node.reports.firstOrNull()?.reportId ?: "${node.date}_${node.type}_$idx"
                        }
                    ) { idx, sectionData ->
                        InspectionTimelineItem(
                            sectionData = sectionData,
                            sectionIndex = idx,
                            viewModel = viewModel,
                            visibleSectionIndex = visibleSectionIndex,
                            uiState = uiState
                        )
                    }
                }
            }
            // 上传按钮（贴底，带 safe area），键盘弹起时上移避免被遮挡
            val supportsGesture = isGestureNavigation()
            val navigationBarPadding = calculateBottomPadding
            // Recomputed only when the navigation mode or the inset changes.
            val bottomPadding = remember(supportsGesture, navigationBarPadding) {
                // With button navigation the bar already takes its own space, so only gesture
                // navigation adds the computed bottom inset.
                if (!supportsGesture) 0.dp else navigationBarPadding
            }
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
            // Swiping or tapping outside the sheet clears the flag through the ViewModel; the
            // sheet stays up while the flag is true.
            ModalBottomSheet(
                contentWindowInsets = { WindowInsets.navigationBars },
                onDismissRequest = {
                    viewModel.onIntent(InspectionReportIntent.DismissUploadMethodSheet)
                },
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                containerColor = Color.White
            ) {
                UploadMethodSelectSheet(
                    onDismiss = {
                        viewModel.onIntent(InspectionReportIntent.DismissUploadMethodSheet)
                    },
                    onSelectMethod = { method ->
                        pendingUploadMethod = method
                        if (method == "camera") {
                            // 拍照前先申请相机权限，授权后再启动相机
                            cameraPermissionState.requestPermission { granted ->
                                if (granted) {
                                    // Only a granted camera permission bumps the counter, so a
                                    // denial leaves the method recorded but never opens the
                                    // camera.
                                    methodRequestNonce++
                                }
                            }
                        } else {
                            // Bumping the counter restarts the picker effect even when the same
                            // method as last time is picked again.
                            methodRequestNonce++
                        }
                    }
                )
            }
        }

        // AI分析
        if (uiState.isAiRecognizing) {
            // Drawn last inside the Box, so the loading view sits above the list, the button and
            // the sheet content.
            AnalyzeFileWithAiLoading()
        }
    }
}
