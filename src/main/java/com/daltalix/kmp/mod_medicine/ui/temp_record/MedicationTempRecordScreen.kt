package com.daltalix.kmp.mod_medicine.ui.temp_record

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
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
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.daltalix.kmp.lib.camera.rememberCameraPermissionState
import com.daltalix.kmp.mod_medicine.ui.widget.DrugPickerSheet
import com.daltalix.kmp.mod_medicine.ui.widget.PrescriptionRecognitionCard
import com.daltalix.kmp.overseas.ui.page.widget.AnalyzeFileWithAiLoading
import com.daltalix.kmp.overseas.ui.page.widget.UploadMethodSelectSheet
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.dismissKeyboardOnTapOutside
import com.daltalix.kmp.overseas.utils.toast.toast
import com.daltalix.kmp.overseas.widget.PinkRoundButton

import dev.darkokoa.datetimewheelpicker.WheelDateTimePicker
import dev.darkokoa.datetimewheelpicker.core.WheelPickerDefaults

import io.github.vinceglb.filekit.dialogs.FileKitCameraFacing
import io.github.vinceglb.filekit.dialogs.FileKitMode
import io.github.vinceglb.filekit.dialogs.FileKitType
import io.github.vinceglb.filekit.dialogs.compose.rememberCameraPickerLauncher
import io.github.vinceglb.filekit.dialogs.compose.rememberFilePickerLauncher

import kotlin.time.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDateTime

import route.LocalNavController
import route.MedicationTempRecord
import route.navigateImagePreview

/**
 * Colours shared by the composables in this file only; the placeholder and hint texts use
 * TextSecondary, and entered values use TextPrimary.
 */
private val PageBg = Color(0xFFF6F7FA)
private val PinkPrimary = Color(0xFFFF406F)
private val CardBg = Color(0xFFFFFFFF)
private val TextPrimary = Color(0xFF333333)
private val TextSecondary = Color(0xFF999999)
private val DividerColor = Color(0xFFEEEEEE)

