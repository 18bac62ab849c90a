/*
 * Wraps a bound ImageCapture and its executor to take one photo into memory and hand back the JPEG
 * bytes or the error.
 */
package com.daltalix.kmp.lib.camera

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import java.io.ByteArrayOutputStream
import java.util.concurrent.Executor

/**
 * 相机拍照控制器，由 [NativeCameraPreview] 在相机绑定后交给调用方
 */
class CameraCaptureController(
    private val imageCapture: ImageCapture,
    private val executor: Executor,
) {
    /**
     * 拍一张照片，成功时回调 JPEG 字节数组（方向写在 EXIF 中），失败时回调异常。回调在 [executor] 上执行。
     */
    fun takePicture(onSuccess: (ByteArray) -> Unit, onError: (Throwable) -> Unit) {
        // The image is written to an in-memory stream instead of a file, and its bytes are read
        // only in onImageSaved.
        val output = ByteArrayOutputStream()
        val options = ImageCapture.OutputFileOptions.Builder(output).build()
        // Keeps the error callback under a name that differs from the callback object's own
        // onError override.
        val fail = onError
        imageCapture.takePicture(options, executor, object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                onSuccess(output.toByteArray())
            }

            override fun onError(exception: ImageCaptureException) {
                fail(exception)
            }
        })
    }
}
