package com.daltalix.kmp.mod_health.ui.check_plan

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import com.daltalix.kmp.mod_health.rememberCameraPermissionState
import com.daltalix.kmp.overseas.utils.toast.toast
import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.dialogs.FileKitCameraFacing
import io.github.vinceglb.filekit.dialogs.FileKitMode
import io.github.vinceglb.filekit.dialogs.FileKitType
import io.github.vinceglb.filekit.dialogs.compose.rememberCameraPickerLauncher
import io.github.vinceglb.filekit.dialogs.compose.rememberFilePickerLauncher
import kotlinx.coroutines.flow.FlowCollector
import lifecycle.onLifecycleResumed
import route.localNavController

@Composable
fun CheckPlanScreen(viewModel: CheckPlanViewModel) {
    // Collection pauses while the screen is below the started state, so a paused screen receives
    // no state updates.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = localNavController.current
    val scrollState = rememberLazyListState()
    // Keyed on the selected round, so switching rounds resets the chosen record to the first one.
    var selectedRecordIndex by remember(uiState.selectedRoundIndex) { mutableIntStateOf(0) }
    // -1 means no date is selected. Tapping the selected date again returns it to -1.
    var selectedDateTimestamp by remember { mutableLongStateOf(-1L) }

    // Pending upload method after permission granted
    val pendingUploadMethod = remember { mutableStateOf<String?>(null) }
    // This counter is only ever incremented. The picker is opened by the effect keyed on it, not
    // from the click handler.
    val permissionRetryTrigger = remember { mutableIntStateOf(0) }

    // Camera launcher
    val cameraLauncher = rememberCameraPickerLauncher(
        onResult = { file: PlatformFile? ->
            val files = if (file != null) listOf(file) else null
            viewModel.onIntent(CheckPlanIntent.UploadFiles(files, "camera"))
        }
    )

    // Camera permission state
    val cameraPermissionState = rememberCameraPermissionState()

    // File picker for multiple images (photo)
    val photoFilePickerLauncher = rememberFilePickerLauncher(
        type = FileKitType.Image,
        mode = FileKitMode.Multiple(5),
        onResult = { files ->
            viewModel.onIntent(CheckPlanIntent.UploadFiles(files, "photo"))
        }
    )

    // File picker for PDF documents
    val pdfAndDocFilePickerLauncher = rememberFilePickerLauncher(
        type = FileKitType.File(listOf("pdf")),
        mode = FileKitMode.Multiple(5),
        onResult = { files ->
            viewModel.onIntent(CheckPlanIntent.UploadFiles(files, "pdf"))
        }
    )

    // Refreshes on every resume, including the return from a picker, the camera or a pushed
    // screen.
    onLifecycleResumed {
        viewModel.onIntent(CheckPlanIntent.Refresh)
    }

    // Keyed on Unit, so the side effects are collected once for as long as this screen is
    // composed. The collector keeps the controller from the first composition.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect(CheckPlanSideEffectCollector(navController))
    }

    // Launch the picker for the pending method whenever permissionRetryTrigger changes
    LaunchedEffect(permissionRetryTrigger.intValue) {
        // Nothing launches on the first composition because no method is pending yet. Afterwards,
        // every increment of the trigger reruns this block, so choosing the same method twice
        // still reopens its picker.
        when (pendingUploadMethod.value) {
            "camera" -> cameraLauncher.launch(cameraFacing = FileKitCameraFacing.Back)
            "photo" -> photoFilePickerLauncher.launch()
            "pdf" -> pdfAndDocFilePickerLauncher.launch()
        }
    }

    // The reservation time comes from the current detail first, then from the selected round, and
    // falls back to an empty string.
    CheckPlanScreenContent(
        selectedRecordIndex = selectedRecordIndex,
        uiState = uiState,
        scrollState = scrollState,
        selectedDateTimestamp = selectedDateTimestamp,
        onRecordSelected = { selectedRecordIndex = it },
        onDeselectDate = { selectedDateTimestamp = if (selectedDateTimestamp == it) -1L else it },
        onOpenDatePicker = { viewModel.onIntent(CheckPlanIntent.OpenDatePicker) },
        onToggleRoundComplete = { viewModel.onIntent(CheckPlanIntent.ToggleNonVipRoundComplete(it)) },
        onOpenUpdateReservationDialog = { viewModel.onIntent(CheckPlanIntent.OpenUpdateReservationDialog) },
        onCallPhone = { viewModel.onIntent(CheckPlanIntent.CallPhone(it)) },
        onOpenReportDetail = { reportId, vipObstetricsName ->
            viewModel.onIntent(
                CheckPlanIntent.OpenReportDetail(
                    reportId,
                    vipObstetricsName
                )
            )
        },
        onOpenImagePreview = {
            viewModel.onIntent(CheckPlanIntent.OpenImagePreview(it))
        },
        onOpenManager = { viewModel.onIntent(CheckPlanIntent.OpenManager) },
        onClickBottomAction = { viewModel.onIntent(CheckPlanIntent.ClickBottomAction) },
        onSelectRound = { viewModel.onIntent(CheckPlanIntent.SelectRound(it)) },
        onDismissUploadMethodSheet = {
            viewModel.onIntent(CheckPlanIntent.DismissUploadMethodSheet)
        },
        onUploadMethodSelected = { method ->
            if (method == "camera") {
                // Set before the permission check so that the increment in the grant callback
                // finds "camera" pending.
                pendingUploadMethod.value = "camera"
                if (cameraPermissionState.isGranted) {
                    permissionRetryTrigger.intValue += 1
                } else {
                    cameraPermissionState.requestPermission { granted ->
                        if (granted) {
                            // Reached only after the user grants the permission, which opens the
                            // camera straight away.
                            permissionRetryTrigger.intValue += 1
                        } else {
                            // Clears the pending method so that no stale choice is left once the
                            // request is denied.
                            pendingUploadMethod.value = null
                            toast("相机权限被拒绝，请在系统设置中开启相机权限")
                        }
                    }
                }
            } else {
                // Start the file picker for the chosen method
                pendingUploadMethod.value = method
                // Photo and PDF picking ask for no permission, so their picker opens at once.
                permissionRetryTrigger.intValue += 1
            }
        },
        onDismissDatePicker = {
            viewModel.onIntent(CheckPlanIntent.DismissDatePicker)
        },
        onDateSelected = { text ->
            viewModel.onIntent(CheckPlanIntent.ConfirmUpdateNonVipRoundTime("${text} 00:00:00"))
        },
        onDismissUpdateReservationConfirm = {
            viewModel.onIntent(CheckPlanIntent.DismissUpdateReservationDialog)
        },
        onConfirmUpdateReservation = {
            viewModel.onIntent(CheckPlanIntent.ConfirmUpdateReservationDialog)
        },
        onDismissUpdateReservationSuccess = {
            viewModel.onIntent(CheckPlanIntent.DismissUpdateReservationSuccessDialog)
        },
        showUploadMethodSheet = uiState.showUploadMethodSheet,
        showDatePicker = uiState.showDatePicker,
        showUpdateReservationConfirmDialog = uiState.showUpdateReservationConfirmDialog,
        showUpdateReservationSuccessDialog = uiState.showUpdateReservationSuccessDialog,
        isAiRecognizing = uiState.isAiRecognizing(),
        reservationTime = uiState.currentDetail?.reservationTime
            ?: uiState.selectedRound?.reservationTime.orEmpty(),
    )
}