@Composable
fun MedicationTempRecordScreen(
    viewModel: MedicationTempRecordViewModel,
    route: MedicationTempRecord,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the UI
    // only recomposes from state while it is visible.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current
    val cameraPermissionState = rememberCameraPermissionState()
    // Holds the source chosen in the upload sheet ("camera", "photo" or "pdf"). Only the
    // pendingLaunch effect below reads it.
    var pendingUploadMethod by remember { mutableStateOf<String?>(null) }
    // Incremented to (re)launch the picker for pendingUploadMethod
    var pendingLaunch by remember { mutableIntStateOf(0) }

    // Runs on first composition and again whenever route.selectedDate changes, so the view model
    // is re-initialised for a new date.
    LaunchedEffect(route.selectedDate) {
        viewModel.init(route.selectedDate)
    }

    // Each launcher tags the picked file with the same string the upload sheet uses for that
    // method, so the view model can tell where the file came from.
    val cameraLauncher = rememberCameraPickerLauncher { file ->
        viewModel.onIntent(MedicationTempRecordIntent.PrescriptionFileSelected(file, "camera"))
    }
    val galleryLauncher =
        rememberFilePickerLauncher(type = FileKitType.Image, mode = FileKitMode.Single) { file ->
            viewModel.onIntent(MedicationTempRecordIntent.PrescriptionFileSelected(file, "photo"))
        }
    val pdfLauncher =
        rememberFilePickerLauncher(type = FileKitType.File(listOf("pdf")), mode = FileKitMode.Single) { file ->
            viewModel.onIntent(MedicationTempRecordIntent.PrescriptionFileSelected(file, "pdf"))
        }

    // The effect is keyed on the counter, not on the method, so choosing the same method twice
    // still opens the picker again. On first composition the counter is 0 and the method is null,
    // so no branch matches and nothing opens.
    LaunchedEffect(pendingLaunch) {
        when (pendingUploadMethod) {
            "camera" -> cameraLauncher.launch(cameraFacing = FileKitCameraFacing.Back)
            "photo" -> galleryLauncher.launch()
            "pdf" -> pdfLauncher.launch()
        }
    }

    // A Unit key starts collection once for the life of this composition. The collector receives
    // the nav controller, so it can navigate in response to effects.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect(MedicationTempRecordEffectCollector(navController))
    }

    // Counts as recognized if either URL is non-blank. The preview and the tap handler below
    // prefer ocrPreviewUrl and fall back to ocrImageUrl only when it is null.
    val hasOcrImage = !uiState.ocrPreviewUrl.isNullOrBlank() || !uiState.ocrImageUrl.isNullOrBlank()

    Box(modifier = Modifier.fillMaxSize()) {
        // The scrollable inner column takes the leftover height through weight(1f), which keeps
        // the save button pinned below it rather than scrolling away.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(PageBg)
                .dismissKeyboardOnTapOutside()
                .navigationBarsPadding(),
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 12.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The title and hint text switch between the recognized wording and the prompt
                // wording on hasOcrImage. The action stays visible in both states, so a user can
                // re-upload.
                PrescriptionRecognitionCard(
                    title = if (hasOcrImage) "已识别药品图" else "拍照识别药品",
                    content = if (hasOcrImage) "可核对下方信息后保存" else "拍摄药盒，自动填入药品名与剂量",
                    isRecognized = hasOcrImage,
                    showAction = true,
                    onRecognizeClick = {
                        viewModel.onIntent(MedicationTempRecordIntent.OpenUploadMethodSheet)
                    },
                    previewUrl = uiState.ocrPreviewUrl ?: uiState.ocrImageUrl,
                    onPreviewFile = {
                        val url = uiState.ocrPreviewUrl ?: uiState.ocrImageUrl
                        if (!url.isNullOrBlank()) {
                            // The nav controller is nullable here; if none is provided, tapping
                            // the preview does nothing.
                            navController?.navigateImagePreview(listOf(url))
                        }
                    },
                )

                FormCard(
                    medicineName = uiState.selectedDrug?.name,
                    doseQuantityText = uiState.doseQuantityText,
                    doseUnitName = uiState.doseUnitName,
                    takenDateTimeText = uiState.takenDateTimeText,
                    note = uiState.note,
                    onOpenDrugPicker = { viewModel.onIntent(MedicationTempRecordIntent.OpenDrugPicker) },
                    onDoseChange = { viewModel.onIntent(MedicationTempRecordIntent.UpdateDoseQuantity(it)) },
                    onOpenDateTimePicker = { viewModel.onIntent(MedicationTempRecordIntent.OpenDateTimePicker) },
                    onNoteChange = { viewModel.onIntent(MedicationTempRecordIntent.UpdateNote(it)) },
                )
            }

            // The button is disabled while isSaving is true, so repeated taps cannot send extra
            // Save intents during a save in progress.
            PinkRoundButton(
                text = "保存记录",
                onClick = { viewModel.onIntent(MedicationTempRecordIntent.Save) },
                modifier = Modifier
                    .padding(horizontal = 56.dp, vertical = 10.dp)
                    .clip(RoundedCornerShape(22.dp)),
                enabled = !uiState.isSaving,
            )
        }

        // activeSheet selects at most one of these two sheets at a time. The date-time picker is
        // driven by its own flag, separately from this choice.
        when (uiState.activeSheet) {
            // The sheet is dismissed and the method stored before the counter is bumped. This
            // ensures that by the time the effect reruns, it reads the new method.
            MedicationTempRecordSheet.UPLOAD_METHOD -> UploadMethodSheet(
                onDismiss = { viewModel.onIntent(MedicationTempRecordIntent.DismissSheet) },
                onSelected = { method ->
                    viewModel.onIntent(MedicationTempRecordIntent.DismissSheet)
                    pendingUploadMethod = method
                    if (method == "camera") {
                        // The camera branch launches straight away only when permission is already
                        // held. Otherwise it asks first, bumps the counter only on grant, and
                        // shows a toast on refusal without opening any picker.
                        if (cameraPermissionState.isGranted) {
                            pendingLaunch++
                        } else {
                            cameraPermissionState.requestPermission { granted ->
                                if (granted) {
                                    pendingLaunch++
                                } else {
                                    toast("相机权限被拒绝，请在系统设置中开启相机权限")
                                }
                            }
                        }
                    } else {
                        pendingLaunch++
                    }
                },
            )

            // The selection callback is passed twice, once named and once as the third positional
            // argument. Both forward the same SelectDrug intent.
            MedicationTempRecordSheet.DRUG_PICKER -> DrugPickerSheet(
                onDismiss = { viewModel.onIntent(MedicationTempRecordIntent.DismissSheet) },
                onDrugSelected = { drug ->
                    viewModel.onIntent(MedicationTempRecordIntent.SelectDrug(drug))
                },
                { drug ->
                    viewModel.onIntent(MedicationTempRecordIntent.SelectDrug(drug))
                },
            )
            // A null activeSheet means no upload or drug sheet is shown.
            null -> Unit
        }

        // The picker is seeded with the current takenDateTime. Confirming sends the picked value
        // back as ConfirmDateTime.
        if (uiState.showDateTimePicker) {
            TakenDateTimePickerSheet(
                initial = uiState.takenDateTime,
                onDismiss = { viewModel.onIntent(MedicationTempRecordIntent.DismissDateTimePicker) },
                onConfirm = { viewModel.onIntent(MedicationTempRecordIntent.ConfirmDateTime(it)) },
            )
        }

        // Drawn last in the Box, so the recognition loading overlay sits above the form while
        // isAiRecognizing is true.
        if (uiState.isAiRecognizing) {
            AnalyzeFileWithAiLoading()
        }
    }
}

