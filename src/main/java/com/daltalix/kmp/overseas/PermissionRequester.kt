/*
 * Runs a permission request through Compose state owned by the UI: request shows a confirmation
 * dialog and suspends until the UI completes the CompletableDeferred in pendingDecision, or in
 * deniedPendingDecision for the follow-up settings dialog. Outcomes return as
 * PermissionRequestResult and are mirrored in permissionState. A mutex plus the dialogVisible flag
 * allow one request at a time, and overlapping calls get RequestCanceled at once.
 */
package com.daltalix.kmp.overseas

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import dev.icerock.moko.permissions.Permission
import dev.icerock.moko.permissions.PermissionState
import dev.icerock.moko.permissions.PermissionsController
import dev.icerock.moko.permissions.notifications.REMOTE_NOTIFICATION
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex

class PermissionRequester(
    private val controller: PermissionsController?,
    private val permission: Permission,
    internal val permissionState: MutableState<PermissionState>,
    internal val dialogVisible: MutableState<Boolean>,
    internal val pendingDecision: MutableState<CompletableDeferred<Boolean>?>,
    internal val deniedDialogVisible: MutableState<Boolean>,
    internal val deniedPendingDecision: MutableState<CompletableDeferred<Boolean>?>,
    private val notificationChecker: NotificationPermissionChecker?,
) {
    /**
     * Taken only with tryLock, never awaited, so a concurrent request fails fast instead of
     * queueing; each finally block releases it.
     */
    private val requestMutex = Mutex()

    val state: State<PermissionState>
        get() = permissionState

    /**
     * Switches to the main dispatcher so Compose state writes and controller calls share one
     * thread; with no controller it returns RequestCanceled without asking.
     */
    suspend fun request(): PermissionRequestResult = withContext(Dispatchers.Main) {
        val currentController = controller ?: run {
            return@withContext PermissionRequestResult.RequestCanceled
        }
        val notificationPermission = permission == Permission.REMOTE_NOTIFICATION
        val platformChecker = notificationChecker
        // Notifications are checked through the platform checker; on confirmation the system settings are opened
        if (notificationPermission && platformChecker != null) {
            if (platformChecker.isEnabled()) {
                permissionState.value = PermissionState.Granted
                return@withContext PermissionRequestResult.Granted
            }
            if (dialogVisible.value || !requestMutex.tryLock()) {
                return@withContext PermissionRequestResult.RequestCanceled
            }

            return@withContext try {
                val confirmed = awaitDialogDecision()
                if (!confirmed) {
                    PermissionRequestResult.UserCanceled
                } else {
                    dialogVisible.value = false
                    platformChecker.openSettings()
                    // The result of the settings screen is not observed, so DeniedAlways is
                    // reported; a later request re-checks isEnabled.
                    permissionState.value = PermissionState.DeniedAlways
                    PermissionRequestResult.DeniedAlways
                }
            } finally {
                // Runs on confirm, on refusal and on coroutine cancellation, so the dialog is
                // hidden and the lock freed in every case.
                dialogVisible.value = false
                pendingDecision.value = null
                requestMutex.unlock()
            }
        }

        // Checked before any dialog, so an already granted permission returns Granted without
        // asking.
        val beforeState = currentController.getPermissionState(permission)
        permissionState.value = beforeState
        if (beforeState == PermissionState.Granted) {
            return@withContext PermissionRequestResult.Granted
        }

        if (dialogVisible.value || !requestMutex.tryLock()) {
            return@withContext PermissionRequestResult.RequestCanceled
        }

        try {
            val confirmed = awaitDialogDecision()
            if (!confirmed) {
                return@withContext PermissionRequestResult.UserCanceled
            }

            dialogVisible.value = false
            val result = currentController.requestPermission(permission)

            // Re-read after the system prompt so permissionState holds the platform's state, not
            // just the returned result.
            permissionState.value = currentController.getPermissionState(permission)

            if (result == PermissionRequestResult.DeniedAlways) {
                // The mutex is still held here, so no new request can start while the settings
                // dialog is showing.
                val shouldOpenSettings = showDeniedSettingsDialog()
                if (shouldOpenSettings) {
                    currentController.openAppSettings()
                }
            }

            return@withContext result
        } finally {
            dialogVisible.value = false
            pendingDecision.value = null
            requestMutex.unlock()
        }
    }

    /**
     * Stores the deferred before showing the dialog, so the UI always has a decision to complete;
     * completing it with false makes request return UserCanceled.
     */
    private suspend fun awaitDialogDecision(): Boolean {
        val decision = CompletableDeferred<Boolean>()
        pendingDecision.value = decision
        dialogVisible.value = true
        return decision.await()
    }

    private suspend fun showDeniedSettingsDialog(): Boolean {
        val decision = CompletableDeferred<Boolean>()
        deniedPendingDecision.value = decision
        deniedDialogVisible.value = true
        return try {
            decision.await()
        } finally {
            deniedDialogVisible.value = false
            deniedPendingDecision.value = null
        }
    }

    /**
     * Opens app settings outside the mutex and dialog flow, and does nothing when controller is
     * null.
     */
    fun openSettings() {
        controller?.openAppSettings()
    }
}
