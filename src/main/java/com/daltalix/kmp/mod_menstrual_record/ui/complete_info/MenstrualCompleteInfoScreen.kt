/*
 * Renders a form that collects the latest period start date, the usual period length and the cycle
 * length, where tapping a field opens a modal wheel picker. The screen reads everything it shows
 * from the view model's uiState: field texts, selected indices and which sheet is visible. Every
 * click, confirm and dismiss goes back to the view model as a MenstrualCompleteInfoIntent, and the
 * screen never changes that state itself. A sheet is on screen only while its show flag in uiState
 * is true, so closing it depends on the view model clearing that flag after the Dismiss or Confirm
 * intent. One-off effects from viewModel.sideEffect are handed to
 * MenstrualCompleteInfoEffectCollector together with the nav controller.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.complete_info

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.daltalix.kmp.mod_menstrual_record.domain.toLocalDateOrNull
import com.daltalix.kmp.mod_menstrual_record.domain.todayLocalDate
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.widget.PinkRoundButton
import com.dorvavo.mod_menstrual_record.resources.Res
import com.dorvavo.mod_menstrual_record.resources.menstrual_complete_arrow_down
import com.dorvavo.mod_menstrual_record.resources.menstrual_title_icon

import dev.darkokoa.datetimewheelpicker.WheelDatePicker
import dev.darkokoa.datetimewheelpicker.core.WheelTextPicker

import kotlinx.datetime.LocalDate

import org.jetbrains.compose.resources.painterResource

import route.LocalNavController

/**
 * Colours shared by the fields and the sheets; PlaceholderColor is used only while a field's value
 * equals the placeholder text.
 */
private val TitleColor = Color(0xFF352E30)
private val PlaceholderColor = Color(0xFF999999)
private val ValueColor = Color(0xFF333333)
private val CardBorder = Color(0xFFFFCCD2)
private val CardShadow = Color(0xFFFACCDC)
/**
 * Runs from top to bottom and is used only as the finish button's background.
 */
private val FinishGradient =
    Brush.verticalGradient(
        colors =
            listOf(
                Color(0xFFFFBACE),
                Color(0xFFFF96B4),
                Color(0xFFFF6E98),
            ),
    )

/**
 * isFromTool is passed unchanged into the Save intent; nothing on this screen branches on it.
 */
