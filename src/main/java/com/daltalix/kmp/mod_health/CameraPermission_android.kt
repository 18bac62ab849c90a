/*
 * Connects Android's runtime camera permission to a Compose-friendly CameraPermissionState. The
 * composable keeps the current grant and a pending callback in remembered state. requestPermission
 * stores the caller's callback and launches the system dialog. The launcher's result then updates
 * the grant and invokes the stored callback.
 */
package com.daltalix.kmp.mod_health

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

@Composable
fun rememberCameraPermissionState(): CameraPermissionState {
    val context = LocalContext.current
    // The permission is checked only on first composition, and after that only the launcher result
    // updates it.
    val isGranted = remember { mutableStateOf(checkCameraPermission(context)) }
    val permissionResultCallback = remember { mutableStateOf<((Boolean) -> Unit)?>(null) }

    val launcher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission(),
            onResult = { granted -> onPermissionResult(permissionResultCallback, isGranted, granted) }
    )

    // Reading isGranted.value here means a changed result recomposes the caller, which gets a
    // fresh state object.
    return CameraPermissionState(
            isGranted = isGranted.value,
            requestPermission = remember(launcher) {
                { onResult ->
                    permissionResultCallback.value = onResult
                    launcher.launch(Manifest.permission.CAMERA)
                }
            }
    )
}

private fun checkCameraPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED

private fun onPermissionResult(
        pending: MutableState<((Boolean) -> Unit)?>,
        granted: MutableState<Boolean>,
        isGranted: Boolean
) {
    granted.value = isGranted
    pending.value?.invoke(isGranted)
    // The callback is cleared after it runs, so a later result never calls an earlier request's
    // callback again.
    pending.value = null
}
