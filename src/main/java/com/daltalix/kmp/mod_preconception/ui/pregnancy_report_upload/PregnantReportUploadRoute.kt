/*
 * Builds the pregnancy-report upload page by wiring the ViewModel's state and intents to the
 * screen, an upload-method bottom sheet, camera and gallery pickers, and a loading overlay.
 * Choosing a method in the sheet stores it in pendingMethod and increments launchTrigger, for the
 * camera only once permission is held. The LaunchedEffect keyed on launchTrigger then starts the
 * matching picker. Picker callbacks pass any non-empty result on as AddLocalImages. ViewModel side
 * effects are collected once for the whole composition through SideEffectCollector.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_report_upload

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.kmp.lib.camera.rememberCameraPermissionState
import com.daltalix.kmp.overseas.ui.page.widget.UploadMethodSelectSheet
import com.daltalix.kmp.overseas.utils.toast.toast
import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.dialogs.FileKitCameraFacing
import io.github.vinceglb.filekit.dialogs.FileKitMode
import io.github.vinceglb.filekit.dialogs.FileKitType
import io.github.vinceglb.filekit.dialogs.compose.rememberCameraPickerLauncher
import io.github.vinceglb.filekit.dialogs.compose.rememberFilePickerLauncher
import route.LocalNavController

/**
 * 孕检报告上传页入口路由。
 *
 * 上传方式选择、图片选择器触发与相机权限处理都在 Route 层完成，
 * 选中的图片通过 `PregnantReportUploadIntent.AddLocalImages` 交给 ViewModel。
 */
