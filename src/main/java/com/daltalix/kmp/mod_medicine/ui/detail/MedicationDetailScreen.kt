/*
 * Renders an editing screen for one recorded medication dose. The route carries the record as JSON
 * plus a selected date, which are decoded and passed to MedicationDetailViewModel, and the screen
 * then draws whatever uiState holds. Every edit is sent back to the view model as a
 * MedicationDetailIntent instead of being kept locally, so the view model owns all form values:
 * the dose text, the plus and minus steps, the note, the time row, the picker sheet and the save
 * button. One-off events from sideEffect are collected for as long as the screen is composed.
 */
package com.daltalix.kmp.mod_medicine.ui.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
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
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.daltalix.kmp.mod_medicine.bean.PharmacyRecordItemBo
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.dismissKeyboardOnTapOutside
import com.daltalix.kmp.overseas.utils.toast.toast
import com.daltalix.kmp.overseas.widget.PinkRoundButton
import com.dorvavo.mod_medicine.resources.Res
import com.dorvavo.mod_medicine.resources.icon_default_medication
import dev.darkokoa.datetimewheelpicker.WheelDateTimePicker
import dev.darkokoa.datetimewheelpicker.core.WheelPickerDefaults
import kotlin.time.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.Json
import org.jetbrains.compose.resources.painterResource
import route.LocalNavController
import route.MedicationDetail
import route.navigateImagePreview

/**
 * Colours shared by every composable below; the pink is used for the cursor in both text fields
 * and for the confirm action.
 */
private val PageBg = Color(0xFFF6F7FA)
private val PinkPrimary = Color(0xFFFF406F)
private val CardBg = Color.White
private val TextPrimary = Color(0xFF333333)
private val TextSecondary = Color(0xFF999999)
private val DividerColor = Color(0xFFEEEEEE)

@Composable
fun MedicationDetailScreen(viewModel: MedicationDetailViewModel, route: MedicationDetail) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val nav = LocalNavController.current

    // Re-runs whenever the route's JSON or date changes. Only the decode sits inside runCatching,
    // so malformed JSON gives a toast and a pop back. An exception thrown by init inside onSuccess
    // is not caught here and propagates out of the effect.
    LaunchedEffect(route.itemJson, route.selectedDate) {
        runCatching {
            Json.decodeFromString(PharmacyRecordItemBo.serializer(), route.itemJson)
        }.onSuccess {
            viewModel.init(it, route.selectedDate)
        }.onFailure {
            toast("记录数据异常")
            // The nav controller can be null, as the safe call shows; in that case the toast still
            // appears but the screen stays put.
            nav?.popBackStack()
        }
    }

    // Keyed on Unit, so side effects are collected once for as long as this screen stays composed.
    LaunchedEffect(Unit) {
        // The collector is built with the nav controller captured at first composition, and
        // because the effect never restarts it keeps that same reference.
        viewModel.sideEffect.collect(MedicationDetailSideEffectCollector(nav))
    }

    // Wraps the whole screen, so the keyboard modifier and navigationBarsPadding apply to both the
    // form and the save button.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(PageBg)
            .dismissKeyboardOnTapOutside()
            .navigationBarsPadding()
    ) {
        // weight(1f) gives this column all height left after the button, so only the form scrolls
        // while the button stays pinned at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 12.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The tap handler reads the URL from state again at click time, and preview opens only
            // for a non-blank URL, passed as a one-element list.
            DetailHeroCard(
                medicineName = state.medicineName,
                usageTypeLabel = state.usageTypeLabel,
                imageUrl = state.imgSmallUrl,
                onImageClick = {
                    val imageUrl = state.imgSmallUrl
                    if (!imageUrl.isNullOrBlank()) {
                        nav?.navigateImagePreview(listOf(imageUrl))
                    }
                },
            )
            // Values flow down from state and each callback wraps the input in an intent.
            // UpdateDoseQuantity carries the raw field text, while AdjustDoseQuantity carries a
            // step of -1 or +1.
            DetailFormCard(
                medicineName = state.medicineName,
                planDoseTime = state.planDoseTime,
                doseQuantityText = state.doseQuantityText,
                doseUnitName = state.doseUnitName,
                takenDateTimeText = state.takenDateTimeText,
                note = state.note,
                onDoseChange = { viewModel.onIntent(MedicationDetailIntent.UpdateDoseQuantity(it)) },
                onDoseAdjust = { viewModel.onIntent(MedicationDetailIntent.AdjustDoseQuantity(it)) },
                onOpenDateTimePicker = { viewModel.onIntent(MedicationDetailIntent.OpenDateTimePicker) },
                onNoteChange = { viewModel.onIntent(MedicationDetailIntent.UpdateNote(it)) },
            )
        }

        // Disabled while state.isSaving is true, so taps during a save do not send another Save
        // intent.
        PinkRoundButton(
            text = "保存修改",
            onClick = { viewModel.onIntent(MedicationDetailIntent.Save) },
            modifier = Modifier
                .padding(horizontal = 56.dp, vertical = 10.dp)
                .clip(RoundedCornerShape(22.dp)),
            enabled = !state.isSaving,
        )
    }

    // The sheet is composed only while both conditions hold. When either becomes false it leaves
    // composition and its remembered now and picked values are discarded, so each opening starts
    // fresh.
    if (state.showDateTimePicker && state.takenDateTime != null) {
        TakenDateTimePickerSheet(
            time = state.takenDateTime!!,
            onDismiss = { viewModel.onIntent(MedicationDetailIntent.DismissDateTimePicker) },
            onConfirm = { viewModel.onIntent(MedicationDetailIntent.ConfirmDateTime(it)) },
        )
    }
}

