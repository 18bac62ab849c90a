package com.daltalix.kmp.lib.camera

/**
 * 摄像头权限状态
 *
 * @property isGranted 权限是否已授予
 * @property requestPermission 请求权限的回调
 */
class CameraPermissionState(
    val isGranted: Boolean,
    val requestPermission: (onResult: (Boolean) -> Unit) -> Unit,
)
