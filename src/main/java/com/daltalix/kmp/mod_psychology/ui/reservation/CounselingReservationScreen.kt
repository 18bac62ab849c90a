/*
 * Builds a counseling booking screen in Compose that reads its state from the view model's uiState
 * flow and sends every user action back as a CounselingReservationIntent through onIntent. One-off
 * side effects are collected once in a LaunchedEffect by a collector that gets the view model, the
 * navigation controller and the emotion panel dialog state. The body scrolls, and holds the agent
 * assistant entry, the date and time chips and the counselor list. The consent row and submit
 * button stay pinned below it. Sheets and dialogs are drawn last in the outer Box so they sit
 * above the page, and each one's visibility comes from a uiState flag.
 */
package com.daltalix.kmp.mod_psychology.ui.reservation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import coil3.compose.AsyncImage

import com.daltalix.kmp.ai.ui.dialog.EmotionPanelDialog
import com.daltalix.kmp.ai.ui.dialog.ManualRecordMoodDialog
import com.daltalix.kmp.ai.ui.dialog.RecordMoodTypeSelectDialog
import com.daltalix.kmp.ai.ui.dialog.rememberEmotionPanelDialogUiState
import com.daltalix.kmp.mod_psychology.ui.reservation.widget.AgentAssistantModule
import com.daltalix.kmp.mod_psychology.ui.reservation.widget.CounselingConsentDialog
import com.daltalix.kmp.mod_psychology.ui.reservation.widget.CounselingDateSheet
import com.daltalix.kmp.mod_psychology.ui.reservation.widget.CounselingTimeSheet
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.IcCalendarCheck
import com.daltalix.kmp.overseas.ui.page.widget.IcClock
import com.daltalix.kmp.overseas.widget.GradientIndicatorBar
import com.daltalix.kmp.overseas.widget.PinkRoundButton

import route.LocalNavController