/**
 * Centred top card. With a non-blank URL the image loads asynchronously, cropped into a rounded
 * 72dp square, and shows the bundled default icon both while loading and on error; only this image
 * is clickable. With no URL the default icon is drawn fitted, with no clip or click handling.
 */
@Composable
private fun DetailHeroCard(
    medicineName: String,
    usageTypeLabel: String,
    imageUrl: String?,
    onImageClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(CardBg)
            .padding(horizontal = 16.dp, vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val placeholder = painterResource(Res.drawable.icon_default_medication)
        if (!imageUrl.isNullOrBlank()) {
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(72.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .clickNoEffects(click = onImageClick),
                placeholder = placeholder,
                error = placeholder,
                contentScale = ContentScale.Crop,
            )
        } else {
            Image(
                painter = placeholder,
                contentDescription = null,
                modifier = Modifier.size(72.dp),
                contentScale = ContentScale.Fit,
            )
        }
        Spacer(Modifier.height(12.dp))
        Text(
            text = medicineName,
            color = TextPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = usageTypeLabel,
            color = TextSecondary,
            fontSize = 13.sp,
        )
    }
}

/**
 * Rows appear in a fixed order. The plan time row is dropped entirely when planDoseTime is null or
 * blank, and its divider goes with it.
 */
@Composable
private fun DetailFormCard(
    medicineName: String,
    planDoseTime: String?,
    doseQuantityText: String,
    doseUnitName: String,
    takenDateTimeText: String,
    note: String,
    onDoseChange: (String) -> Unit,
    onDoseAdjust: (Int) -> Unit,
    onOpenDateTimePicker: () -> Unit,
    onNoteChange: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(CardBg)
            .padding(horizontal = 16.dp)
    ) {
        ReadonlyRow("药品", medicineName)
        if (!planDoseTime.isNullOrBlank()) {
            ReadonlyRow("计划时段", planDoseTime)
        }
        EditableDoseRow(doseQuantityText, doseUnitName, onDoseChange, onDoseAdjust)
        EditablePickerRow("服用时间", takenDateTimeText, onOpenDateTimePicker)
        EditableNoteRow(note, onNoteChange)
    }
}

/**
 * Each row helper draws its own divider beneath it, so dividers follow whichever rows are present;
 * the note row comes last and has none.
 */
@Composable
private fun ReadonlyRow(label: String, value: String) {
    FormRow(label) {
        Text(
            value,
            modifier = Modifier.fillMaxWidth(),
            color = TextPrimary,
            fontSize = 15.sp,
            textAlign = TextAlign.End,
        )
    }
    HorizontalDivider(color = DividerColor)
}

@Composable
private fun EditableDoseRow(
    quantityText: String,
    unitName: String,
    onQuantityChange: (String) -> Unit,
    onAdjust: (Int) -> Unit,
) {
    // The field forwards every keystroke unchanged through onQuantityChange. This row does no
    // filtering, so the field always shows exactly the quantityText held in state.
    FormRow("实际剂量") {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The buttons report only a step of -1 or +1. The resulting quantity and any limits
            // are decided by the handler of onAdjust.
            QuantityButton("−") { onAdjust(-1) }
            BasicTextField(
                value = quantityText,
                onValueChange = onQuantityChange,
                modifier = Modifier.width(56.dp),
                textStyle = LocalTextStyle.current.copy(color = TextPrimary, fontSize = 15.sp, textAlign = TextAlign.Center),
                singleLine = true,
                cursorBrush = SolidColor(PinkPrimary),
            )
            QuantityButton("+") { onAdjust(1) }
            // For a blank unit name both the spacer and the label are omitted, which leaves the
            // plus button at the end of the row.
            if (unitName.isNotBlank()) {
                Spacer(Modifier.width(8.dp))
                Text(unitName, color = TextPrimary, fontSize = 15.sp)
            }
        }
    }
    HorizontalDivider(color = DividerColor)
}

/**
 * fillMaxWidth makes the whole value area the tap target, not just the text. A tap only reports a
 * click; whether the picker is visible is decided through state.
 */
