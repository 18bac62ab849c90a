/*
 * Drives the screen for adding a test strip photo. It shows either a camera viewfinder with
 * gallery import or, once an image exists, a crop confirmation view, and lays a loading scrim over
 * both while uiState.isLoading is true. User actions go to the view model as AddOvulationIntent
 * values. The view model answers through uiState and a sideEffect stream, which this composable
 * collects to take the picture, show toasts and navigate. The camera controller arrives only
 * through the preview's ready callback and is kept in remembered state for the capture effect, and
 * every failure path on image input sends SetLoading(false) so the scrim is lifted.
 */
package com.daltalix.kmp.mod.ovulation.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationBackHandler
import androidx.navigationevent.compose.rememberNavigationEventState

import com.daltalix.kmp.lib.camera.CameraCaptureController
import com.daltalix.kmp.lib.camera.NativeCameraPreview
import com.daltalix.kmp.lib.camera.rememberCameraPermissionState
import com.daltalix.kmp.mod.ovulation.ui.screen.widget.ImageCropConfirmView
import com.daltalix.kmp.mod.ovulation.ui.screen.widget.StripCameraOverlay
import com.daltalix.kmp.mod.ovulation.viewmodel.AddOvulationTestStripViewModel
import com.daltalix.kmp.overseas.utils.toast.toast

import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.dialogs.FileKitType
import io.github.vinceglb.filekit.dialogs.compose.rememberFilePickerLauncher
import io.github.vinceglb.filekit.readBytes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import route.LocalNavController
import route.navigateSafe
import route.OvulationTestStripDetail