@Composable
fun CounselingReservationScreen(viewModel: CounselingReservationViewModel) {
    val navController = LocalNavController.current
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED by
    // default, so state changes made in the background show on return.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // This one remembered instance is passed both to the side-effect collector and to
    // EmotionPanelDialog below, so the collector can drive the same dialog the user sees.
    val state = rememberEmotionPanelDialogUiState()

    // Keyed on Unit, the effect starts once when the screen enters composition and is cancelled
    // when it leaves, so recomposition does not restart collection. The navController and state
    // captured here are the ones from that first composition.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect(
            CounselingReservationSideEffectCollector(
                viewModel = viewModel,
                navController = navController,
                emotionPanelDialogUiState = state
            )
        )
    }

    // Children of the Box stack in order, so the sheets and dialogs declared after the Column are
    // drawn on top of the page content.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
        ) {
            // weight(1f) gives this column all height left after the bottom column, so only this
            // part scrolls and the bottom controls stay visible.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // The lambda forwards whatever value AgentAssistantModule passes to onEntryClick
                // into ClickAgentEntry unchanged.
                AgentAssistantModule(
                    onEntryClick = { viewModel.onIntent(CounselingReservationIntent.ClickAgentEntry(it)) }
                )
                ReservationSection(
                    title = "选择预约时间"
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(14.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // With no selected date the chip shows empty text but stays clickable and
                        // can still open the date sheet.
                        SelectChip(
                            text = uiState.selectedDate?.dateText.orEmpty(),
                            icon = IcCalendarCheck,
                            onClick = { viewModel.onIntent(CounselingReservationIntent.ShowDateSheet) },
                            modifier = Modifier.weight(1f)
                        )
                        SelectChip(
                            text = uiState.selectedTime,
                            icon = IcClock,
                            onClick = { viewModel.onIntent(CounselingReservationIntent.ShowTimeSheet) },
                            modifier = Modifier.weight(1f)
                        )
                    }
                }

                ReservationSection(
                    title = "选择心理咨询师"
                ) {
                    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        // An item counts as selected when its doctorId equals selectedDoctorId. If
                        // none match, no row shows selected, and if several rows share that id,
                        // all of them do.
                        uiState.doctorList.forEach { item ->
                            CounselorSelectItem(
                                item = item,
                                selected = item.doctorId == uiState.selectedDoctorId,
                                onClick = {
                                    viewModel.onIntent(
                                        CounselingReservationIntent.SelectDoctor(item)
                                    )
                                }
                            )
                        }
                    }
                }
            }

            // navigationBarsPadding and imePadding push the agreement row and button above the
            // system navigation bar and the on-screen keyboard.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .imePadding()
                    .padding(top = 12.dp, bottom = 12.dp)

            ) {
                // The checkbox holds no state of its own. isChecked comes from the view model, and
                // a tap only sends ToggleICFChecked, so the box changes once uiState changes.
                CounselingAgreementRow(
                    isChecked = uiState.isICFChecked,
                    onCheckedChange = { viewModel.onIntent(CounselingReservationIntent.ToggleICFChecked) },
                    onAgreementClick = { viewModel.onIntent(CounselingReservationIntent.ClickCounselingAgreement) }
                )
                Spacer(modifier = Modifier.height(12.dp))
                // Whether the button can be pressed is decided entirely by the view model through
                // isSubmitEnabled.
                PinkRoundButton(
                    text = "确认预约",
                    onClick = { viewModel.onIntent(CounselingReservationIntent.SubmitReservation) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp)
                        .height(43.dp),
                    enabled = uiState.isSubmitEnabled
                )
            }
        }

        if (uiState.showDateSheet) {
            // The sheet needs a non-null selected date. If showDateSheet is true while
            // selectedDate is null, nothing is drawn.
            uiState.selectedDate?.let { selectedDate ->
                CounselingDateSheet(
                    dates = uiState.availableDates,
                    selectedDate = selectedDate,
                    onDismissRequest = { viewModel.onIntent(CounselingReservationIntent.DismissDateSheet) },
                    onConfirm = {
                        viewModel.onIntent(CounselingReservationIntent.SelectDate(it))
                    }
                )
            }
        }

        // Unlike the date sheet there is no null guard here, since selectedTime is passed as a
        // plain String.
        if (uiState.showTimeSheet) {
            CounselingTimeSheet(
                times = uiState.availableTimes,
                selectedTime = uiState.selectedTime,
                onDismissRequest = { viewModel.onIntent(CounselingReservationIntent.DismissTimeSheet) },
                onConfirm = { viewModel.onIntent(CounselingReservationIntent.SelectTime(it)) }
            )
        }

        // The consent dialog is composed on every pass and shown through its show flag. Its
        // consent link sends the same ClickCounselingAgreement intent as the link in the agreement
        // row.
        CounselingConsentDialog(
            show = uiState.showConsentDialog,
            onClickConsent = { viewModel.onIntent(CounselingReservationIntent.ClickCounselingAgreement) },
            onDismissRequest = { viewModel.onIntent(CounselingReservationIntent.DismissConsentDialog) },
            onAgree = { viewModel.onIntent(CounselingReservationIntent.AgreeConsent) }
        )

        // Picking a type leads to one of two paths. Voice sends ShowVoiceRecordDialog and manual
        // sends ShowManualRecordMoodDialog, and the view model decides which flags change.
        RecordMoodTypeSelectDialog(
            visible = uiState.showMoodTypeSelectDialog,
            onDismissRequest = { viewModel.onIntent(CounselingReservationIntent.DismissMoodTypeSelectDialog) },
            onVoiceClick = {
                viewModel.onIntent(CounselingReservationIntent.ShowVoiceRecordDialog)
            },
            onManualClick = {
                viewModel.onIntent(CounselingReservationIntent.ShowManualRecordMoodDialog)
            }
        )

        // The six values from the manual dialog are passed to SaveMoodDiaryManually positionally,
        // in the same order as the onSaveClick parameters.
        ManualRecordMoodDialog(
            visible = uiState.showManualRecordMoodDialog,
            onDismissRequest = { viewModel.onIntent(CounselingReservationIntent.DismissManualRecordMoodDialog) },
            onSaveClick = { emotion, emotionLabel, moodType, momentFeeling, emotionImageType, recordTime ->
                viewModel.onIntent(
                    CounselingReservationIntent.SaveMoodDiaryManually(
                        emotion,
                        emotionLabel,
                        moodType,
                        momentFeeling,
                        emotionImageType,
                        recordTime
                    )
                )
            }
        )

        // This uses the same state instance that the side-effect collector receives, and the
        // recorded file data and duration go straight into SaveMoodDiaryByVoice.
        EmotionPanelDialog(
            visible = uiState.showVoiceRecordDialog,
            uiState = state,
            onDismissRequest = {
                viewModel.onIntent(CounselingReservationIntent.DismissVoiceRecordDialog)
            },
            onRecordSuccess = { fileData, duration ->
                viewModel.onIntent(
                    CounselingReservationIntent.SaveMoodDiaryByVoice(
                        fileData,
                        duration
                    )
                )
            }
        )
    }
}

