/*
 * Renders record details as a view of RecordDetailsViewModel. It reads uiState, draws the
 * thumbnails, the selected image and an editable form for the current report, and turns each tap
 * or edit into a RecordDetailsIntent sent to onIntent. Selection, sheet visibility and saving all
 * live in the view model, so the check time and report type sheets open only when uiState says so,
 * and their dismissals go back as intents. Side effects are collected once and handled with the
 * navigation controller. The private rows and the date sheet hold no state except the date the
 * wheel shows until it is confirmed.
 */
package com.daltalix.kmp.mod_health.ui.record_details

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.widget.PinkRoundButton
import dev.darkokoa.datetimewheelpicker.WheelDatePicker
import dev.darkokoa.datetimewheelpicker.core.WheelPickerDefaults
import kotlin.time.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import route.LocalNavController

/**
 * Pink marks the primary actions and, in thumbnails, the selected border.
 */
private val PinkPrimary = Color(0xFFFF406F)
private val TextPrimary = Color(0xFF333333)
private val TextSecondary = Color(0xFF999999)
private val DividerColor = Color(0xFFEEEEEE)

/**
 * 资料识别结果页：上方为各文件缩略图，选中后核对、修改该份报告的识别内容，最后一并保存。
 */
@Composable
fun RecordDetailsScreen(viewModel: RecordDetailsViewModel) {
    // Collection pauses when the lifecycle drops below started, and each new state recomposes the
    // screen.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current

    // Keyed on Unit, so side effects are collected for as long as the screen is composed and the
    // collection is not restarted on recomposition.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect(RecordDetailsEffectCollector<Unit>(navController))
    }

    // All form rows and both sheets read this one report.
    val report = uiState.currentMedicalReport
    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF1F3F5))) {
        // Taking the remaining height with weight keeps the save button fixed below while only
        // this part scrolls.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
        ) {
            LazyRow(
                modifier = Modifier.fillMaxWidth().background(Color.White),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Keys join position and originalUri, so thumbnail index 2 with uri u gets "2_u"
                // and two copies of one file stay distinct. The cast expects every entry to be a
                // RecordImage.
                items(
                    count = uiState.images.size,
                    key = CombinedCardSectionItemKey({ index, item -> "${index}_${(item as RecordImage).originalUri}" }, uiState.images),
                    contentType = CombinedCardSectionItemType(uiState.images),
                ) { index ->
                    CombinedCardSectionItemContent(
                        items = uiState.images,
                        selectedImageIndex = uiState.selectedImageIndex,
                        medicalReports = uiState.medicalReports,
                        onSelectImage = viewModel::onIntent,
                        onDeleteImage = viewModel::onIntent,
                    )(this, index)
                }
            }
            // The larger preview shows only while a selected image URI exists; tapping it asks the
            // view model to open a preview.
            uiState.selectedImageUri?.let { uri ->
                AsyncImage(
                    model = uri,
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                        .background(Color.White)
                        .clickNoEffects(click = { viewModel.onIntent(RecordDetailsIntent.PreviewSelectedImage) }),
                )
            }
            // Shown only for a report flagged isUnrecognized; the form below stays visible and
            // editable.
            if (report.isUnrecognized) {
                Text(
                    text = "该资料未识别出报告内容，保存时将跳过",
                    color = PinkPrimary,
                    fontSize = 13.sp,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                )
            }
            Column(
                modifier = Modifier
                    .padding(12.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.White)
                    .padding(horizontal = 16.dp),
            ) {
                // Time and type are picked in sheets. The text rows below send UpdateField with 2
                // to 6, so these numbers must match the field order the view model expects.
                SelectRow("报告时间", report.checkTime) { viewModel.onIntent(RecordDetailsIntent.OpenCheckTimeSheet) }
                SelectRow("报告类型", report.reportTypeName) { viewModel.onIntent(RecordDetailsIntent.OpenReportTypeSheet) }
                InputRow("报告名称", report.reportName) { viewModel.onIntent(RecordDetailsIntent.UpdateField(2, it)) }
                InputRow("就诊医院", report.hospital) { viewModel.onIntent(RecordDetailsIntent.UpdateField(3, it)) }
                InputRow("检查项目", report.examinationItem) { viewModel.onIntent(RecordDetailsIntent.UpdateField(4, it)) }
                InputRow("诊断结果", report.diagnosisResult) { viewModel.onIntent(RecordDetailsIntent.UpdateField(5, it)) }
                InputRow("医生建议", report.doctorAdvice, showDivider = false) {
                    viewModel.onIntent(RecordDetailsIntent.UpdateField(6, it))
                }
            }
        }
        // Enablement comes only from isSaveEnabled, and the label switches to the saving text
        // while isSaving is true.
        PinkRoundButton(
            text = if (uiState.isSaving) "保存中..." else "保存",
            onClick = { viewModel.onIntent(RecordDetailsIntent.Save) },
            modifier = Modifier
                .navigationBarsPadding()
                .padding(horizontal = 56.dp, vertical = 10.dp),
            enabled = uiState.isSaveEnabled,
        )
    }

    // The sheet starts from the report's current time and reports both cancel and confirm as
    // intents, leaving the flag to the view model.
    if (uiState.showCheckTimeSheet) {
        CheckTimeSheet(
            initial = report.checkTime,
            onDismiss = { viewModel.onIntent(RecordDetailsIntent.DismissCheckTimeSheet) },
            onConfirm = { viewModel.onIntent(RecordDetailsIntent.ConfirmCheckTime(it)) },
        )
    }
    if (uiState.showReportTypeSheet) {
        // With no sheet state passed, this sheet uses the default one; dismissing it by swipe or
        // by an outside tap sends DismissReportTypeSheet.
        ModalBottomSheet(
            onDismissRequest = { viewModel.onIntent(RecordDetailsIntent.DismissReportTypeSheet) },
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            containerColor = Color.White,
            dragHandle = null,
            contentWindowInsets = { WindowInsets.navigationBars },
        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                Text(
                    text = "报告类型",
                    color = TextPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                )
                // Each option is highlighted when its value equals the report's reportType, and a
                // tap sends that value with ConfirmReportType.
                uiState.reportTypeOptions.forEach { option ->
                    Text(
                        text = option.name,
                        color = if (option.value == report.reportType) PinkPrimary else TextPrimary,
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickNoEffects(click = { viewModel.onIntent(RecordDetailsIntent.ConfirmReportType(option.value)) })
                            .padding(vertical = 14.dp),
                    )
                    // A thin divider follows every option, including the last.
                    HorizontalDivider(color = DividerColor, thickness = 0.5.dp)
                }
            }
        }
    }
}

