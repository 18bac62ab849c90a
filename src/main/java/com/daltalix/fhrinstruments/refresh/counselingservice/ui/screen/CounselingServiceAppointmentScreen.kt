/*
 * Renders a counseling-appointment booking screen: a date/time picker row, a selectable list of
 * doctors, and a bottom bar with a consent checkbox and a confirm button.
 * CounselingServiceAppointmentScreen collects the view model's uiState and isICFCheck flows and
 * passes plain values and callbacks down to private composables. No composable here changes doctor
 * selection, date or time itself; taps are forwarded to the caller's lambdas, and the new state
 * returns through uiState. The one direct write is the consent toggle, which flips
 * viewModel.isICFCheck.
 */
package com.daltalix.fhrinstruments.refresh.counselingservice.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.daltalix.common.utils.date.formatDate
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.refresh.common.CommonComposeTitleView
import com.daltalix.fhrinstruments.refresh.counselingservice.model.CounselingServicesAppointmentUiState
import com.daltalix.fhrinstruments.refresh.counselingservice.viewmodel.CounselingServiceAppointmentViewModel
import java.util.Date
import kotlinx.coroutines.flow.update

@Composable
fun CounselingServiceAppointmentScreen(
    viewModel: CounselingServiceAppointmentViewModel,
    dateClick: () -> Unit = {},
    timeClick: () -> Unit = {},
    doctorItemClick: (index: Int, CounselingServicesAppointmentUiState.DoctorItem) -> Unit = {index, _ ->},
    backClick: () -> Unit = {},
    icfClick: () -> Unit = {},
    confirmClick: () -> Unit = {}
) {
    // Lifecycle-aware collection stops observing the flow while the host lifecycle is below
    // STARTED, so the UI shows the latest state again on resume.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The bottom bar owns the consent and confirm controls, so they stay outside the scrolling
    // list.
    Scaffold(topBar = {
        CommonComposeTitleView("预约咨询", Color.White, backClick = { backClick() })
    }, bottomBar = {
        val isChecked by viewModel.isICFCheck.collectAsStateWithLifecycle()
        BottomActionView(
            canConfirm = viewModel.selectDoctor != null,
            isChecked = isChecked,
            onCheckedChange = { viewModel.isICFCheck.update { !viewModel.isICFCheck.value } },
            onAgreementClick = icfClick,
            confirmClick = confirmClick
        )
    }, containerColor = Color.White) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ){
            // Items are spaced 10dp apart by spacedBy, and the Spacer items below add to that gap.
            item {
                SubTitleView(title = "预约时间")
            }
            // Null or blank date and time strings are allowed here; DateSelectView falls back to
            // the current clock.
            item {
                DateSelectView(date = state.reservationDate, time = state.reservationTime, dateClick = dateClick, timeClick = timeClick)
            }
            // The 2dp Spacer shares an item with the title, so the gap above it is 12dp instead of
            // the usual 10dp.
            item {
                Spacer(modifier = Modifier.height(2.dp))
                SubTitleView(title = "选择医生")
            }
            // A null doctorList renders no rows, leaving only the headers. The index is passed
            // back so the caller can find which entry to mark as selected.
            itemsIndexed(state.doctorList ?: emptyList()) { index, item ->
                DoctorSelectItemView(item, onClick = {
                    doctorItemClick(index, item)
                })
            }
            // This trailing item plus the 10dp item spacing leaves 20dp below the last doctor,
            // above the bottom bar.
            item {
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
    }
}

/**
 * Section heading made of a thin 3x13dp accent image followed by medium-weight 16sp text; it is
 * public and may be used by other screens.
 */
@Composable
fun SubTitleView(
    title: String
) {
    // The images below use null contentDescription, so screen readers skip them as decoration.
    Row(modifier = Modifier.padding(start = 4.dp, top = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = R.mipmap.icon_reservation_title_tab), contentDescription = null, modifier = Modifier
                .width(3.dp)
                .height(13.dp), contentScale = ContentScale.FillBounds)
        Text(text = title, modifier = Modifier.padding(start = 9.dp), color = Color(0xFF18181A), fontSize = 16.sp, fontWeight = FontWeight.Medium)
    }
}

/**
 * Two bordered boxes that act as buttons and open the caller's date and time pickers.
 */
