/*
 * Hosts a course video screen driven by CoursePlayerViewModel. It loads the detail for the given
 * id and signals the view model once the entry delay has passed. The player is drawn only after
 * detail data exists and the state allows it to start. Exits run through the state: showExitDialog
 * pauses the video and shows a confirm dialog, and a pending navigation becomes a navigation event
 * after a short delay. Collected events are mapped onto NavController calls, and each handled
 * event is reported back to the view model.
 */
package com.daltalix.kmp.mod_sport.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.daltalix.kmp.mod_sport.bean.CourseVideoInfo
import com.daltalix.kmp.mod_sport.ui.player.widget.CoursePlayer
import com.daltalix.kmp.overseas.ui.dialog.CommonConfirmDialog
import com.daltalix.kmp.overseas.utils.HideSystemBarsOnlyThisScreen
import com.daltalix.kmp.overseas.utils.KeepScreenOn
import com.daltalix.kmp.overseas.utils.RequestLandscapeWhileComposed
import com.daltalix.kmp.overseas.utils.rememberHostCloser
import kotlinx.coroutines.delay
import org.koin.compose.koinInject
import route.LocalNavController
import route.navigateSafe

@Composable
fun CoursePlayerScreen(id: String) {
    val navController = LocalNavController.current
    val viewModel = koinInject<CoursePlayerViewModel>()
    val state = viewModel.uiState.collectAsState()
    val videoDetailInfo = viewModel.videoDetailData.collectAsState()
    val hostCloser = rememberHostCloser()
    KeepScreenOn()
    // Keyed on id, so a new course id reloads the detail; the readiness effect below restarts with
    // it.
    LaunchedEffect(key1 = id) {
        viewModel.initVideoDetailData(id)
    }

    LaunchedEffect(key1 = id) {
        // Waits 500 ms in total before signalling readiness; leaving composition or a new id
        // cancels the wait, so the signal is not sent.
        delay(450L)
        delay(50L)
        viewModel.onEnterScreenReady()
    }

    val pendingNavigation = state.value.pendingNavigation
    // Keyed on the pending value, so each change restarts the delay; reading state.value again
    // skips the case where it has been cleared to null.
    LaunchedEffect(pendingNavigation) {
        if (state.value.pendingNavigation != null) {
            // Let the exit UI restore before navigating.
            delay(EXIT_UI_RESTORE_DELAY_MS)
            viewModel.emitNavigationAfterUiRestore()
        }
    }

    LaunchedEffect(Unit) {
        // Collected once for the life of the composition, so navController and hostCloser are
        // captured from the first composition.
        viewModel.navigationEvent.collect { event ->
            when (event) {
                is CoursePlayerNavigationEvent.ToClockIn -> {
                    val route = event.route
                    if (navController != null) {
                        val currentEntryId = navController.currentDestination?.id
                        // With a known current destination, the clock-in route replaces this
                        // screen: popUpTo with inclusive removes the player from the back stack,
                        // and launchSingleTop avoids stacking a duplicate; otherwise navigateSafe
                        // is used.
                        if (currentEntryId != null) {
                            navController.navigate(route) {
                                launchSingleTop = true
                                popUpTo(currentEntryId) {
                                    inclusive = true
                                }
                            }
                        } else {
                            navController.navigateSafe(route)
                        }
                    }
                }

                CoursePlayerNavigationEvent.NavigateUp -> {
                    // A null controller or a failed pop counts as not popped, so the host itself
                    // is closed instead.
                    val popped = navController?.popBackStack() == true
                    if (!popped) {
                        hostCloser()
                    }
                }
            }
            // Runs after every event, including a ToClockIn event that is dropped because
            // navController is null.
            viewModel.onNavigationHandled()
        }
    }

    // Landscape and hidden system bars apply only while this flag is true; once it turns false
    // these composables leave composition.
    if (state.value.enableLandscape) {
        RequestLandscapeWhileComposed()
        HideSystemBarsOnlyThisScreen()
    }

    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // The exit dialog flag is passed on as the player's pause flag, so opening the dialog
        // pauses the video.
        if (videoDetailInfo.value != null && state.value.shouldInitPlayer) {
            val targetIsExitDialogVisible = state.value.showExitDialog
            VideoVerticalPlayer(
                videoDetailInfo.value,
                targetIsExitDialogVisible,
                resumePlaybackSignal = state.value.resumePlaybackSignal,
                onWorkoutDurationChange = viewModel::onWorkoutDurationChange,
                onExitRequest = viewModel::onExitRequest,
                onPlaybackCompleted = viewModel::onPlaybackCompleted
            )
        }
    }

    if (state.value.showExitDialog) {
        // Text depends on canSaveRecord; only the cancel button text changes with it, and the
        // confirm text stays the same.
        val dialogMessage = if (state.value.canSaveRecord) {
            "确定结束本次训练并保存记录吗？"
        } else {
            "训练时间过短无法保存记录"
        }
        val confirmText = if (state.value.canSaveRecord) "取消" else "再练一会"
        CommonConfirmDialog(
            btnCancelText = confirmText,
            btnConfirmText = "结束训练",
            title = "温馨提示",
            message = dialogMessage,
            onDismiss = viewModel::onDialogDismiss,
            onCancel = viewModel::onDialogConfirm,
            onConfirm = viewModel::onDialogCancel
        )
    }

}

private const val EXIT_UI_RESTORE_DELAY_MS = 160L

@Composable
fun VideoVerticalPlayer(
    itemDetail: CourseVideoInfo?,
    isExitDialogVisible: Boolean = false,
    resumePlaybackSignal: Int = 0,
    onWorkoutDurationChange: (Long) -> Unit = {},
    onExitRequest: () -> Unit = {},
    onPlaybackCompleted: () -> Unit = {},
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Black),
    ) {
        // Without a content URL only the black box is drawn; a missing chapter list becomes an
        // empty list.
        itemDetail?.contentUrl?.let { contentUrl ->
            val chapterSetting = itemDetail.chapterSetting ?: emptyList()
            CoursePlayer(
                contentUrl = contentUrl,
                isAutoPlay = true,
                isLoop = false,
                chapterSetting = chapterSetting,
                isPauseVideo = isExitDialogVisible,
                resumePlaybackSignal = resumePlaybackSignal,
                onWorkoutDurationChange = onWorkoutDurationChange,
                onExitRequest = onExitRequest,
                onPlaybackCompleted = onPlaybackCompleted
            )
        }
    }
}