@Composable
fun MenstrualCompleteInfoScreen(
    viewModel: MenstrualCompleteInfoViewModel,
    isFromTool: Boolean,
) {
    // Collection pauses while the lifecycle is below STARTED, so the screen recomposes from state
    // changes only while it is visible.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current

    // Keyed on Unit, so the flow is collected once for as long as the screen is composed.
    LaunchedEffect(Unit) {
        // If LocalNavController provides null, no collector is started and side effects are not
        // handled here; collect suspends for as long as the effect runs.
        navController?.let { viewModel.sideEffect.collect(MenstrualCompleteInfoEffectCollector(it)) }
    }

    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(Color.White)
                .navigationBarsPadding()
                .padding(horizontal = 35.dp),
    ) {
        Spacer(Modifier.height(20.dp))

        CompleteInfoField(
            title = "最近一次月经开始日",
            value = uiState.latestMenstrualText,
            onClick = { viewModel.onIntent(MenstrualCompleteInfoIntent.OpenDatePicker) },
        )

        Spacer(Modifier.height(20.dp))

        CompleteInfoField(
            title = "月经大概持续几天？",
            value = uiState.menstrualPeriodText,
            onClick = { viewModel.onIntent(MenstrualCompleteInfoIntent.OpenPeriodPicker) },
        )

        Spacer(Modifier.height(20.dp))

        CompleteInfoField(
            title = "两次月经开始日间隔几天？",
            value = uiState.menstrualCycleText,
            onClick = { viewModel.onIntent(MenstrualCompleteInfoIntent.OpenCyclePicker) },
        )

        Spacer(Modifier.height(100.dp))

        // clip comes before background so the gradient is drawn inside the rounded shape; swapping
        // them would paint square corners.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 5.dp)
                    .height(43.dp)
                    .clip(RoundedCornerShape(22.dp))
                    .background(FinishGradient)
                    .clickNoEffects {
                        viewModel.onIntent(MenstrualCompleteInfoIntent.Save(isFromTool))
                    },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "完成",
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }

    // These remember calls sit inside the if, so they are dropped when the sheet closes, and today
    // is read again each time the sheet opens.
    if (uiState.showDatePicker) {
        val today = remember { todayLocalDate() }
        // Falls back to today when no valid start date has been recorded yet
        var selectedDate by
            remember(uiState.latestMenstrualYmd) {
                // Keyed on the stored text, so wheel snaps survive recomposition but are reset if
                // the view model stores a new start date; stored text that does not parse opens
                // the wheel on today.
                mutableStateOf(uiState.latestMenstrualYmd.toLocalDateOrNull() ?: today)
            }
        // maxDate keeps future dates off the wheel. On confirm, kotlinx LocalDate.toString gives
        // an ISO string, for example 2024-03-05, which is sent as ConfirmDate.
        DatePickerSheet(
            startDate = selectedDate,
            maxDate = today,
            onDateChange = { selectedDate = it },
            onDismiss = { viewModel.onIntent(MenstrualCompleteInfoIntent.DismissDatePicker) },
            onConfirm = {
                viewModel.onIntent(MenstrualCompleteInfoIntent.ConfirmDate(selectedDate.toString()))
            },
        )
    }

    // Only the index is sent on confirm, so the view model maps it back into
    // menstrualPeriodOptions; the options and startIndex must refer to the same list.
    if (uiState.showPeriodPicker) {
        StringPickerSheet(
            title = "请选择",
            options = viewModel.menstrualPeriodOptions,
            startIndex = uiState.menstrualPeriodIndex,
            onDismiss = { viewModel.onIntent(MenstrualCompleteInfoIntent.DismissPeriodPicker) },
            onConfirm = { index ->
                viewModel.onIntent(MenstrualCompleteInfoIntent.ConfirmPeriod(index))
            },
        )
    }

    // Same as the period sheet, but it uses the cycle options and sends ConfirmCycle.
    if (uiState.showCyclePicker) {
        StringPickerSheet(
            title = "请选择",
            options = viewModel.menstrualCycleOptions,
            startIndex = uiState.menstrualCycleIndex,
            onDismiss = { viewModel.onIntent(MenstrualCompleteInfoIntent.DismissCyclePicker) },
            onConfirm = { index ->
                viewModel.onIntent(MenstrualCompleteInfoIntent.ConfirmCycle(index))
            },
        )
    }
}

@Composable
private fun CompleteInfoField(
    title: String,
    value: String,
    onClick: () -> Unit,
) {
    // The placeholder is detected by comparing the text itself. A value with any other wording is
    // drawn in ValueColor even if it is meant to be empty.
    val isPlaceholder = value == "请选择"
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(Res.drawable.menstrual_title_icon),
                contentDescription = null,
                modifier = Modifier.size(width = 35.dp, height = 28.dp),
                contentScale = ContentScale.Fit,
            )
            Text(
                text = title,
                modifier = Modifier.padding(start = 5.dp),
                color = TitleColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }

        // Both layers fill this 56dp box and are inset by 8dp, so the visible card is 40dp tall.
        // The shadow layer is declared first so it draws underneath the card.
        Box(
            modifier =
                Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .height(56.dp),
        ) {
            // Blurred backdrop acting as the card's shadow
            Box(
                modifier =
                    Modifier
                        .matchParentSize()
                        .padding(8.dp)
                        .blur(radius = 4.dp, edgeTreatment = BlurredEdgeTreatment.Unbounded)
                        .background(color = CardShadow, shape = RoundedCornerShape(8.dp)),
            )

            // clickNoEffects comes before the inner horizontal padding, so the whole card,
            // including its 20dp inset, responds to taps, while the padding only indents the text.
            Box(
                modifier =
                    Modifier
                        .matchParentSize()
                        .padding(8.dp)
                        .background(color = Color.White, shape = RoundedCornerShape(8.dp))
                        .border(width = 1.dp, color = CardBorder, shape = RoundedCornerShape(8.dp))
                        .clickNoEffects(click = onClick)
                        .padding(horizontal = 20.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                Text(
                    text = value,
                    color = if (isPlaceholder) PlaceholderColor else ValueColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
                // The arrow shares the card's box and is pinned to the right edge on its own; it
                // is not laid out after the text.
                Image(
                    painter = painterResource(Res.drawable.menstrual_complete_arrow_down),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterEnd).size(12.dp),
                    contentScale = ContentScale.Fit,
                )
            }
        }
    }
}

