/*
 * Shows a live back-camera preview with CameraX and hands the caller a capture controller once the
 * camera is bound. The DisposableEffect fetches the process camera provider, binds Preview and
 * ImageCapture to the lifecycle on the main executor, and stores the bound Camera in state. The
 * torch effect reads that state, and disposal clears it and unbinds both use cases.
 */
package com.daltalix.kmp.lib.camera

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * 后置摄像头实时预览（CameraX），绑定到当前生命周期。
 * 相机绑定成功后通过 [onControllerReady] 交出拍照控制器；[isTorchOn] 控制闪光灯常亮。
 */
@Composable
fun NativeCameraPreview(
    modifier: Modifier = Modifier,
    isTorchOn: Boolean = false,
    onControllerReady: (CameraCaptureController) -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered so one view keeps its surface across recompositions; AndroidView returns this
    // same instance from its factory.
    val previewView = remember { PreviewView(context) }
    var camera by remember { mutableStateOf<Camera?>(null) }

    DisposableEffect(lifecycleOwner) {
        val mainExecutor = ContextCompat.getMainExecutor(context)
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(previewView.surfaceProvider)
        val imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .build()
        val providerFuture = ProcessCameraProvider.getInstance(context)
        // Set in onDispose so a provider future that finishes after the effect is gone neither
        // binds nor calls onControllerReady.
        var disposed = false
        providerFuture.addListener({
            if (disposed) return@addListener
            try {
                val provider = providerFuture.get()
                camera = provider.bindToLifecycle(
                    lifecycleOwner,
                    CameraSelector.DEFAULT_BACK_CAMERA,
                    preview,
                    imageCapture,
                )
                // Reached only after bindToLifecycle succeeds; if binding throws, the callback is
                // never invoked.
                onControllerReady(CameraCaptureController(imageCapture, mainExecutor))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, mainExecutor)
        onDispose {
            disposed = true
            camera = null
            // Unbinding only once the future is done avoids blocking on get(); runCatching
            // swallows any failure during unbind.
            if (providerFuture.isDone) {
                runCatching { providerFuture.get().unbind(preview, imageCapture) }
            }
        }
    }

    // Keyed on camera as well, so a torch request made before binding is applied when the camera
    // arrives; cameras without a flash unit are skipped.
    LaunchedEffect(camera, isTorchOn) {
        camera?.takeIf { it.cameraInfo.hasFlashUnit() }?.cameraControl?.enableTorch(isTorchOn)
    }

    AndroidView(factory = { previewView }, modifier = modifier)
}
