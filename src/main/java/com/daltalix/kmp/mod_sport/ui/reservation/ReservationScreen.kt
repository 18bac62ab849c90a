/*
 * Renders a reservation form: a scrolling column of titled sections for date and time, therapist,
 * a fixed video service type and a free-text supplement, above a submit button pinned to the
 * bottom. Data flows one way: the screen reads ReservationViewModel.uiState as Compose state and
 * turns every tap or text edit into a ReservationIntent passed to onIntent, so the composables
 * here hold no form state of their own. One-off events from sideEffect go to a
 * ReservationSideEffectCollector built with the nav controller. The date, time and therapist
 * sheets are composed after the main column only while their uiState flags are set, and their
 * confirm and dismiss callbacks also go back as intents.
 */
package com.daltalix.kmp.mod_sport.ui.reservation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.daltalix.kmp.mod_sport.ui.reservation.widget.ReservationAgentAssistantModule
import com.daltalix.kmp.mod_sport.ui.reservation.widget.ReservationDateSheet
import com.daltalix.kmp.mod_sport.ui.reservation.widget.ReservationTherapistSheet
import com.daltalix.kmp.mod_sport.ui.reservation.widget.ReservationTimeSheet
import com.daltalix.kmp.mod_sport.ui.reservation.widget.SupplementInput
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow
import com.daltalix.kmp.overseas.ui.page.widget.dismissKeyboardOnTapOutside
import com.daltalix.kmp.overseas.ui.page.widget.IcCalendarCheck
import com.daltalix.kmp.overseas.ui.page.widget.IcClock
import com.daltalix.kmp.overseas.widget.GradientIndicatorBar
import com.daltalix.kmp.overseas.widget.PinkRoundButton
import com.dorvavo.mod_sport.resources.Res
import com.dorvavo.mod_sport.resources.icon_reservation_service_video
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import route.LocalNavController

/**
 * Black at 3% alpha, used for both the ambient and spot shadow of the service type card, so its
 * shadow stays very faint.
 */
private val ServiceTypeCardShadowColor = Color.Black.copy(alpha = 0.03f)

/**
 * Entry screen of the form; showAgentEntry controls whether the assistant module is shown and is
 * also handed to the side-effect collector.
 */