@Composable
private fun EditablePickerRow(label: String, value: String, onClick: () -> Unit) {
    FormRow(label) {
        Text(
            value,
            modifier = Modifier
                .fillMaxWidth()
                .clickNoEffects(click = onClick),
            color = TextPrimary,
            fontSize = 15.sp,
            textAlign = TextAlign.End,
        )
    }
    HorizontalDivider(color = DividerColor)
}

@Composable
private fun EditableNoteRow(note: String, onNoteChange: (String) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 14.dp)
    ) {
        Text("备注", color = TextPrimary, fontSize = 15.sp)
        Spacer(Modifier.height(10.dp))
        BasicTextField(
            value = note,
            onValueChange = onNoteChange,
            modifier = Modifier
                .fillMaxWidth()
                .height(88.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFFF8F8F8))
                .padding(12.dp),
            textStyle = LocalTextStyle.current.copy(color = TextPrimary, fontSize = 14.sp),
            cursorBrush = SolidColor(PinkPrimary),
            decorationBox = { inner ->
                Box(contentAlignment = Alignment.TopStart) {
                    // The hint is composed before inner(), so typed text and the cursor draw above
                    // it. It shows only while the note is blank, which includes a note made only
                    // of spaces.
                    if (note.isBlank()) {
                        Text("可填写", color = TextSecondary, fontSize = 14.sp)
                    }
                    inner()
                }
            },
        )
    }
}

/**
 * Labels get a fixed 88dp width so values line up across rows. The content box takes the remaining
 * width and aligns its child to the end.
 */
@Composable
private fun FormRow(label: String, content: @Composable () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, modifier = Modifier.width(88.dp), color = TextPrimary, fontSize = 15.sp)
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
            content()
        }
    }
}

/**
 * A 28dp square with a 1dp rounded border. The whole square handles the tap and shows no press
 * indication.
 */
@Composable
private fun QuantityButton(text: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(28.dp)
            .clip(RoundedCornerShape(6.dp))
            .border(1.dp, Color(0xFFDDDDDD), RoundedCornerShape(6.dp))
            .clickNoEffects(click = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(text, color = TextPrimary, fontSize = 18.sp)
    }
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun TakenDateTimePickerSheet(
    time: LocalDateTime,
    onDismiss: () -> Unit,
    onConfirm: (LocalDateTime) -> Unit,
) {
    // Selectable range: from the start of the same day one year ago up to now.
    val now = remember { Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()) }
    // The lower bound keeps the same month and day one year earlier at 00:00, with February 29
    // falling back to February 28. For example, if now is 14:30 on some day, min is midnight on
    // that month and day of the previous year.
    val min = remember(now) { now.date.minus(1, DateTimeUnit.YEAR).atTime(0, 0) }
    // remember(time) resets the working selection whenever the state's time changes. The clamp
    // keeps the wheel's start inside its bounds: for example, a stored time later than now starts
    // at now, and one from two years ago starts at min.
    var picked by remember(time) { mutableStateOf(time.coerceIn(min, now)) }
    // skipPartiallyExpanded makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Swiping down or tapping outside calls onDismiss, the same as Cancel. The sheet's own insets
    // are zeroed, and the bottom inset comes from navigationBarsPadding on the content instead.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color.White,
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0) },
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
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    "取消",
                    modifier = Modifier.clickNoEffects(click = onDismiss),
                    color = TextSecondary,
                    fontSize = 16.sp,
                )
                Text(
                    "服用时间",
                    color = TextPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
                // Confirm sends the last snapped value. If the wheel was never moved, that is the
                // clamped starting time, which can differ from the original time.
                Text(
                    "确定",
                    modifier = Modifier.clickNoEffects(click = { onConfirm(picked) }),
                    color = PinkPrimary,
                    fontSize = 16.sp,
                )
            }
            Spacer(Modifier.height(12.dp))
            // Each snap writes into picked, which is fed back as startDateTime on recomposition.
            // Both bounds come from the remembered min and now, so they stay fixed while the sheet
            // is open.
            WheelDateTimePicker(
                startDateTime = picked,
                minDateTime = min,
                maxDateTime = now,
                size = DpSize(340.dp, 220.dp),
                rowCount = 5,
                textStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium),
                textColor = TextPrimary,
                selectorProperties = WheelPickerDefaults.selectorProperties(enabled = false),
                onSnappedDateTime = { picked = it },
            )
        }
    }
}

/**
 * Both bounds are inclusive under LocalDateTime ordering, so a value equal to min or max is
 * returned unchanged. A value before min yields min and one after max yields max.
 */
private fun LocalDateTime.coerceIn(min: LocalDateTime, max: LocalDateTime): LocalDateTime =
    when {
        this < min -> min
        this > max -> max
        else -> this
    }
