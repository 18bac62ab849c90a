/*
 * Edits one or more medication plans in a scrolling form. MedicationScheduleScreen collects
 * MedicationScheduleViewModel state and sends every tap and text change back as a
 * MedicationScheduleIntent, carrying the plan index where it applies. The view model's activeSheet
 * picks which sheet is drawn, and canEdit controls whether inputs respond and whether the save row
 * appears. A prescription upload passes from the method sheet through two local state values to an
 * effect that opens the matching camera or file picker. The chosen file returns as
 * PrescriptionFileSelected, tagged with the same method string.
 */
package com.daltalix.kmp.mod_medicine.ui.medication_schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.kmp.mod_medicine.bean.MedicationFrequencyOption
import com.daltalix.kmp.mod_medicine.bean.MedicationPlanListItem
import com.daltalix.kmp.mod_medicine.bean.formatHourMinute
import com.daltalix.kmp.lib.camera.rememberCameraPermissionState
import com.daltalix.kmp.mod_medicine.ui.widget.DrugPickerSheet
import com.daltalix.kmp.mod_medicine.ui.widget.PlainInput
import com.daltalix.kmp.mod_medicine.ui.widget.PrescriptionRecognitionCard
import com.daltalix.kmp.overseas.ui.page.widget.AnalyzeFileWithAiLoading
import com.daltalix.kmp.overseas.ui.page.widget.UploadMethodSelectSheet
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.utils.toast.toast
import com.daltalix.kmp.overseas.widget.PinkRoundButton
import dev.darkokoa.datetimewheelpicker.WheelDatePicker
import dev.darkokoa.datetimewheelpicker.WheelTimePicker
import dev.darkokoa.datetimewheelpicker.core.WheelPickerDefaults
import io.github.vinceglb.filekit.dialogs.FileKitCameraFacing
import io.github.vinceglb.filekit.dialogs.FileKitMode
import io.github.vinceglb.filekit.dialogs.FileKitType
import io.github.vinceglb.filekit.dialogs.compose.rememberCameraPickerLauncher
import io.github.vinceglb.filekit.dialogs.compose.rememberFilePickerLauncher
import kotlin.time.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import route.LocalNavController
import route.navigateImagePreview

/**
 * This palette is shared by every composable in this file. PinkPrimary marks actions, time chips
 * and the selected frequency. TextSecondary marks placeholders, units, disabled steps and cancel.
 */
private val PageBg = Color(0xFFF6F7FA)
private val PinkPrimary = Color(0xFFFF406F)
private val TextPrimary = Color(0xFF333333)
private val TextSecondary = Color(0xFF999999)
private val DividerColor = Color(0xFFEEEEEE)

/**
 * 用药计划编辑页：可上传处方识别，逐条填写药品、剂量、用法、频次、服药时刻与起止日期后保存。
 * 从计划列表进入时带入该计划，按来源决定是否只读。
 */