/**
 * A stateless card: every value it shows comes from its parameters, and each edit or tap is
 * reported through a callback. The four rows are separated by dividers.
 */
@Composable
private fun FormCard(
    medicineName: String?,
    doseQuantityText: String,
    doseUnitName: String,
    takenDateTimeText: String,
    note: String,
    onOpenDrugPicker: () -> Unit,
    onDoseChange: (String) -> Unit,
    onOpenDateTimePicker: () -> Unit,
    onNoteChange: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(CardBg)
            .padding(horizontal = 16.dp),
    ) {
        // A null or blank name shows the grey "select" placeholder instead. Tapping either text
        // opens the drug picker.
        FormRow(label = "药品") {
            Text(
                text = if (medicineName.isNullOrBlank()) "选择药品" else medicineName,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickNoEffects { onOpenDrugPicker() },
                color = if (medicineName.isNullOrBlank()) TextSecondary else TextPrimary,
                fontSize = 15.sp,
                textAlign = TextAlign.End,
            )
        }
        HorizontalDivider(color = DividerColor)
        // A blank unit name falls back to a default unit, so DosageValueText always receives a
        // non-blank unit here and always shows it.
        FormRow(label = "剂量") {
            DosageValueText(
                value = doseQuantityText,
                unit = doseUnitName.ifBlank { "片" },
                onValueChange = onDoseChange,
            )
        }
        HorizontalDivider(color = DividerColor)
        // The text arrives already formatted from state; this row only displays it and opens the
        // picker on tap.
        FormRow(label = "服用时间") {
            Text(
                text = takenDateTimeText,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickNoEffects { onOpenDateTimePicker() },
                color = TextPrimary,
                fontSize = 15.sp,
                textAlign = TextAlign.End,
            )
        }
        HorizontalDivider(color = DividerColor)
        Column(modifier = Modifier.fillMaxWidth().padding(vertical = 14.dp)) {
            Text(text = "备注", color = TextPrimary, fontSize = 15.sp)
            Spacer(Modifier.height(10.dp))
            // The note field has a fixed 88dp height and is not single-line, so longer notes wrap
            // inside the box.
            BasicTextField(
                value = note,
                onValueChange = onNoteChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(88.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(0xFFF8F8F8))
                    .padding(12.dp),
                textStyle = LocalTextStyle.current.copy(
                    color = TextPrimary,
                    fontSize = 14.sp,
                ),
                cursorBrush = SolidColor(PinkPrimary),
                decorationBox = { inner ->
                    Box(contentAlignment = Alignment.TopStart) {
                        // The hint is drawn in the same top-start Box as the inner field, only
                        // while the note is blank, so it never overlaps typed text.
                        if (note.isBlank()) {
                            Text(
                                text = "可填写",
                                color = TextSecondary,
                                fontSize = 14.sp,
                            )
                        }
                        inner()
                    }
                },
            )
        }
    }
}