/**
 * Draws a header made of the gradient bar and the title, then the caller's content 16dp below it.
 */
@Composable
private fun ReservationSection(
    title: String,
    content: @Composable () -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            GradientIndicatorBar()
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = title,
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
        content()
    }
}

/**
 * The text has weight(1f), so it takes the width left between the leading icon and the trailing
 * arrow, keeping the arrow at the end edge. Padding comes after the click modifier, so the padded
 * area is also clickable.
 */
@Composable
private fun SelectChip(
    text: String,
    icon: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // One shape is shared by clip and border so the background and the outline follow the same
    // 12dp corners.
    val chipShape = RoundedCornerShape(12.dp)
    Row(
        modifier = modifier
            .clip(chipShape)
            .background(Color.White)
            .border(1.dp, Color(0xFFD8D8D8), chipShape)
            .clickNoEffects { onClick() }
            .padding(horizontal = 14.dp, vertical = 13.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color(0xFF666666)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = Color(0xFF333333),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        Icon(
            imageVector = Icons.Default.KeyboardArrowDown,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color(0xFF8F8F8F)
        )
    }
}

/**
 * Renders one counselor row with an avatar, name, optional subtitle and tags, and a selection
 * indicator, followed by a divider line.
 */
@Composable
private fun CounselorSelectItem(
    item: CounselorItem,
    selected: Boolean,
    onClick: () -> Unit
) {
    val itemShape = RoundedCornerShape(12.dp)
    val subtitle = buildCounselorSubtitle(item)

    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(itemShape)
                .clickNoEffects { onClick() }
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 999dp corner radius is larger than half of 60dp, so the box and the image are
            // clipped to a circle. The pink background shows wherever the image draws nothing.
            Box(
                modifier = Modifier
                    .size(60.dp)
                    .clip(RoundedCornerShape(999.dp))
                    .background(Color(0xFFFFF1F5)),
                contentAlignment = Alignment.Center
            ) {
                AsyncImage(
                    model = item.imageUrl,
                    contentDescription = item.name,
                    modifier = Modifier
                        .size(60.dp)
                        .clip(RoundedCornerShape(999.dp)),
                    contentScale = ContentScale.Crop
                )
            }

            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Text(
                    text = item.name,
                    color = Color(0xFF333333),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
                // The subtitle is empty only when both job and workYear are blank, and in that
                // case the line is left out entirely.
                if (subtitle.isNotBlank()) {
                    Text(
                        text = subtitle,
                        color = Color(0xFF666666),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                // Tags are drawn only when the list is non-null and non-empty. FlowRow wraps them
                // onto new lines with 7dp gaps in both directions.
                if (item.tagList.isNullOrEmpty().not()) {
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(7.dp),
                        verticalArrangement = Arrangement.spacedBy(7.dp)
                    ) {
                        item.tagList.forEach { tag ->
                            CounselorTag(tag)
                        }
                    }
                }
            }

            // The 14dp spacer keeps the indicator apart from the text column, which takes the
            // remaining width through weight(1f).
            Spacer(modifier = Modifier.width(14.dp))
            CounselorSelectionIndicator(selected = selected)
        }

        // A 1dp divider inset by 16dp on both sides is drawn under every row, including the last
        // one.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(1.dp)
                .background(Color(0xFFEFEFEF))
        )
    }
}

