/*
 * Platform-neutral contract for checking notification permission and opening its settings.
 */
package com.daltalix.kmp.overseas

interface NotificationPermissionChecker {
    fun isEnabled(): Boolean
    fun openSettings()
}
