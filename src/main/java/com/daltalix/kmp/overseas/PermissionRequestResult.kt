package com.daltalix.kmp.overseas

/**
 * 权限请求结果。
 */
sealed interface PermissionRequestResult {
    /**
     * 表示已获得权限。
     */
    data object Granted : PermissionRequestResult

    /**
     * 表示权限被用户或者系统拒绝。但此次拒绝系统并未记录。
     */
    data object Denied : PermissionRequestResult

    /**
     * 表示权限被系统拒绝，且系统不再允许该权限请求。
     */
    data object DeniedAlways : PermissionRequestResult

    /**
     * 表示系统请求无法生成。比如，系统无法找到需要的 Activity。
     */
    data object RequestCanceled : PermissionRequestResult

    /**
     * 表示用户取消了权限请求。
     */
    data object UserCanceled : PermissionRequestResult
}