@Composable
private fun DateSelectView(
    date: String?,
    time: String?,
    dateClick: () -> Unit,
    timeClick: () -> Unit
) {
    // Weights 4f and 3f split the width 4:3. For a 343dp row the date box gets 196dp and the time
    // box 147dp. The time box's 12dp start padding comes out of its own share, leaving 135dp
    // inside its border.
    Row(modifier = Modifier
        .padding(top = 6.dp)
        .fillMaxWidth()
        .height(32.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier
            .fillMaxHeight()
            .weight(4f)
            .border(width = 1.dp, color = Color(0xFFCACACA), shape = RoundedCornerShape(5.dp))
            .clickNoEffects {
                dateClick()
            }, contentAlignment = Alignment.Center) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // When date is null or blank, today's date in yyyy-MM-dd is shown. It is
                // recomputed on every recomposition and is only displayed, never written back to
                // state.
                Text(
                    text = if (date.isNullOrBlank()) Date().formatDate("yyyy-MM-dd") else date, color = Color(0xFF666666), fontSize = 14.sp, fontWeight = FontWeight.Medium)
                Image(
                    painter = painterResource(id = R.mipmap.icon_select_time_arrow_down), contentDescription = null, modifier = Modifier
                        .padding(start = 14.dp)
                        .width(10.dp), contentScale = ContentScale.FillWidth)
            }
        }
        Box(modifier = Modifier
            .padding(start = 12.dp)
            .fillMaxHeight()
            .weight(3f)
            .border(width = 1.dp, color = Color(0xFFCACACA), shape = RoundedCornerShape(5.dp))
            .clickNoEffects { timeClick() }, contentAlignment = Alignment.Center) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Same fallback as the date, using the current time as HH:mm.
                Text(text = if (time.isNullOrBlank()) Date().formatDate("HH:mm")
                else time, color = Color(0xFF666666), fontSize = 14.sp, fontWeight = FontWeight.Medium)
                Image(
                    painter = painterResource(id = R.mipmap.icon_select_time_arrow_down), contentDescription = null, modifier = Modifier
                        .padding(start = 18.dp)
                        .width(10.dp), contentScale = ContentScale.FillWidth)
            }
        }
    }
}

/**
 * A single doctor card. Its look depends on doctor.isSelect, which the caller must update after
 * the click for the highlight to move.
 */
@Composable
fun DoctorSelectItemView(doctor: CounselingServicesAppointmentUiState.DoctorItem, onClick: () -> Unit) {
    // The Row sets the Box's size, and the background image stretches to match it through
    // matchParentSize.
    Box(modifier = Modifier
        .fillMaxWidth()
        .clickNoEffects(onClick = onClick)) {
        // FillBounds stretches the selected or unselected background to the card's exact size,
        // whatever the image's own aspect ratio.
        Image(
            painter = painterResource(id = if (doctor.isSelect) R.mipmap.bg_reservation_doctor_item_select
            else R.mipmap.bg_reservation_doctor_item_unselect),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds,
        )
        Row (modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp), verticalAlignment = Alignment.CenterVertically){
            // A 30dp corner radius on a 60dp square gives a circular avatar. The error painter
            // replaces the avatar when loading imageUrl fails.
            AsyncImage(
                model = doctor.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(60.dp)
                    .clip(RoundedCornerShape(30.dp)),
                error = painterResource(com.daltalix.im.R.mipmap.ic_base_user_avatar_round),
                contentScale = ContentScale.Crop
            )
            // weight(1f) lets the text column take the space left between the avatar and the 18dp
            // check icon.
            Column(modifier = Modifier
                .padding(horizontal = 16.dp)
                .weight(1f)) {
                Text(text = doctor.name, color = Color(0xFF333333), fontSize = 15.sp, fontWeight = FontWeight.Medium)
                Spacer(modifier = Modifier.height(10.dp))
                // The separator is added only when both parts are non-blank: job "A" with workYear
                // "5" gives "A·5", while a blank workYear gives just "A".
                Text(text = buildAnnotatedString {
                    append(doctor.job)
                    if (doctor.job.isNotBlank() && doctor.workYear.isNotBlank()) append("·")
                    append(doctor.workYear)
                }, color = Color(0xFF666666), fontSize = 12.sp, fontWeight = FontWeight.Medium)
                Spacer(modifier = Modifier.height(10.dp))
                // Tags wrap onto new lines when they overflow, with 7dp between chips in both
                // directions.
                FlowRow(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(7.dp),
                    verticalArrangement = Arrangement.spacedBy(7.dp)) {
                    // A null tagList renders no chips.
                    doctor.tagList?.forEach { tag -> Text(text = tag,
                        modifier = Modifier
                            .border(1.dp, Color(0xFFFFAAC2), RoundedCornerShape(5.dp))
                            .background(Color.White, RoundedCornerShape(5.dp))
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        color = Color(0xFFFF5687), fontSize = 10.sp, fontWeight = FontWeight.Medium)
                    }
                }
            }
            // This icon mirrors the selection state shown by the card background.
            Image(painter = painterResource(id = if (doctor.isSelect) R.mipmap.icon_reservation_doctor_select else
                R.mipmap.icon_reservation_doctor_unselect),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                contentScale = ContentScale.FillBounds,
            )
        }
    }
}