@Composable
fun MedicationScheduleScreen(viewModel: MedicationScheduleViewModel, plan: MedicationPlanListItem?) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current
    val cameraPermissionState = rememberCameraPermissionState()
    // This holds "camera", "photo" or "pdf" as chosen in the upload sheet. It stays set after
    // launching until another method is chosen.
    var pendingUploadMethod by remember { mutableStateOf<String?>(null) }
    // Bumped to (re)launch the picker for pendingUploadMethod, so the same method twice still reopens it.
    var pendingLaunch by remember { mutableIntStateOf(0) }

    // The plan is applied on first composition and again whenever a different plan object is
    // passed in, including null.
    LaunchedEffect(plan) { viewModel.applyInitialPlan(plan) }
    // The collector is given the nav controller, which can be null; it runs for as long as the
    // screen stays composed.
    LaunchedEffect(Unit) { viewModel.sideEffect.collect(SideEffectCollector(navController)) }

    // Each launcher tags the picked file with the same string used in pendingUploadMethod, so the
    // view model knows where the file came from.
    val cameraLauncher = rememberCameraPickerLauncher { file ->
        viewModel.onIntent(MedicationScheduleIntent.PrescriptionFileSelected(file, "camera"))
    }
    val galleryLauncher = rememberFilePickerLauncher(type = FileKitType.Image, mode = FileKitMode.Single) { file ->
        viewModel.onIntent(MedicationScheduleIntent.PrescriptionFileSelected(file, "photo"))
    }
    // The PDF picker filters by the "pdf" extension and allows one file, like the gallery picker.
    val pdfLauncher = rememberFilePickerLauncher(type = FileKitType.File(listOf("pdf")), mode = FileKitMode.Single) { file ->
        viewModel.onIntent(MedicationScheduleIntent.PrescriptionFileSelected(file, "pdf"))
    }
    // On first composition pendingLaunch is 0 and the method is null, so nothing launches. After a
    // pick, for example "photo" with pendingLaunch going from 0 to 1, the effect restarts and
    // opens the gallery.
    LaunchedEffect(pendingLaunch) {
        when (pendingUploadMethod) {
            "camera" -> cameraLauncher.launch(cameraFacing = FileKitCameraFacing.Back)
            "photo" -> galleryLauncher.launch()
            "pdf" -> pdfLauncher.launch()
        }
    }

    // The outer Box stacks the sheets and the loading overlay above the form column.
    Box(modifier = Modifier.fillMaxSize().background(PageBg)) {
        Column(modifier = Modifier.fillMaxSize()) {
            ScheduleTopBar(
                title = if (uiState.isDetailMode) "用药计划详情" else "添加用药计划",
                onBack = { navController?.popBackStack() },
            )
            // weight(1f) gives the scrolling form the space between the top bar and the save row,
            // so the buttons stay pinned at the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 12.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The title and hint switch on hasPrescriptionFile. The upload action shows only
                // when AI recognition is allowed, but the preview stays available either way.
                if (uiState.shouldShowPrescriptionRecognitionCard) {
                    PrescriptionRecognitionCard(
                        title = if (uiState.hasPrescriptionFile) "已识别处方" else "拍照识别处方",
                        content = if (uiState.hasPrescriptionFile) "可核对下方计划后保存" else "上传处方，自动填入用药计划",
                        isRecognized = uiState.hasPrescriptionFile,
                        showAction = uiState.canUseAiRecognition,
                        onRecognizeClick = { viewModel.onIntent(MedicationScheduleIntent.OpenUploadMethodSheet) },
                        previewUrl = uiState.prescriptionPreviewUrl ?: uiState.prescriptionOriginalFileUrl,
                        onPreviewFile = {
                            val url = uiState.prescriptionPreviewUrl ?: uiState.prescriptionOriginalFileUrl
                            if (!url.isNullOrBlank()) navController?.navigateImagePreview(listOf(url))
                        },
                    )
                }
                // With three plans, each card shows "用药计划1" to "用药计划3" and its own delete link. A
                // single plan shows no header at all.
                uiState.plans.forEachIndexed { planIndex, planForm ->
                    PlanCard(
                        planIndex = planIndex,
                        plan = planForm,
                        showIndex = uiState.plans.size > 1,
                        canEdit = uiState.canEdit,
                        onIntent = viewModel::onIntent,
                    )
                }
            }
            // In read-only mode the whole bottom row is left out, so there is neither save nor
            // delete.
            if (uiState.canEdit) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .navigationBarsPadding()
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Delete appears only when an existing plan is opened as a detail. Otherwise
                    // the save button's weight lets it fill the row alone.
                    if (uiState.isDetailMode && uiState.editingPlanId != null) {
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(43.dp)
                                .clip(RoundedCornerShape(22.dp))
                                .border(1.dp, PinkPrimary, RoundedCornerShape(22.dp))
                                .clickNoEffects(click = { viewModel.onIntent(MedicationScheduleIntent.DeletePlan) }),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(text = "删除计划", color = PinkPrimary, fontSize = 15.sp)
                        }
                    }
                    // Disabling the button while saving stops a second SavePlan until isSaving
                    // clears.
                    PinkRoundButton(
                        text = if (uiState.isSaving) "保存中..." else "保存",
                        onClick = { viewModel.onIntent(MedicationScheduleIntent.SavePlan) },
                        modifier = Modifier.weight(1f),
                        enabled = !uiState.isSaving,
                    )
                }
            }
        }

        // getOrNull means an out-of-range activePlanIndex gives null. The frequency sheet then has
        // nothing selected and the date picker starts at today.
        val activePlan = uiState.plans.getOrNull(uiState.activePlanIndex)
        when (uiState.activeSheet) {
            // Picking an existing drug and adding a new one both send SelectDrug, so the view
            // model handles them the same way.
            MedicationScheduleSheet.DRUG_PICKER -> DrugPickerSheet(
                onDismiss = { viewModel.onIntent(MedicationScheduleIntent.DismissSheet) },
                onDrugSelected = { viewModel.onIntent(MedicationScheduleIntent.SelectDrug(it)) },
                onDrugAdded = { viewModel.onIntent(MedicationScheduleIntent.SelectDrug(it)) },
            )

            MedicationScheduleSheet.FREQUENCY_PICKER -> FrequencySheet(
                options = uiState.frequencyOptions,
                selected = activePlan?.frequency,
                onDismiss = { viewModel.onIntent(MedicationScheduleIntent.DismissSheet) },
                onSelect = { viewModel.onIntent(MedicationScheduleIntent.FrequencySelectedByUser(it)) },
            )

            MedicationScheduleSheet.TIME_PICKER -> {
                // picked starts at the initial time, so confirming without moving the wheel sends
                // that time. The state is remembered only while this branch stays composed.
                var picked by remember { mutableStateOf(uiState.timePickerInitialTime) }
                PickerSheet(
                    title = "服药时刻",
                    onDismiss = { viewModel.onIntent(MedicationScheduleIntent.DismissSheet) },
                    onConfirm = { viewModel.onIntent(MedicationScheduleIntent.TimeSelected(picked)) },
                ) {
                    // The selector highlight is turned off, and every snap overwrites picked.
                    WheelTimePicker(
                        startTime = uiState.timePickerInitialTime,
                        size = DpSize(240.dp, 200.dp),
                        rowCount = 5,
                        textStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium),
                        textColor = TextPrimary,
                        selectorProperties = WheelPickerDefaults.selectorProperties(enabled = false),
                        onSnappedTime = { picked = it },
                    )
                }
            }

            MedicationScheduleSheet.DATE_PICKER -> {
                // today is remembered once per entry into this branch, so the allowed range does
                // not move while the sheet is open.
                val today = remember { Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date }
                // The end date opens at the existing end date, then the start date, then today.
                // The start date opens at the start date, then today.
                val initial = when (uiState.datePickerTarget) {
                    DatePickerTarget.END -> activePlan?.endDate ?: activePlan?.startDate
                    else -> activePlan?.startDate
                } ?: today
                // Keying on initial resets picked when the target date changes, for example after
                // the view model updates the plan.
                var picked by remember(initial) { mutableStateOf(initial) }
                PickerSheet(
                    title = if (uiState.datePickerTarget == DatePickerTarget.END) "结束日期" else "开始日期",
                    onDismiss = { viewModel.onIntent(MedicationScheduleIntent.DismissSheet) },
                    onConfirm = { viewModel.onIntent(MedicationScheduleIntent.DateSelected(picked)) },
                ) {
                    WheelDatePicker(
                        startDate = initial,
                        minDate = LocalDate(today.year - 2, 1, 1),
                        maxDate = today.plus(DatePeriod(years = 5)),
                        size = DpSize(300.dp, 200.dp),
                        rowCount = 5,
                        textStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium),
                        textColor = TextPrimary,
                        selectorProperties = WheelPickerDefaults.selectorProperties(enabled = false),
                        onSnappedDate = { picked = it },
                    )
                }
            }

            MedicationScheduleSheet.UPLOAD_METHOD -> ModalBottomSheet(
                onDismissRequest = { viewModel.onIntent(MedicationScheduleIntent.DismissSheet) },
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                containerColor = Color.White,
                dragHandle = null,
                contentWindowInsets = { WindowInsets.navigationBars },
            ) {
                UploadMethodSelectSheet(
                    onDismiss = { viewModel.onIntent(MedicationScheduleIntent.DismissSheet) },
                    onMethodSelect = { method ->
                        viewModel.onIntent(MedicationScheduleIntent.DismissSheet)
                        pendingUploadMethod = method
                        if (method == "camera" && !cameraPermissionState.isGranted) {
                            // On denial a toast shows and pendingLaunch stays the same, so no
                            // picker opens. On grant the bump triggers the launch effect.
                            cameraPermissionState.requestPermission { granted ->
                                if (granted) pendingLaunch++ else toast("相机权限被拒绝，请在系统设置中开启相机权限")
                            }
                        } else {
                            pendingLaunch++
                        }
                    },
                )
            }

            // A null activeSheet draws no sheet.
            null -> Unit
        }

        // The overlay is drawn last in the Box, so it covers the form and any open sheet while
        // recognition runs.
        if (uiState.isAiRecognizing) {
            AnalyzeFileWithAiLoading()
        }
    }
}

