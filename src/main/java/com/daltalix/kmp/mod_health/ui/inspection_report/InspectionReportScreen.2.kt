package com.daltalix.kmp.mod_health.ui.inspection_report

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.mod_health.CameraPermissionState
import com.daltalix.kmp.overseas.utils.toast.toast

// Members used here that are declared elsewhere in this file:
//   private fun setMethodState(state: MutableState<String?>, s: String?)
//   private fun setCounter(state: MutableIntState, i: Int)

internal fun getFirstCounter(state: MutableIntState): Int = state.intValue

private fun getMethodState(state: MutableState<String?>): String? = state.value

private fun getCounter(state: MutableIntState): Int = state.intValue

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
    if (method == "camera") {
        // The method is stored before the permission result arrives, so the camera shows as chosen
        // while the request is pending.
        setMethodState(methodState, "camera")
        if (permissionState.isGranted) {
            setCounter(counterState, getCounter(counterState) + 1)
        } else {
            // The counter is read again inside the callback, so any change made while the request
            // was open is kept.
            permissionState.requestPermission { granted ->
                if (granted) {
                    setCounter(counterState, getCounter(counterState) + 1)
                } else {
                    // On denial the method is cleared, so the camera never stays selected without
                    // permission; the counter is left unchanged.
                    setMethodState(methodState, null)
                    toast("相机权限被拒绝，请在系统设置中开启相机权限")
                }
            }
        }
    } else {
        setMethodState(methodState, method)
        // Bumped on every pick, even a repeat of the same method.
        setCounter(counterState, getCounter(counterState) + 1)
    }
}

/**
 * Placeholder shown when there is no report data.
 */
@Composable
private fun ColumnScope.InspectionEmptyContent() {
    // weight(1f) is why this needs ColumnScope; it takes the column's remaining height.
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