/**
 * Turns each one-shot side effect from the view model into a toast or a navigation call.
 */
private class CheckPlanSideEffectCollector(
    private val navController: NavHostController,
) : FlowCollector<CheckPlanSideEffect> {

    override suspend fun emit(value: CheckPlanSideEffect) {
        when (value) {
            is CheckPlanSideEffect.ShowToast -> toast(value.message)
            is CheckPlanSideEffect.CallPhone -> {
                navController.navigate(
                    ModRouters.KEEN_SHELL_PHONE_DIALOG_ROUTE,
                    navOptions = navOptions {
                        // Stops a repeated tap from stacking a second dialog when it is already on
                        // top.
                        launchSingleTop = true
                    },
                    args = PhoneDialogArgs(phone = value.phone).encodeToBundle()
                )
            }

            is CheckPlanSideEffect.ShowImagePreview -> navController.navigate(
                ModRouters.KEEN_HEALTH_IMAGE_PREVIEW_ROUTE,
                navOptions = navOptions {
                    // Same single-top rule, so double taps open only one preview.
                    launchSingleTop = true
                },
                args = ImagePreviewArgs(imageUrls = arrayListOf(value.imageUrl)).encodeToBundle()
            )

            is CheckPlanSideEffect.NavigateToReportDetail -> navController.navigate(
                SelectDataTypeRoutes.KEEN_VACCINATION_REPORT_DETAIL_SCREEN_ROUTE,
                navOptions = navOptions {
                    launchSingleTop = true
                },
                args = VaccinationReportDetailArgs(
                    reportId = value.reportId,
                    vipObstetricsName = value.vipObstetricsName
                ).encodeToBundle()
            )

            is CheckPlanSideEffect.NavigateToRouter -> navController.navigate(
                value.routeName,
                navOptions = navOptions {
                    launchSingleTop = true
                },
                args = null
            )

            is CheckPlanSideEffect.OpenChat -> {
                // Navigate to chat conversation and close current page
                val imChatRouter = Routers["im_chat"] as? ImChatRouter
                // If "im_chat" is not registered as an ImChatRouter, the cast gives null and
                // nothing happens. The back-stack pop runs only on success.
                imChatRouter?.openImConversation(
                    nav = navController,
                    args = ImChatConversationArgs(
                        toAccount = value.imAccount,
                        toName = value.name,
                        avatar = value.avatar,
                        babyName = value.babyName,
                        isCustomerService = true
                    ),
                    onSuccess = { _ ->
                        navController.popBackStack()
                    }
                )
            }
        }
    }
}
