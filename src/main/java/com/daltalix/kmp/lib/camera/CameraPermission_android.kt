/*
 * Reports and requests the Android camera permission from Compose: the granted flag starts from a
 * direct check and survives recomposition, while a request stores the caller's callback, launches
 * the system dialog, and on result updates the flag and fires that callback once.
 */
package com.daltalix.kmp.lib.camera

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

@Composable
fun rememberCameraPermissionState(): CameraPermissionState {
    val context = LocalContext.current
    val isGranted = remember {
        androidx.compose.runtime.mutableStateOf(checkCameraPermission(context))
    }
    // Holds only the latest callback, so a second request before the first result replaces the
    // earlier one.
    val pendingCallback = remember {
        androidx.compose.runtime.mutableStateOf<((Boolean) -> Unit)?>(null)
    }

    // ActivityResultLauncher 必须在 Composable 上下文中初始化
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { granted ->
            isGranted.value = granted
            pendingCallback.value?.invoke(granted)
            pendingCallback.value = null
        },
    )

    // Remembered per launcher; the callback is stored before launching so the result handler can
    // find it.
    val requestPermission = remember(launcher) {
        { callback: (Boolean) -> Unit ->
            pendingCallback.value = callback
            launcher.launch(Manifest.permission.CAMERA)
        }
    }

    // Reading isGranted here makes a permission result recompose callers with the new value.
    return CameraPermissionState(
        isGranted = isGranted.value,
        requestPermission = requestPermission,
    )
}

private fun checkCameraPermission(context: Context): Boolean {
    return ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.CAMERA,
    ) == PackageManager.PERMISSION_GRANTED
}
