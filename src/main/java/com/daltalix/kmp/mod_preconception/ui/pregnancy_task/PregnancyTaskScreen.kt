/*
 * Shows the pregnancy stage task screen by collecting UI state from PregnancyTaskViewModel,
 * sending each user action back as a PregnancyTaskIntent, and handling one-shot side effects as
 * navigation or toasts. Uploading runs in steps. View model state opens the method sheet. A choice
 * there sets pendingMethod and bumps launchTrigger, and an effect keyed on that trigger opens the
 * camera or gallery picker. Picked files are stored in PreconceptionCacheRepository before
 * navigating to PregnantReportUpload. A private helper builds the translucent vertical background
 * gradient.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_task

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.kmp.lib.camera.rememberCameraPermissionState
import com.daltalix.kmp.mod_preconception.repository.PreconceptionCacheRepository
import com.daltalix.kmp.mod_preconception.ui.pregnancy_task.widget.PregnancyHealthPlanSection
import com.daltalix.kmp.mod_preconception.ui.pregnancy_task.widget.PregnancyTaskHeaderCard
import com.daltalix.kmp.mod_preconception.ui.pregnancy_task.widget.PregnancyTaskSection
import com.daltalix.kmp.overseas.CommonTitleView
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.ui.page.widget.UploadMethodSelectSheet
import com.daltalix.kmp.overseas.utils.toast.toast
import io.github.vinceglb.filekit.dialogs.FileKitCameraFacing
import io.github.vinceglb.filekit.dialogs.FileKitMode
import io.github.vinceglb.filekit.dialogs.FileKitType
import io.github.vinceglb.filekit.dialogs.compose.rememberCameraPickerLauncher
import io.github.vinceglb.filekit.dialogs.compose.rememberFilePickerLauncher
import lifecycle.onLifecycleResumed
import route.LocalNavController
import route.PregnantReportUpload
import route.navigateImagePreview
import route.navigateSafe

@Composable
fun PregnancyTaskScreen(viewModel: PregnancyTaskViewModel) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current
    // The picker the trigger effect should open next, such as "camera" or "photo"; null opens
    // nothing.
    var pendingMethod by remember { mutableStateOf<String?>(null) }
    // A counter used only as an effect key, so every increment restarts the launch effect, even
    // when the same method is picked twice in a row.
    var launchTrigger by remember { mutableIntStateOf(0) }
    val cameraPermissionState = rememberCameraPermissionState()

    // The camera returns one file or null on cancel. It is wrapped in a list so the cache update
    // matches the gallery path, and a cancel does nothing.
    val cameraLauncher = rememberCameraPickerLauncher { file ->
        val files = if (file != null) listOf(file) else null
        if (!files.isNullOrEmpty()) {
            // PregnantReportUpload is passed no file arguments, so the files reach it through the
            // repository, which is filled before navigating.
            PreconceptionCacheRepository.update(files)
            navController?.navigateSafe(PregnantReportUpload)
        }
    }

    // Allows up to five images at once; a null or empty result from a cancelled picker is ignored.
    val galleryLauncher = rememberFilePickerLauncher(
        type = FileKitType.Image,
        mode = FileKitMode.Multiple(maxItems = 5)
    ) { files ->
        if (!files.isNullOrEmpty()) {
            PreconceptionCacheRepository.update(files)
            navController?.navigateSafe(PregnantReportUpload)
        }
    }

    // Launches the picker chosen in the upload sheet each time the trigger is bumped
    LaunchedEffect(launchTrigger) {
        // On first composition the key is 0 and pendingMethod is null, so no picker opens. Values
        // other than "camera" and "photo" also launch nothing.
        when (pendingMethod) {
            "camera" -> cameraLauncher.launch(cameraFacing = FileKitCameraFacing.Back)
            "photo" -> galleryLauncher.launch()
        }
    }

    // Sends RefreshData whenever the lifecycle resumes, so returning from a native page or the
    // upload route reloads the data.
    onLifecycleResumed { viewModel.onIntent(PregnancyTaskIntent.RefreshData) }

    // Keyed on Unit, so one collector starts when the screen enters composition and handles
    // effects in order until it leaves.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect { effect ->
            when (effect) {
                is PregnancyTaskSideEffect.NavigateToImagePreview ->
                    navController?.navigateImagePreview(effect.imageUrls, effect.index)

                // Opens the native page for changing pregnancy status, with no parameters.
                PregnancyTaskSideEffect.NavigateToArchiveStatus ->
                    NativeHostNavigator.open(NativeHostRoute("modify_pregnancy_status"))

                // Going back to the roadmap is left to the view model's navFinish.
                PregnancyTaskSideEffect.NavigateBackToRoadmap -> viewModel.navFinish()

                is PregnancyTaskSideEffect.NavigateToHealthPlan ->
                    when (effect.planRoute) {
                        // HEALTH_MONITORING and DIET share the health_scheme_detail route and
                        // differ only in schemeCategory, "1" versus "2". Both pass the plan id as
                        // schemeId.
                        HealthPlanRoute.HEALTH_MONITORING ->
                            NativeHostNavigator.open(
                                NativeHostRoute(
                                    "health_scheme_detail",
                                    params = mapOf("schemeCategory" to "1", "schemeId" to effect.planId)
                                )
                            )

                        HealthPlanRoute.DIET ->
                            NativeHostNavigator.open(
                                NativeHostRoute(
                                    "health_scheme_detail",
                                    params = mapOf("schemeCategory" to "2", "schemeId" to effect.planId)
                                )
                            )

                        // SPORT and MENTAL each have their own native route and pass only
                        // schemeId.
                        HealthPlanRoute.SPORT ->
                            NativeHostNavigator.open(
                                NativeHostRoute(
                                    "sport_scheme_detail",
                                    params = mapOf("schemeId" to effect.planId)
                                )
                            )

                        HealthPlanRoute.MENTAL ->
                            NativeHostNavigator.open(
                                NativeHostRoute(
                                    "mental_scheme_detail",
                                    params = mapOf("schemeId" to effect.planId)
                                )
                            )

                        // Plan types without a native page show a toast instead of navigating.
                        HealthPlanRoute.UNSUPPORTED -> toast("功能暂未支持")
                    }

                is PregnancyTaskSideEffect.ShowToast -> toast(effect.message)
            }
        }
    }

    // White is painted first and the gradient second, so the gradient's translucent colours blend
    // onto white.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .background(PregnancyTaskBackgroundBrush())
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            CommonTitleView("阶段任务详情")


            // Only this inner column scrolls, so the title above stays fixed while the cards move.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 12.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                PregnancyTaskHeaderCard(
                    header = uiState.header,
                    notices = uiState.notices
                )

                // Every callback only wraps its arguments in an intent. Upload, status and
                // task-completion handling all happen in the view model.
                PregnancyTaskSection(
                    uiState = uiState,
                    onUpload = { type ->
                        viewModel.onIntent(PregnancyTaskIntent.OpenUploadSheet(type))
                    },
                    onModifyPregnancyStatus = { viewModel.onIntent(PregnancyTaskIntent.ModifyPregnancyStatus(it)) },
                    onCheckTaskComplete = { taskId ->
                        viewModel.onIntent(PregnancyTaskIntent.CheckTaskComplete(taskId))
                    },
                    onPreviewImage = { imageUrls, index ->
                        viewModel.onIntent(PregnancyTaskIntent.OpenImagePreview(imageUrls, index))
                    }
                )

                PregnancyHealthPlanSection(
                    plans = uiState.healthPlans,
                    onPlanClick = { planId, planRoute ->
                        viewModel.onIntent(PregnancyTaskIntent.OpenHealthPlan(planId, planRoute))
                    }
                )

                Spacer(modifier = Modifier.height(20.dp))
            }


        }
        // Sheet visibility comes from view model state, so both dismiss paths send
        // DismissUploadSheet instead of hiding the sheet locally.
        if (uiState.showUploadMethodSheet) {
            ModalBottomSheet(
                onDismissRequest = { viewModel.onIntent(PregnancyTaskIntent.DismissUploadSheet) },
                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                containerColor = Color.White,
            ) {
                UploadMethodSelectSheet(
                    onDismiss = { viewModel.onIntent(PregnancyTaskIntent.DismissUploadSheet) },
                    onMethodSelect = { method ->
                        viewModel.onIntent(PregnancyTaskIntent.DismissUploadSheet)
                        if (method == "camera") {
                            // pendingMethod is set before the permission check, so a later
                            // increment from the permission callback still finds "camera" waiting.
                            pendingMethod = "camera"
                            if (cameraPermissionState.isGranted) {
                                launchTrigger++
                            } else {
                                // Granting permission bumps the trigger. Denial clears
                                // pendingMethod so no stale choice remains, and a toast asks the
                                // user to enable the camera in system settings.
                                cameraPermissionState.requestPermission { granted ->
                                    if (granted) {
                                        launchTrigger++
                                    } else {
                                        pendingMethod = null
                                        toast("相机权限被拒绝，请在系统设置中开启相机权限")
                                    }
                                }
                            }
                        } else {
                            // Any other method is stored as chosen and launched at once with no
                            // permission step.
                            pendingMethod = method
                            launchTrigger++
                        }
                    },
                    showPdfOption = false
                )
            }
        }
    }
}

/**
 * Builds a vertical gradient from dp-based colour stops converted to pixels for the current
 * density.
 */