@Composable
fun AddOvulationTestStripScreen(viewModel: AddOvulationTestStripViewModel) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current
    val scope = rememberCoroutineScope()

    // 处理返回键：裁剪确认态时返回键回到相机/取消裁剪
    val backHandler = rememberNavigationEventState(NavigationEventInfo.None)
    // Back is intercepted only in the crop step, where it cancels the crop. In any other step
    // isBackEnabled is false, so this handler does not act on the event.
    NavigationBackHandler(
        backHandler,
        isBackEnabled = uiState.currentStep == AddStripStep.CROP_CONFIRM,
        onBackCompleted = { viewModel.onIntent(AddOvulationIntent.CancelCrop) }
    )

    // 权限请求
    val camPermission = rememberCameraPermissionState()

    // 持有相机控制器（供副作用层拍照）
    var camController by remember { mutableStateOf<CameraCaptureController?>(null) }

    /**
     * 系统图库选择器：
     * onResult 中在 IO 线程执行 suspend readBytes()，将字节数组派发给 ViewModel 推进状态机。
     */
    val galleryLauncher = rememberFilePickerLauncher(
        type = FileKitType.Image,
    ) { file: PlatformFile? ->
        if (file != null) {
            scope.launch {
                // Loading is raised before the read so the scrim covers the wait. Only the failure
                // branch here clears it, so on success clearing it is left to the view model.
                viewModel.onIntent(AddOvulationIntent.SetLoading(true))
                try {
                    // readBytes is suspending file access, so it runs on Dispatchers.IO. The
                    // coroutine resumes on the scope's dispatcher before the intent is sent.
                    val bytes = withContext(Dispatchers.IO) { file.readBytes() }
                    viewModel.onIntent(AddOvulationIntent.OnGalleryImageSelected(bytes))
                } catch (e: Throwable) {
                    e.printStackTrace()
                    // A failed read unlocks loading and shows a toast but sends no step change, so
                    // the screen stays where it was.
                    viewModel.onIntent(AddOvulationIntent.SetLoading(false))
                    "读取图片失败，请重试".toast()
                }
            }
        }
    }

    // Keyed on Unit, so the collector starts once when the screen enters composition and stops
    // when it leaves.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect { event ->
            when (event) {
                AddOvulationSideEffect.TriggerCapture -> {
                    // Copied into a local so the null check and the takePicture call see the same
                    // controller, even if the preview reports a new one in between.
                    val ctrl = camController
                    if (ctrl != null) {
                        // Either callback ends this capture. On success the raw bytes go to the
                        // view model, and on error loading is cleared with the error's message or
                        // a fallback text.
                        ctrl.takePicture(
                            onSuccess = { rawBytes ->
                                viewModel.onIntent(AddOvulationIntent.OnPhotoCaptured(rawBytes))
                            },
                            onError = { error ->
                                viewModel.onIntent(AddOvulationIntent.SetLoading(false))
                                (error.message ?: "拍照失败，请重试").toast() // 拍照异常时重置 isLoading
                            }
                        )
                    } else {
                        // 相机控制器未初始化，同样需要解锁 loading
                        viewModel.onIntent(AddOvulationIntent.SetLoading(false))
                        "相机未准备好，请重试".toast()
                    }
                }
                is AddOvulationSideEffect.ShowToast -> {
                    event.message.toast()
                }
                AddOvulationSideEffect.NavigateBack -> {
                    // LocalNavController may yield null, and in that case the navigation side
                    // effects do nothing.
                    navController?.popBackStack()
                }
                AddOvulationSideEffect.NavigateToDetail -> {
                    // The detail route is opened with null as its argument.
                    navController?.navigateSafe(OvulationTestStripDetail(null))
                }
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        // The crop view needs both the CROP_CONFIRM step and non-null rawImageBytes. If the step
        // is crop but the bytes are missing, the camera overlay is shown instead, which also keeps
        // the !! below from failing.
        when {
            // 裁剪确认态
            uiState.currentStep == AddStripStep.CROP_CONFIRM &&
                    uiState.rawImageBytes != null -> {
                // onReselect reads isFromGallery at click time. Gallery images reopen the picker,
                // whose result arrives again through OnGalleryImageSelected, while camera images
                // return to the preview via CancelCrop.
                ImageCropConfirmView(
                    imageBytes = uiState.rawImageBytes!!,
                    isFromGallery = uiState.isFromGallery,
                    onConfirm = { rect ->
                        viewModel.onIntent(AddOvulationIntent.ConfirmCrop(rect))
                    },
                    onReselect = {
                        if (uiState.isFromGallery) {
                            // 从图库进入裁剪态时，"重新选择"直接再次唤起系统图库选择器
                            galleryLauncher.launch()
                        } else {
                            // 从相机进入时，"重新选择"退回相机预览态
                            viewModel.onIntent(AddOvulationIntent.CancelCrop)
                        }
                    },
                    onCancel = {
                        viewModel.onIntent(AddOvulationIntent.CancelCrop)
                    }
                )
            }
            else -> {
                // 相机 / 取景 / 选图入口态（含图库导入按钮）
                // NativeCameraPreview 内联在 StripCameraOverlay 的 cameraContent 插槽中
                StripCameraOverlay(
                    modifier = Modifier.fillMaxSize(),
                    isTorchOn = uiState.isTorchOn,
                    onBackClick = { viewModel.onIntent(AddOvulationIntent.NavigateBack) },
                    onToggleTorch = { viewModel.onIntent(AddOvulationIntent.ToggleTorch) },
                    onCaptureClick = { viewModel.onIntent(AddOvulationIntent.OnCaptureClick) },
                    onGalleryClick = { galleryLauncher.launch() },
                    onCropRectMeasured = { rect ->
                        viewModel.onIntent(AddOvulationIntent.UpdateCropRect(rect))
                    },
                    cameraPreview = {
                        if (camPermission.isGranted) {
                            // The preview is composed only once permission is granted. Each
                            // controller it reports overwrites camController, and the
                            // TriggerCapture handler then uses it.
                            NativeCameraPreview(
                                modifier = Modifier.fillMaxSize(),
                                isTorchOn = uiState.isTorchOn,
                                onControllerReady = { ctrl -> camController = ctrl },
                            )
                        } else {
                            // 权限未授予时自动触发授权申请
                            Box(
                                modifier = Modifier.fillMaxSize().padding(32.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    "请开启相机权限以使用试纸拍照比色功能",
                                    color = Color.White,
                                    fontSize = 15.sp
                                )
                            }
                            // Keyed on Unit inside the not-granted branch, so the request fires
                            // each time this branch enters composition. The empty callback means
                            // the result shows up only when camPermission.isGranted changes and
                            // the slot recomposes into the preview.
                            LaunchedEffect(Unit) {
                                camPermission.requestPermission { }
                            }
                        }
                    }
                )
            }
        }

        // Loading 蒙版（居中显示）
        if (uiState.isLoading) {
            // Drawn after the main content in the same Box, so the scrim sits above both the
            // camera overlay and the crop view.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0x88000000)),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = Color(0xFFFF4081))
            }
        }
    }
}