/**
 * When selected, the circle is filled and outlined in pink with a white check. Otherwise it is a
 * transparent circle with a grey outline.
 */
@Composable
private fun CounselorSelectionIndicator(selected: Boolean) {
    val shape = RoundedCornerShape(999.dp)
    Box(
        modifier = Modifier
            .size(18.dp)
            .clip(shape)
            .background(
                color = if (selected) Color(0xFFFF6B95) else Color.Transparent
            )
            .border(
                width = 1.dp,
                color = if (selected) Color(0xFFFF6B95) else Color(0xFFD9D9D9),
                shape = shape
            ),
        contentAlignment = Alignment.Center
    ) {
        if (selected) {
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = Color.White
            )
        }
    }
}

/**
 * The border and the background share the same 5dp shape, and the padding is applied after them so
 * the text sits inside the outline.
 */
@Composable
private fun CounselorTag(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .border(1.dp, Color(0xFFFFAAC2), RoundedCornerShape(5.dp))
            .background(Color.White, RoundedCornerShape(5.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = Color(0xFFFF5687),
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium
    )
}

/**
 * Only the agreement title is clickable as a link. The leading text is not, and tapping the
 * checkbox toggles consent.
 */
@Composable
private fun CounselingAgreementRow(
    isChecked: Boolean,
    onCheckedChange: () -> Unit,
    onAgreementClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ConsentCheckBox(
            checked = isChecked,
            onClick = onCheckedChange
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = "我已阅读并同意",
            color = Color(0xFF333333),
            fontSize = 12.sp
        )
        // Tapping the title sends ClickCounselingAgreement, which is separate from toggling the
        // checkbox.
        Text(
            text = "《示例健康心理咨询知情同意书》",
            modifier = Modifier.clickNoEffects { onAgreementClick() },
            color = Color(0xFFFF406F),
            fontSize = 12.sp
        )
    }
}

/**
 * The outer 24dp box takes the tap, while the drawn circle is only 18dp, so the touch area is
 * larger than the visible checkbox.
 */
@Composable
private fun ConsentCheckBox(
    checked: Boolean,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(999.dp)
    val selectedColor = Color(0xFFFF406F)
    Box(
        modifier = Modifier
            .size(24.dp)
            .clickNoEffects { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .size(18.dp)
                .clip(shape)
                .background(
                    color = if (checked) selectedColor else Color.Transparent
                )
                .border(
                    width = 1.dp,
                    color = if (checked) selectedColor else Color(0xFFD9D9D9),
                    shape = shape
                ),
            contentAlignment = Alignment.Center
        ) {
            if (checked) {
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = Color.White
                )
            }
        }
    }
}

/**
 * Joins job and workYear, leaving out blank parts. For example, job "A" with workYear "5" gives "A
 * · 5", job "A" with a blank workYear gives "A", and both blank give "". Because isBlank is used,
 * whitespace-only values count as missing.
 */
private fun buildCounselorSubtitle(item: CounselorItem): String {
    return when {
        item.job.isBlank() && item.workYear.isBlank() -> ""
        item.job.isBlank() -> item.workYear
        item.workYear.isBlank() -> item.job
        else -> "${item.job} · ${item.workYear}"
    }
}