@Composable
private fun DatePickerSheet(
    startDate: LocalDate,
    maxDate: LocalDate,
    onDateChange: (LocalDate) -> Unit,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // skipPartiallyExpanded makes the sheet open straight to its full height instead of stopping
    // halfway.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Back, a tap outside and a swipe down all reach onDismiss. The drag handle and window insets
    // are emptied, and the column below adds navigation bar padding in their place.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp),
        containerColor = Color.White,
        dragHandle = {},
        contentWindowInsets = { WindowInsets(0) },
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(bottom = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "请选择",
                modifier = Modifier.padding(top = 15.dp),
                color = ValueColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )

            val wheelPickerStyle =
                LocalTextStyle.current.copy(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                )
            // The sheet holds no selection of its own: every snapped date goes to the caller's
            // selectedDate, and onConfirm reads it from there.
            WheelDatePicker(
                startDate = startDate,
                maxDate = maxDate,
                onSnappedDate = { onDateChange(it) },
                size = DpSize(300.dp, 200.dp),
                rowCount = 5,
                textStyle = wheelPickerStyle,
                textColor = Color(0xFF111111),
            )

            // Saving does not close the sheet here; it closes only once the confirm intent clears
            // the show flag.
            PinkRoundButton(
                text = "保存",
                onClick = onConfirm,
                modifier = Modifier.padding(horizontal = 18.dp).padding(top = 8.dp),
            )
        }
    }
}

@Composable
private fun StringPickerSheet(
    title: String,
    options: List<String>,
    startIndex: Int,
    onDismiss: () -> Unit,
    onConfirm: (Int) -> Unit,
) {
    // Starts at the view model's index and is reset if that index changes. If the user saves
    // without scrolling, startIndex itself is confirmed. Example: startIndex 3, scroll to 5, save,
    // then ConfirmPeriod(5) or ConfirmCycle(5) is sent.
    var selectedIndex by remember(startIndex) { mutableIntStateOf(startIndex) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp),
        containerColor = Color.White,
        dragHandle = {},
        contentWindowInsets = { WindowInsets(0) },
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(bottom = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(top = 15.dp),
                color = ValueColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )

            val wheelPickerStyle =
                LocalTextStyle.current.copy(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                )
            // onScrollFinished records the snapped index in selectedIndex and returns the same
            // index to the picker.
            WheelTextPicker(
                texts = options,
                startIndex = startIndex,
                size = DpSize(300.dp, 200.dp),
                modifier = Modifier.fillMaxWidth(),
                rowCount = 5,
                style = wheelPickerStyle,
                color = Color(0xFF111111),
                onScrollFinished = {
                    selectedIndex = it
                    it
                },
            )

            // Sends the last snapped index rather than the string at that position.
            PinkRoundButton(
                text = "保存",
                onClick = { onConfirm(selectedIndex) },
                modifier = Modifier.padding(horizontal = 18.dp).padding(top = 8.dp),
            )
        }
    }
}