@Composable
private fun PregnancyTaskBackgroundBrush() = run {
    val density = LocalDensity.current

    // A local dp-to-pixel converter bound to the density read above.
    fun px(value: Float) = with(density) { value.dp.toPx() }

    data class PaletteSegment(
        val offset: Float,
        val color: Color
    )

    // These stops are 150 dp apart up to 600 dp, plus a final one at 650 dp.
    val px0 = px(0f)
    val px150 = px(150f)
    val px300 = px(300f)
    val px450 = px(450f)
    val px600 = px(600f)
    val px650 = px(650f)

    // Every colour has alpha 0x4D, about 30% opacity, so it only tints the white beneath.
    val palette = listOf(
        PaletteSegment(px0, Color(0x4DEBF1FF)),
        PaletteSegment(px150, Color(0x4DFFE3F7)),
        PaletteSegment(px300, Color(0x4DFFE1EB)),
        PaletteSegment(px450, Color(0x4DFFE6F1)),
        PaletteSegment(px600, Color(0x4DFFFEFE)),
        PaletteSegment(px650, Color(0x4DFEFEFE))
    )

    // zipWithNext pairs neighbouring segments, and each pair adds both of its ends, so inner stops
    // appear twice. Every offset is divided by the 600 dp value, so density cancels out: 150 dp
    // gives 0.25 and 650 dp gives about 1.083. An opaque stop at 1f is then appended to the end of
    // the list.
    val colorStops = palette
        .zipWithNext()
        .flatMap { (start, end) ->
            listOf(
                start.offset / px600 to start.color,
                end.offset / px600 to end.color
            )
        }
        .toMutableList()
        .apply { add(1f to Color(0xFFFEFEFE)) }
        .toTypedArray()

    // With no start or end given, verticalGradient spans the full height being drawn, so the
    // fractions apply to the Box height rather than to 600 dp.
    Brush.verticalGradient(*colorStops)
}
