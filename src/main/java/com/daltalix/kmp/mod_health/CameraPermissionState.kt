package com.daltalix.kmp.mod_health

/**
 * Camera permission state holder.
 */
class CameraPermissionState(
        val isGranted: Boolean,
        val requestPermission: (onResult: (Boolean) -> Unit) -> Unit
)