@Composable
private fun ScheduleTopBar(title: String, onBack: () -> Unit) {
    // Content is centred in the Box, so the title stays centred whatever width the back glyph
    // takes.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .statusBarsPadding()
            .height(48.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "‹",
            color = TextPrimary,
            fontSize = 28.sp,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .clickNoEffects(click = onBack)
                .padding(horizontal = 16.dp),
        )
        Text(text = title, color = TextPrimary, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * Every intent sent from here carries planIndex, so the view model knows which plan in
 * uiState.plans to change. When canEdit is false the rows still take taps, but the lambdas send
 * nothing.
 */
@Composable
private fun PlanCard(
    planIndex: Int,
    plan: MedicationPlanFormState,
    showIndex: Boolean,
    canEdit: Boolean,
    onIntent: (MedicationScheduleIntent) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        // The delete link needs more than one plan and edit mode, so the last remaining plan
        // cannot be removed from its card.
        if (showIndex) {
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "用药计划${planIndex + 1}",
                    color = TextPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.weight(1f),
                )
                if (canEdit) {
                    Text(
                        text = "删除",
                        color = PinkPrimary,
                        fontSize = 14.sp,
                        modifier = Modifier.clickNoEffects(click = { onIntent(MedicationScheduleIntent.RemovePlan(planIndex)) }),
                    )
                }
            }
            HorizontalDivider(color = DividerColor, thickness = 0.5.dp)
        }
        FormRow(
            label = "药品",
            value = plan.selectedDrug?.name,
            placeholder = "请选择药品",
            onClick = { if (canEdit) onIntent(MedicationScheduleIntent.OpenDrugPicker(planIndex)) },
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = "每次剂量", color = TextPrimary, fontSize = 15.sp, modifier = Modifier.width(88.dp))
            Spacer(Modifier.weight(1f))
            StepButton("－", enabled = canEdit) { onIntent(MedicationScheduleIntent.DecreaseDosage(planIndex)) }
            // A null dosage shows as empty text, while whole numbers drop their ".0" through
            // formatDose.
            Text(
                text = plan.dosage?.formatDose().orEmpty(),
                color = TextPrimary,
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.width(64.dp),
            )
            StepButton("＋", enabled = canEdit) { onIntent(MedicationScheduleIntent.IncreaseDosage(planIndex)) }
            // The unit comes from the selected drug, so it stays empty until a drug is chosen.
            Text(
                text = plan.selectedDrug?.unit.orEmpty(),
                color = TextSecondary,
                fontSize = 14.sp,
                modifier = Modifier.padding(start = 8.dp),
            )
        }
        HorizontalDivider(color = DividerColor, thickness = 0.5.dp)
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = "用法", color = TextPrimary, fontSize = 15.sp, modifier = Modifier.width(88.dp))
            // Edit mode shows an input that sends every change as UsageChanged. Read-only mode
            // shows the stored text as is.
            if (canEdit) {
                PlainInput(
                    value = plan.usage,
                    placeholder = "如：饭后服用",
                    textAlign = TextAlign.End,
                    onValueChange = { onIntent(MedicationScheduleIntent.UsageChanged(planIndex, it)) },
                    modifier = Modifier.weight(1f),
                )
            } else {
                Text(text = plan.usage, color = TextPrimary, fontSize = 15.sp, textAlign = TextAlign.End, modifier = Modifier.weight(1f))
            }
        }
        HorizontalDivider(color = DividerColor, thickness = 0.5.dp)
        FormRow(
            label = "频次",
            value = plan.frequency.name,
            placeholder = "请选择频次",
            onClick = { if (canEdit) onIntent(MedicationScheduleIntent.OpenFrequencyPicker(planIndex)) },
        )
        Column(modifier = Modifier.fillMaxWidth().padding(vertical = 14.dp)) {
            Text(text = "服药时刻", color = TextPrimary, fontSize = 15.sp)
            Spacer(Modifier.height(10.dp))
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // A null time shows as the "请选择" placeholder with no remove mark. RemoveTime sends
                // the time value itself, while OpenTimePicker sends its index.
                plan.medicationTimes.forEachIndexed { timeIndex, time ->
                    TimeChip(
                        text = time?.formatHourMinute() ?: "请选择",
                        onClick = { if (canEdit) onIntent(MedicationScheduleIntent.OpenTimePicker(planIndex, timeIndex)) },
                        onRemove = if (canEdit && time != null) {
                            { onIntent(MedicationScheduleIntent.RemoveTime(planIndex, time)) }
                        } else {
                            null
                        },
                    )
                }
                if (canEdit) {
                    // A null time index asks the view model to add a new time rather than replace
                    // an existing one.
                    TimeChip(text = "＋ 添加", onClick = { onIntent(MedicationScheduleIntent.OpenTimePicker(planIndex, null)) }, onRemove = null)
                }
            }
        }
        HorizontalDivider(color = DividerColor, thickness = 0.5.dp)
        // Dates show in the ISO form that kotlinx LocalDate.toString produces, and a null date
        // shows the placeholder.
        FormRow(
            label = "开始日期",
            value = plan.startDate?.toString(),
            placeholder = "请选择",
            onClick = { if (canEdit) onIntent(MedicationScheduleIntent.OpenDatePicker(planIndex, DatePickerTarget.START)) },
        )
        FormRow(
            label = "结束日期",
            value = plan.endDate?.toString(),
            placeholder = "请选择",
            onClick = { if (canEdit) onIntent(MedicationScheduleIntent.OpenDatePicker(planIndex, DatePickerTarget.END)) },
            showDivider = false,
        )
    }
}