/**
 * 一个文件的缩略图：选中时描边，识别失败时标红，右上角可删除。
 */
@Composable
internal fun ThumbnailItem(
    imageRes: String,
    name: String,
    selected: Boolean,
    verifyFailed: Boolean,
    onSelect: () -> Unit,
    onDelete: () -> Unit,
) {
    // A fixed 72dp column holds the 64dp thumbnail and an optional one-line caption.
    Column(
        modifier = Modifier.width(72.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box {
            AsyncImage(
                model = imageRes,
                contentDescription = name,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(64.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .border(
                        width = if (selected) 2.dp else 1.dp,
                        color = when {
                            // A failed verification overrides selection, so a selected failed file
                            // shows a 2dp red border.
                            verifyFailed -> Color(0xFFFC524D)
                            selected -> PinkPrimary
                            else -> DividerColor
                        },
                        shape = RoundedCornerShape(8.dp),
                    )
                    .background(Color(0xFFF6F7FA))
                    .clickNoEffects(click = onSelect),
            )
            // Declared after the image inside the same Box, the 20dp delete target draws on top at
            // the top right and takes the taps there.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(20.dp)
                    .clickNoEffects(click = onDelete),
                contentAlignment = Alignment.Center,
            ) {
                ComposableSingletonsRecordDetailsScreen.lambda_3()
            }
        }
        // A blank name leaves out the caption entirely.
        if (name.isNotBlank()) {
            Text(
                text = name,
                color = TextSecondary,
                fontSize = 11.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(top = 4.dp),
            )
        }
    }
}

/**
 * The whole row is the tap target. A blank value shows 请选择 in gray, and each row ends with a
 * divider.
 */
@Composable
private fun SelectRow(label: String, value: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickNoEffects(click = onClick)
            .padding(vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Labels get a fixed 80dp width so the values line up across rows.
        Text(text = label, color = TextPrimary, fontSize = 15.sp, modifier = Modifier.width(80.dp))
        Text(
            text = value.ifBlank { "请选择" },
            color = if (value.isBlank()) TextSecondary else TextPrimary,
            fontSize = 15.sp,
            textAlign = TextAlign.End,
            modifier = Modifier.weight(1f),
        )
        Text(text = " ›", color = TextSecondary, fontSize = 18.sp)
    }
    HorizontalDivider(color = DividerColor, thickness = 0.5.dp)
}

/**
 * The field is controlled: it shows only what value holds, so typing takes effect only after the
 * caller feeds the change back.
 */
@Composable
private fun InputRow(label: String, value: String, showDivider: Boolean = true, onValueChange: (String) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 14.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Text(text = label, color = TextPrimary, fontSize = 15.sp, modifier = Modifier.width(80.dp))
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopEnd) {
            // The placeholder is drawn first, under the empty field, and both are aligned to the
            // right.
            if (value.isEmpty()) {
                Text(text = "请输入", color = TextSecondary, fontSize = 15.sp)
            }
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                textStyle = TextStyle(color = TextPrimary, fontSize = 15.sp, textAlign = TextAlign.End),
                cursorBrush = SolidColor(PinkPrimary),
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
    // The last row passes false so that no divider sits at the bottom of the card.
    if (showDivider) HorizontalDivider(color = DividerColor, thickness = 0.5.dp)
}

@Composable
private fun CheckTimeSheet(initial: String, onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    // Today's date is taken once each time the sheet enters composition, in the device's time
    // zone.
    val today = remember { Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date }
    val start = remember(initial) {
        // Keeps the part before the first space and parses it as a date. A value that fails to
        // parse, or that lies after today, falls back to today; for example, a future date starts
        // the wheel on today.
        runCatching { LocalDate.parse(initial.substringBefore(" ")) }.getOrNull()?.takeIf { it <= today } ?: today
    }
    // Reset whenever start changes and updated as the wheel snaps, so Confirm sends the last
    // snapped date.
    var picked by remember(start) { mutableStateOf(start) }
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
                // Cancel calls onDismiss directly and discards the wheel's date.
                Text(text = "取消", modifier = Modifier.clickNoEffects(click = onDismiss), color = TextSecondary, fontSize = 16.sp)
                Text(text = "报告时间", color = TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                // LocalDate.toString gives ISO yyyy-MM-dd, which is the form passed to onConfirm.
                Text(
                    text = "确定",
                    modifier = Modifier.clickNoEffects(click = { onConfirm(picked.toString()) }),
                    color = PinkPrimary,
                    fontSize = 16.sp,
                )
            }
            Spacer(Modifier.height(12.dp))
            // The range runs from January 1 five years before today's year up to today, so future
            // dates cannot be picked.
            WheelDatePicker(
                startDate = start,
                minDate = LocalDate(today.year - 5, 1, 1),
                maxDate = today,
                size = DpSize(300.dp, 200.dp),
                rowCount = 5,
                textStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium),
                textColor = TextPrimary,
                selectorProperties = WheelPickerDefaults.selectorProperties(enabled = false),
                onSnappedDate = { picked = it },
            )
        }
    }
}