@Composable
fun ReservationScreen(
    viewModel: ReservationViewModel,
    showAgentEntry: Boolean = false,
) {
    val navController = LocalNavController.current
    // Each new state emitted by the view model recomposes the screen, which is how selections made
    // in the sheets reach the chips and fields.
    val uiState by viewModel.uiState.collectAsState()

    // Keyed on Unit, so the collection starts once when the screen enters composition and is not
    // restarted on recomposition; the collector keeps the navController and showAgentEntry
    // captured at that moment.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect(
            ReservationSideEffectCollector(
                navController = navController,
                showAgentEntry = showAgentEntry,
            ),
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .dismissKeyboardOnTapOutside(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives the scrolling form all height left over after the bottom button box, so
        // the button stays fixed while only the sections scroll.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(26.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The assistant module is only composed when showAgentEntry is true; a chosen entry is
            // sent as OpenAgentEntry.
            if (showAgentEntry) {
                ReservationAgentAssistantModule(
                    onEntryClick = { entry ->
                        viewModel.onIntent(ReservationIntent.OpenAgentEntry(entry))
                    },
                )
            }
            ReservationSection(title = "预约时间") {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(14.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // With no selected date the chip shows an empty string rather than a
                    // placeholder, because orEmpty turns null into "".
                    SelectChip(
                        text = uiState.selectedDate?.dateText.orEmpty(),
                        icon = IcCalendarCheck,
                        onClick = { viewModel.onIntent(ReservationIntent.ShowDateSheet) },
                        modifier = Modifier.weight(1f),
                    )
                    // Both chips take weight(1f), so with the 14.dp gap they split the row width
                    // evenly whatever their text length.
                    SelectChip(
                        text = uiState.selectedTime,
                        icon = IcClock,
                        onClick = { viewModel.onIntent(ReservationIntent.ShowTimeSheet) },
                        modifier = Modifier.weight(1f),
                    )
                }
            }

            ReservationSection(title = "选择康复师") {
                // Passing a null selectedTherapist makes SelectField show the placeholder instead
                // of the avatar and name.
                SelectField(
                    therapist = uiState.selectedTherapist,
                    placeholder = "点击选择康复师",
                    onClick = { viewModel.onIntent(ReservationIntent.ShowTherapistSheet) },
                )
            }

            ReservationSection(title = "服务类型") {
                // The service type is a fixed, non-clickable row; no intent is sent from this
                // section.
                VideoServiceTypeRow()
            }

            ReservationSection(title = "问题及诉求补充") {
                // The limit is handed to SupplementInput; every edit is sent as UpdateSupplement,
                // and the field shows only what comes back in uiState.supplement.
                SupplementInput(
                    value = uiState.supplement,
                    maxLength = MAX_SUPPLEMENT_LENGTH,
                    onValueChange = { viewModel.onIntent(ReservationIntent.UpdateSupplement(it)) },
                )
            }
        }

        // navigationBarsPadding and imePadding keep the submit button above the system navigation
        // bar and above the keyboard when it is open.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .imePadding()
                .padding(vertical = 12.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The button is disabled while isSubmitting is true, so a submission in progress
            // cannot be sent again by repeated taps.
            PinkRoundButton(
                text = "提交预约",
                onClick = { viewModel.onIntent(ReservationIntent.SubmitReservation) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp)
                    .height(43.dp),
                enabled = !uiState.isSubmitting,
            )
        }
    }

    // The sheets are composed after the main Column at the top level of the screen, and each
    // appears only while its show flag in uiState is true.
    if (uiState.showDateSheet) {
        ReservationDateSheet(
            items = uiState.availableDates,
            selectedDate = uiState.selectedDate ?: return,
            onDismiss = { viewModel.onIntent(ReservationIntent.DismissDateSheet) },
            onConfirm = { viewModel.onIntent(ReservationIntent.SelectDate(it)) },
        )
    }

    if (uiState.showTimeSheet) {
        ReservationTimeSheet(
            items = uiState.availableTimes,
            selectedTime = uiState.selectedTime,
            onDismiss = { viewModel.onIntent(ReservationIntent.DismissTimeSheet) },
            onConfirm = { viewModel.onIntent(ReservationIntent.SelectTime(it)) },
        )
    }

    // The sheet gets the selected id, not the TherapistItem, so the current choice is matched
    // inside the sheet by id.
    if (uiState.showTherapistSheet) {
        ReservationTherapistSheet(
            items = uiState.therapistOptions,
            selectedTherapistId = uiState.selectedTherapistId,
            onDismiss = { viewModel.onIntent(ReservationIntent.DismissTherapistSheet) },
            onConfirm = { viewModel.onIntent(ReservationIntent.SelectTherapist(it)) },
        )
    }
}

/**
 * Lays out a section as a header row (gradient bar, 10.dp gap, title) followed by the caller's
 * content, 16.dp below it.
 */
@Composable
private fun ReservationSection(
    title: String,
    content: @Composable () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            GradientIndicatorBar()
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = title,
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        content()
    }
}

/**
 * Bordered, rounded chip with a leading icon, the text and a trailing down arrow; the text takes
 * weight(1f), so the arrow stays at the right edge.
 */
@Composable
private fun SelectChip(
    text: String,
    icon: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(12.dp)
    // Clip runs before background and border so all three follow the 12.dp rounded shape; padding
    // comes after the click modifier, so the padded area lies inside the region the click modifier
    // covers.
    Row(
        modifier = modifier
            .clip(shape)
            .background(Color.White)
            .border(width = 1.dp, color = Color(0xFFD8D8D8), shape = shape)
            .clickNoEffects(click = onClick)
            .padding(horizontal = 14.dp, vertical = 13.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color(0xFF666666),
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = Color(0xFF333333),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
        Icon(
            imageVector = Icons.Default.KeyboardArrowDown,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color(0xFF8F8F8F),
        )
    }
}

/**
 * Fixed 60.dp row for choosing a therapist; which content it shows depends only on whether
 * therapist is null.
 */
@Composable
private fun SelectField(
    therapist: TherapistItem?,
    placeholder: String,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(12.dp)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .clip(shape)
            .background(Color.White)
            .border(width = 1.dp, color = Color(0xFFDCDCDC), shape = shape)
            .clickNoEffects(click = onClick)
            .padding(horizontal = 18.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Null means nothing has been chosen yet, so only the grey placeholder text is shown
        // beside the arrow.
        if (therapist == null) {
            Text(
                text = placeholder,
                modifier = Modifier.weight(1f),
                color = Color(0xFF666666),
                fontSize = 14.sp,
            )
        } else {
            TherapistAvatar(imageUrl = therapist.imageUrl, contentDescription = therapist.name)
            Spacer(modifier = Modifier.width(6.dp))
            // Name and subtitle are aligned on their bottom edge, so the smaller 12.sp subtitle
            // sits low next to the 14.sp name.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.Bottom,
            ) {
                Text(
                    text = therapist.name,
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
                val subtitle = buildTherapistSubtitle(therapist)
                // A blank subtitle, returned when both job and workYear are blank, is skipped
                // along with its 4.dp spacer.
                if (subtitle.isNotBlank()) {
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = subtitle,
                        color = Color(0xFF666666),
                        fontSize = 12.sp,
                    )
                }
            }
        }
        // The arrow is outside the weighted content, so it is always pinned to the right edge of
        // the field.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            tint = Color(0xFF9B9B9B),
        )
    }
}