@Composable
private fun FormRow(label: String, value: String?, placeholder: String, onClick: () -> Unit, showDivider: Boolean = true) {
    // The whole row is the click target, not just the value or arrow.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickNoEffects(click = onClick)
            .padding(vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = label, color = TextPrimary, fontSize = 15.sp, modifier = Modifier.width(88.dp))
        Text(
            text = value?.takeIf { it.isNotBlank() } ?: placeholder,
            color = if (value.isNullOrBlank()) TextSecondary else TextPrimary,
            fontSize = 15.sp,
            textAlign = TextAlign.End,
            modifier = Modifier.weight(1f),
        )
        Text(text = " ›", color = TextSecondary, fontSize = 18.sp)
    }
    if (showDivider) HorizontalDivider(color = DividerColor, thickness = 0.5.dp)
}

@Composable
private fun StepButton(text: String, enabled: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(28.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(if (enabled) Color(0xFFFFEEF2) else Color(0xFFF2F2F2))
            .clickNoEffects(click = { if (enabled) onClick() }),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = text, color = if (enabled) PinkPrimary else TextSecondary, fontSize = 16.sp)
    }
}

@Composable
private fun TimeChip(text: String, onClick: () -> Unit, onRemove: (() -> Unit)?) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(14.dp))
            .background(Color(0xFFFFEEF2))
            .clickNoEffects(click = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = text, color = PinkPrimary, fontSize = 14.sp)
        // The × has its own click target inside the chip. Passing null for onRemove hides it
        // entirely.
        if (onRemove != null) {
            Text(
                text = " ×",
                color = TextSecondary,
                fontSize = 14.sp,
                modifier = Modifier.clickNoEffects(click = onRemove),
            )
        }
    }
}