@Composable
fun PregnantReportUploadRoute(
    viewModel: PregnantReportUploadViewModel,
) {
    // The state is collected with lifecycle awareness, so each new uiState recomposes everything
    // below, including whether the sheet and the overlay are shown.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The controller may be null, and every use goes through a safe call, so back actions do
    // nothing when no controller is provided.
    val navController = LocalNavController.current
    // 系统相册 / 相机的启动逻辑放在 Route 层：
    // - pendingMethod 非 null 代表"用户点了某个方式"，等权限结果确认后才触发启动
    // - launchTrigger 递增后由 LaunchedEffect 真正启动对应的 Launcher
    var pendingMethod by remember { mutableStateOf<String?>(null) }

    /**
     * 上传方式选择弹窗关闭后的两段式启动：
     *  1. 弹窗点击回调里写下 method，相机需先检查 / 请求权限
     *  2. 权限被拒绝时把 method 置回 null 并提示
     *  3. 可以启动时递增 trigger，LaunchedEffect 在 Composition 阶段真正启动 FileKit Launcher，
     *     保证 launch() 不在事件回调里被调用
     */
    var launchTrigger by remember { mutableIntStateOf(0) }

    // isGranted is read at click time, so the camera launches at once when permission is already
    // held.
    val cameraPermission = rememberCameraPermissionState()

    /**
     * 调用系统相机拍照，拍完返回 PlatformFile。
     */
    val cameraLauncher = rememberCameraPickerLauncher { file: PlatformFile? ->
        val list = file?.let { listOf(it) }.orEmpty()
        // A cancelled capture yields null, which orEmpty turns into an empty list, so no intent is
        // sent.
        if (list.isNotEmpty()) {
            viewModel.onIntent(PregnantReportUploadIntent.AddLocalImages(list))
        }
    }

    // The five-item cap applies to each pick, and every pick sends its own AddLocalImages batch.
    val imageGalleryLauncher = rememberFilePickerLauncher(
        type = FileKitType.Image,
        mode = FileKitMode.Multiple(maxItems = 5),
    ) { files: List<PlatformFile>? ->
        // 相册多选（最多 5 张）：一次回调里的 files 直接交给 ViewModel。
        if (!files.isNullOrEmpty()) {
            viewModel.onIntent(PregnantReportUploadIntent.AddLocalImages(files))
        }
    }

    // The effect restarts on every increment even if pendingMethod repeats, so picking the gallery
    // twice gives triggers 1 and 2 and two launches; on first composition the trigger is 0 and
    // pendingMethod is null, so nothing launches.
    LaunchedEffect(launchTrigger) {
        // Any other method string, or null, launches nothing.
        when (pendingMethod) {
            "camera" -> cameraLauncher.launch(cameraFacing = FileKitCameraFacing.Back)
            "photo" -> imageGalleryLauncher.launch()
        }
    }

    // ========== 副作用桥接 ==========
    // Toast：复用 :overseas toast facade（ShowToast）
    // 上传成功：留 6 秒加载遮罩后再返回上一页
    LaunchedEffect(Unit) {
        // With the Unit key, collection starts once, and the collector keeps the navController
        // captured at that moment.
        viewModel.sideEffect.collect(
            SideEffectCollector(navController),
        )
    }

    // 主内容（+ loading 遮罩）
    Box(
        modifier = Modifier.fillMaxSize().background(Color.White),
        contentAlignment = Alignment.TopStart,
    ) {
        // Back clicks pop the stack directly rather than going through the NavigateBack side
        // effect.
        PregnantReportUploadScreen(
            uiState = state,
            onIntent = viewModel::onIntent,
            onBackClick = { navController?.popBackStack() },
            onAddImageClick = {
                viewModel.onIntent(PregnantReportUploadIntent.OpenUploadMethodSheet)
            },
            onShowDatePicker = {
                viewModel.onIntent(PregnantReportUploadIntent.OpenDatePicker)
            },
        )
        // The sheet's visibility depends only on ViewModel state, so both dismiss paths just send
        // an intent and wait for the state to change.
        if (state.showUploadMethodSheet) {
            ModalBottomSheet(
                onDismissRequest = {
                    viewModel.onIntent(PregnantReportUploadIntent.DismissUploadMethodSheet)
                },
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                containerColor = Color.White,
            ) {
                UploadMethodSelectSheet(
                    onDismiss = {
                        viewModel.onIntent(PregnantReportUploadIntent.DismissUploadMethodSheet)
                    },
                    onMethodSelect = { method: String ->
                        // ========== 两段式启动 ==========
                        // **相机**：已授权则直接递增 trigger；否则先请求权限，授权后再递增，拒绝则清空并提示。
                        // **其它方式**：不弹权限，直接递增 trigger，LaunchedEffect 在 compose 阶段启动系统选择器。
                        viewModel.onIntent(PregnantReportUploadIntent.DismissUploadMethodSheet)
                        if (method == "camera") {
                            // pendingMethod is set before the permission check, so the effect sees
                            // "camera" when a later grant increments the trigger.
                            pendingMethod = "camera"
                            if (cameraPermission.isGranted) {
                                launchTrigger += 1
                            } else {
                                // The callback runs after the user answers, and a denial leaves
                                // the trigger unchanged, so the camera never starts.
                                cameraPermission.requestPermission { granted ->
                                    if (granted) {
                                        launchTrigger += 1
                                    } else {
                                        pendingMethod = null
                                        toast("相机权限被拒绝，请在系统设置中开启相机权限")
                                    }
                                }
                            }
                        } else {
                            // The method string is stored as given, so only "photo" reaches a
                            // launcher here.
                            pendingMethod = method
                            launchTrigger += 1
                        }
                    },
                    // 不提供文件入口
                    showPdfOption = false,
                )
            }
        }
        // 保存/上传中显示遮罩并拦截触摸。
        if (state.isUploading || state.isSaving) {
            // When both flags are true, the saving text is shown.
            UploadLoadingOverlay(
                text = if (state.isSaving) "保存中，请稍候..." else "上传中，请稍候...",
            )
        }
    }
}

/**
 * 上传/保存中的加载遮罩，拦截所有触摸事件。
 */
@Composable
private fun UploadLoadingOverlay(text: String) {
    // The full-size box covers the whole screen with a half-transparent black scrim, so the screen
    // behind stays visible but dimmed.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                awaitPointerEventScope {
                    // The loop never exits on its own and ends only when the overlay leaves
                    // composition; consuming every change keeps taps from reaching the screen
                    // underneath.
                    while (true) {
                        val event = awaitPointerEvent()
                        event.changes.forEach { it.consume() }
                    }
                }
            }
            .background(Color(0x80000000)),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .padding(horizontal = 32.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 旋转加载指示
            CircularProgressIndicator(
                modifier = Modifier.size(32.dp),
                color = Color(0xFFFF406F),
                strokeWidth = 4.dp,
            )
            // The text is chosen by the caller from the saving and uploading flags.
            Text(
                text = text,
                color = Color(0xFF333333),
                fontSize = 14.sp,
            )
        }
    }
}