/**
 * Consent line with a toggle icon and text in which only the bracketed title acts as a link.
 */
@Composable
private fun CounselingAgreementRow(
    isChecked: Boolean,
    onCheckedChange: () -> Unit,
    onAgreementClick: () -> Unit
) {
    val textColor = Color(0xFF333333)
    val linkColor = Color(0xFFFF406F)
    Row(modifier = Modifier
        .fillMaxWidth()
        .background(Color.White)
        .padding(horizontal = 40.dp), verticalAlignment = Alignment.Top){
        // Tint Unspecified keeps the bitmap's own colors, since Icon would otherwise tint it with
        // the content color. The 24dp box minus 5dp inner padding leaves a 14dp visible glyph.
        Icon(
            painter = painterResource(id = if (isChecked) R.mipmap.icon_reservation_doctor_select else R.mipmap.icon_icf_uncheck),
            contentDescription = "同意协议",
            modifier = Modifier
                .padding(top = 7.dp, end = 2.dp)
                .size(24.dp)
                .padding(5.dp)
                .clickNoEffects(onClick = onCheckedChange),
            tint = Color.Unspecified
        )

        // The annotation is pushed after the lead-in text and popped after the title, so its range
        // covers only the bracketed title.
        val annotatedText = buildAnnotatedString {
            append("我已阅读并同意")
            pushStringAnnotation(tag = CONSENT_AGREEMENT_ANNOTATION_TAG, annotation = "")
            withStyle(SpanStyle(color = linkColor)) {
                append("《晨曦健康心理咨询知情同意书》")
            }
            pop()
        }
        // Tapping the text never toggles the checkbox; only the icon does that.
        ClickableText(
            text = annotatedText,
            modifier = Modifier
                .padding(vertical = 10.dp)
                .weight(1f),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = textColor,
                fontSize = 12.sp,
                lineHeight = 18.sp
            ),
            onClick = { offset ->
                annotatedText.getStringAnnotations(
                    tag = CONSENT_AGREEMENT_ANNOTATION_TAG,
                    start = offset,
                    end = offset
                ).firstOrNull()?.let {
                    // getStringAnnotations with start and end both equal to the tapped offset
                    // returns only annotations covering that character. Taps on the lead-in text
                    // get an empty list, and nothing happens.
                    onAgreementClick()
                }
            }
        )
    }
}

/**
 * Confirm button that is drawn differently and ignores taps when canConfirm is false.
 */
@Composable
private fun BottomActionButtons(canConfirm: Boolean, confirmClick: () -> Unit) {
    // The click is always attached, but the guard inside it drops taps while confirming is
    // disabled.
    Box(modifier = Modifier
        .padding(horizontal = 60.dp)
        .fillMaxWidth()
        .height(43.dp)
        .clickNoEffects { if (canConfirm) confirmClick() },
        contentAlignment = Alignment.Center,) {
        // Enabled shows the image background. Disabled shows a grey pill, since a 22dp radius is
        // about half of the 43dp height.
        if (canConfirm)
            Image(painter = painterResource(R.mipmap.bg_improve_pregnancy_save_btn),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds)
        else
            Box(modifier = Modifier
                .matchParentSize()
                .background(Color(0xFFCACACA), RoundedCornerShape(22.dp)))
        // The label is added last, so it draws on top of whichever background was chosen.
        Text(text = "确认预约", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium)
    }
}

/**
 * Stacks the consent row above the confirm button. Enabling depends only on canConfirm, which
 * comes from selectDoctor; isChecked only drives the checkbox icon.
 */
@Composable
private fun BottomActionView(
    canConfirm: Boolean,
    isChecked: Boolean,
    onCheckedChange: () -> Unit,
    onAgreementClick: () -> Unit,
    confirmClick: () -> Unit,
) {
    // navigationBarsPadding keeps the controls above the system navigation bar, and the extra 8dp
    // bottom padding adds space below the button.
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .padding(bottom = 8.dp)
            .fillMaxWidth()
            .background(Color.White)
    ) {
        CounselingAgreementRow(isChecked = isChecked, onCheckedChange = onCheckedChange, onAgreementClick = onAgreementClick)
        BottomActionButtons(canConfirm = canConfirm, confirmClick = confirmClick)
    }
}

/**
 * Shared by the push in CounselingAgreementRow and the lookup in its click handler. Both must use
 * the same tag, or taps on the title would find no annotation.
 */
private const val CONSENT_AGREEMENT_ANNOTATION_TAG = "CONSENT_AGREEMENT"