@Composable
private fun FrequencySheet(
    options: List<MedicationFrequencyOption>,
    selected: MedicationFrequencyOption?,
    onDismiss: () -> Unit,
    onSelect: (MedicationFrequencyOption) -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = Color.White,
        dragHandle = null,
        contentWindowInsets = { WindowInsets.navigationBars },
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            Text(
                text = "选择频次",
                color = TextPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
            )
            options.forEach { option ->
                Text(
                    text = option.name,
                    color = if (option == selected) PinkPrimary else TextPrimary,
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickNoEffects(click = { onSelect(option) })
                        .padding(vertical = 14.dp),
                )
                HorizontalDivider(color = DividerColor, thickness = 0.5.dp)
            }
        }
    }
}

/**
 * 底部选择面板：左取消、中标题、右确定。
 */
@Composable
private fun PickerSheet(
    title: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    content: @Composable () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color.White,
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 18.dp, vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(text = "取消", modifier = Modifier.clickNoEffects(click = onDismiss), color = TextSecondary, fontSize = 16.sp)
                Text(text = title, color = TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                // Confirm does not close the sheet itself. Closing depends on the state change
                // that follows the intent it sends.
                Text(text = "确定", modifier = Modifier.clickNoEffects(click = onConfirm), color = PinkPrimary, fontSize = 16.sp)
            }
            Spacer(Modifier.height(12.dp))
            content()
        }
    }
}

/**
 * A whole value drops its fraction, so 2.0 gives "2", while 1.5 stays "1.5".
 */
private fun Double.formatDose(): String =
    if (this % 1.0 == 0.0) toInt().toString() else toString()