/**
 * A 999.dp corner radius on a 50.dp box gives a circle; the pale pink background stays visible
 * behind the image until the image is drawn.
 */
@Composable
private fun TherapistAvatar(imageUrl: String, contentDescription: String?) {
    Box(
        modifier = Modifier
            .size(50.dp)
            .clip(RoundedCornerShape(999.dp))
            .background(Color(0xFFFFF1F5)),
        contentAlignment = Alignment.Center,
    ) {
        // ContentScale.Crop fills the whole circle and cuts off whatever of the image overflows
        // the 50.dp square.
        AsyncImage(
            model = imageUrl,
            contentDescription = contentDescription,
            modifier = Modifier
                .size(50.dp)
                .clip(RoundedCornerShape(999.dp)),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Joins job and workYear with " · ", leaving out whichever part is blank; for example job "A" with
 * workYear "5" gives "A · 5", job "A" with workYear blank gives "A", and both blank gives "".
 */
private fun buildTherapistSubtitle(item: TherapistItem): String {
    if (item.job.isBlank() && item.workYear.isBlank()) return ""
    if (item.job.isBlank()) return item.workYear
    if (item.workYear.isBlank()) return item.job
    return "${item.job} · ${item.workYear}"
}

/**
 * Display-only card for the single video service type: icon, title and a grey subtitle in one row,
 * with no selection state or click handling.
 */
@Composable
internal fun VideoServiceTypeRow() {
    val cardShape = RoundedCornerShape(8.dp)
    // Shadow is applied before background so the shadow lies under the filled card; clip = false
    // lets the shadow draw outside the card's bounds.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 2.dp,
                shape = cardShape,
                clip = false,
                ambientColor = ServiceTypeCardShadowColor,
                spotColor = ServiceTypeCardShadowColor,
            )
            .background(color = Color(0xFFFBFBFB), shape = cardShape)
            .border(width = 1.dp, color = Color(0xFFF5F5F5), shape = cardShape)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // ContentScale.Fit keeps the whole icon visible within the 40 by 35 dp box without
        // cropping.
        Image(
            painter = painterResource(Res.drawable.icon_reservation_service_video),
            contentDescription = null,
            modifier = Modifier.size(width = 40.dp, height = 35.dp),
            contentScale = ContentScale.Fit,
        )
        Text(
            text = "视频指导",
            color = Color(0xFF333333),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
        Text(
            text = "线上·1小时/次",
            color = Color(0xFF999999),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
        )
    }
}

/**
 * Selectable card laid out as a column of icon, title and subtitle; selected changes only the
 * border, while enabled changes colors, icon alpha and whether a click is handled.
 */
@Composable
private fun ServiceTypeCard(
    title: String,
    subtitle: String,
    iconRes: DrawableResource,
    selected: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(14.dp)
    Column(
        modifier = modifier
            .commonShadow(shape)
            .clip(shape)
            .background(if (enabled) Color.White else Color(0xFFF6F6F6))
            .border(
                width = if (selected) 1.5.dp else 1.dp,
                color = if (selected) Color(0xFFFFCDD9) else Color(0xFFF0F0F0),
                shape = shape,
            )
            .then(if (enabled) Modifier.clickNoEffects(click = onClick) else Modifier)
            .padding(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is faded to 45% alpha when disabled and shown at full alpha otherwise.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(52.dp)
                .alpha(if (enabled) 1f else 0.45f),
        )
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = title,
            color = if (enabled) Color(0xFF333333) else Color(0xFFB7B7B7),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
        Spacer(modifier = Modifier.height(6.dp))
        // The subtitle is centered so text that wraps over several lines stays centered under the
        // icon and title.
        Text(
            text = subtitle,
            color = if (enabled) Color(0xFF666666) else Color(0xFFC5C5C5),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
        )
    }
}