/**
 * Lays out a row with a fixed 88dp label on the left; the content box takes the remaining width
 * and is right-aligned.
 */
@Composable
private fun FormRow(
    label: String,
    content: @Composable () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            modifier = Modifier.width(88.dp),
            color = TextPrimary,
            fontSize = 15.sp,
        )
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
            content()
        }
    }
}

/**
 * Keeps its own TextFieldValue so it can control the cursor position, while the plain String value
 * stays the source of truth held by the caller.
 */
@Composable
private fun DosageValueText(
    value: String,
    unit: String,
    onValueChange: (String) -> Unit,
) {
    // Remembered without a key, so value only seeds the first composition; later outside changes
    // arrive through the effect below.
    var fieldValue by remember {
        mutableStateOf(TextFieldValue(text = value, selection = TextRange(value.length)))
    }
    // Replaces the field only when the incoming text differs. The user's own edits are already
    // echoed into fieldValue, so they match and do not reset the field mid-typing.
    LaunchedEffect(value) {
        if (value != fieldValue.text) {
            fieldValue = TextFieldValue(text = value, selection = TextRange(value.length))
        }
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Every edit is filtered before it is stored and reported, and the cursor is forced to the
        // end. For example, typing "1.25" leaves "1.2", and a letter typed into "3" leaves "3".
        BasicTextField(
            value = fieldValue,
            onValueChange = {
                val safeValue = toDosageInput(it.text)
                fieldValue = TextFieldValue(
                    text = safeValue,
                    selection = TextRange(safeValue.length),
                )
                onValueChange(safeValue)
            },
            modifier = Modifier
                .width(72.dp)
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        // Gaining focus moves the caret to the end of the current text, matching
                        // where edits always leave it.
                        fieldValue = fieldValue.copy(selection = TextRange(fieldValue.text.length))
                    }
                },
            textStyle = LocalTextStyle.current.copy(
                color = TextPrimary,
                fontSize = 14.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                textAlign = TextAlign.End,
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true,
            cursorBrush = SolidColor(PinkPrimary),
            decorationBox = { innerTextField -> innerTextField() },
        )
        // The unit and its spacer are skipped when the unit is blank. FormCard never passes a
        // blank unit, because it substitutes a default first.
        if (unit.isNotBlank()) {
            Spacer(Modifier.width(12.dp))
            Text(
                text = unit,
                color = TextPrimary,
                fontSize = 14.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

// Keeps digits with at most one decimal place; a leading '.' becomes "0."
private fun toDosageInput(input: String): String {
    // Tracks whether a dot has been seen and how many digits follow it. Characters that match no
    // branch are dropped. Empty input returns "".
    val builder = StringBuilder()
    var hasDot = false
    var decimalDigits = 0
    for (char in input) {
        when {
            // Before the dot, digits are unlimited and leading zeros are kept, so "007" stays
            // "007". Char.isDigit also accepts non-ASCII Unicode digits.
            char.isDigit() && !hasDot -> builder.append(char)
            // After the dot, only the first digit is kept. Trace "..5a3": the first '.' gives
            // "0.", the second '.' is ignored, '5' gives "0.5", and 'a' and '3' are dropped,
            // leaving "0.5".
            char.isDigit() && decimalDigits < 1 -> {
                builder.append(char)
                decimalDigits++
            }

            // Only the first dot is kept. A dot arriving with nothing before it gets a '0'
            // prepended, so "." becomes "0.".
            char == '.' && !hasDot -> {
                if (builder.isEmpty()) builder.append('0')
                builder.append(char)
                hasDot = true
            }
        }
    }
    return builder.toString()
}

/**
 * Wraps the shared upload-method chooser in a modal sheet with no drag handle. Both the
 * outside-dismiss request and the chooser's own dismiss call the same onDismiss, and the chosen
 * method string is passed on unchanged.
 */
@Composable
private fun UploadMethodSheet(
    onDismiss: () -> Unit,
    onSelected: (String) -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = Color.White,
        dragHandle = null,
        contentWindowInsets = { WindowInsets.navigationBars },
    ) {
        UploadMethodSelectSheet(
            onDismiss = onDismiss,
            onMethodSelect = onSelected,
        )
    }
}

/**
 * Shows a wheel picker for the time taken, bounded below by midnight of the same calendar day one
 * year earlier and above by the moment the sheet was composed. Nothing is reported until "confirm"
 * is tapped; "cancel" and outside dismissal only call onDismiss.
 */
@Composable
private fun TakenDateTimePickerSheet(
    initial: LocalDateTime,
    onDismiss: () -> Unit,
    onConfirm: (LocalDateTime) -> Unit,
) {
    // Remembered once for this sheet's composition, so the upper bound stays at the opening time
    // and does not advance while the sheet is open.
    val now = remember {
        Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
    }
    // Subtracts one calendar year from today's date and sets the time to 00:00, so the lower bound
    // is always the start of that earlier day.
    val minDateTime = remember(now) {
        val lastYear = now.date.minus(1, DateTimeUnit.YEAR)
        LocalDateTime(
            year = lastYear.year,
            month = lastYear.monthNumber,
            day = lastYear.dayOfMonth,
            hour = 0,
            minute = 0,
        )
    }
    // Keyed on initial so a new initial value resets the selection. An out-of-range initial is
    // clamped; for instance, a future time opens the picker at now.
    var pickerValue by remember(initial) { mutableStateOf(initial.coerceIn(minDateTime, now)) }
    // skipPartiallyExpanded makes the sheet open fully rather than stopping at half height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The sheet's own window insets are zeroed; the inner column applies navigationBarsPadding
    // instead, so the bottom spacing is set only there.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color.White,
        dragHandle = null,
        contentWindowInsets = { WindowInsets(left = 0, top = 0, right = 0, bottom = 0) },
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
                Text(
                    text = "取消",
                    modifier = Modifier.clickNoEffects { onDismiss() },
                    color = TextSecondary,
                    fontSize = 16.sp,
                )
                Text(
                    text = "服用时间",
                    color = TextPrimary,
                    fontSize = 16.sp,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                )
                // Confirms with the last snapped wheel value, which is the clamped initial value
                // if the wheels were never moved.
                Text(
                    text = "确定",
                    modifier = Modifier.clickNoEffects { onConfirm(pickerValue) },
                    color = PinkPrimary,
                    fontSize = 16.sp,
                )
            }
            Spacer(Modifier.height(12.dp))
            // The same min and max bounds used for clamping are passed to the wheels, and every
            // snap overwrites pickerValue.
            WheelDateTimePicker(
                startDateTime = pickerValue,
                minDateTime = minDateTime,
                maxDateTime = now,
                size = DpSize(340.dp, 220.dp),
                rowCount = 5,
                textStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium),
                textColor = TextPrimary,
                selectorProperties = WheelPickerDefaults.selectorProperties(
                    enabled = false,
                ),
                onSnappedDateTime = { pickerValue = it },
            )
        }
    }
}

/**
 * Clamps using LocalDateTime's natural ordering. The min check runs first, so if min were later
 * than max the result would be min.
 */
private fun LocalDateTime.coerceIn(
    min: LocalDateTime,
    max: LocalDateTime,
): LocalDateTime = when {
    this < min -> min
    this > max -> max
    else -> this
}
