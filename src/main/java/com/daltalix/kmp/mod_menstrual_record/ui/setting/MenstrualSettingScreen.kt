/*
 * Shows a settings page with two rows, one for period length and one for cycle length, and a save
 * button, drawn from MenstrualSettingViewModel's uiState. Every tap is sent back to the view model
 * as a MenstrualSettingIntent. On first composition the screen sends Load and starts listening for
 * side effects: toasts are shown, and SavedAndPop pops the back stack. Whether each picker sheet
 * is open is held in the view-model state, so opening, dismissing and confirming all go through
 * onIntent. StringPickerSheet keeps its own wheel position and passes it back only when its save
 * button is pressed.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.kmp.mod_menstrual_record.ui.widget.MenstrualSettingPickerRow
import com.daltalix.kmp.overseas.utils.toast.toast
import com.daltalix.kmp.overseas.widget.PinkRoundButton
import dev.darkokoa.datetimewheelpicker.core.WheelTextPicker
import route.LocalNavController

@Composable
fun MenstrualSettingScreen(viewModel: MenstrualSettingViewModel) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least started, so state
    // updates pause in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val nav = LocalNavController.current
    // Load gets its own effect because the collector below suspends for as long as the screen is
    // composed, so any code placed after it in the same block would never run.
    LaunchedEffect(Unit) {
        viewModel.onIntent(MenstrualSettingIntent.Load)
    }
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect { e ->
            when (e) {
                is MenstrualSettingSideEffect.ShowToast -> toast(e.message)
                // nav is nullable, and with no controller present SavedAndPop does nothing.
                MenstrualSettingSideEffect.SavedAndPop -> nav?.popBackStack()
            }
        }
    }
    Column(
        Modifier
            .fillMaxSize()
            .background(Color.White)
            .navigationBarsPadding(),
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        MenstrualSettingPickerRow(
            title = "月经持续天数",
            value = state.menstrualPeriodText,
            onClick = { viewModel.onIntent(MenstrualSettingIntent.OpenPeriodPicker) },
        )
        MenstrualSettingPickerRow(
            title = "两次月经开始日间隔天数",
            value = state.menstrualCycleText,
            onClick = { viewModel.onIntent(MenstrualSettingIntent.OpenCyclePicker) },
        )
        // The weighted spacer takes all the free height, pushing the save button down to sit 100dp
        // above the navigation bar padding.
        Spacer(modifier = Modifier.weight(1f))
        Button(
            onClick = { viewModel.onIntent(MenstrualSettingIntent.Save) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 50.dp)
                .height(43.dp),
            shape = RoundedCornerShape(22.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFF5687)),
        ) {
            Text(text = "保存")
        }
        Spacer(modifier = Modifier.height(100.dp))
    }

    // The sheet stays open only while state.showPeriodPicker is true; dismiss and confirm just
    // send intents, so the view model must clear the flag for the sheet to close.
    if (state.showPeriodPicker) {
        // The options come from the view model itself rather than from state, so
        // state.menstrualPeriodIndex must be a valid position in this list.
        val items = viewModel.menstrualPeriodOptions
        StringPickerSheet(
            title = "月经持续天数",
            items = items,
            selectedIndex = state.menstrualPeriodIndex,
            onDismiss = { viewModel.onIntent(MenstrualSettingIntent.DismissPeriodPicker) },
            onConfirm = { idx ->
                viewModel.onIntent(MenstrualSettingIntent.ConfirmPeriodPicker(idx))
            },
        )
    }
    if (state.showCyclePicker) {
        val items = viewModel.menstrualCycleOptions
        StringPickerSheet(
            title = "两次月经开始日间隔天数",
            items = items,
            selectedIndex = state.menstrualCycleIndex,
            onDismiss = { viewModel.onIntent(MenstrualSettingIntent.DismissCyclePicker) },
            onConfirm = { idx ->
                viewModel.onIntent(MenstrualSettingIntent.ConfirmCyclePicker(idx))
            },
        )
    }
}

@Composable
private fun StringPickerSheet(
    title: String,
    items: List<String>,
    selectedIndex: Int,
    onDismiss: () -> Unit,
    onConfirm: (Int) -> Unit,
) {
    // Keying remember on selectedIndex resets the local choice when the incoming index changes,
    // for example from 2 to 4 after a confirm, while keeping the user's scroll position across
    // ordinary recompositions.
    var selected by remember(selectedIndex) { mutableIntStateOf(selectedIndex) }
    // skipPartiallyExpanded makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The drag handle is empty and the window insets are zero, so the Column below adds its own
    // navigation bar padding instead.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp),
        containerColor = Color.White,
        dragHandle = {},
        contentWindowInsets = { WindowInsets(0) }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(bottom = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title,
                color = Color(0xFF333333),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(top = 15.dp),
            )
            // startIndex only sets the first wheel position. onScrollFinished stores each settled
            // index in selected and returns it unchanged.
            WheelTextPicker(
                modifier = Modifier.fillMaxWidth(),
                startIndex = selectedIndex,
                size = DpSize(300.dp, 200.dp),
                texts = items,
                rowCount = 5,
                style = LocalTextStyle.current.copy(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                ),
                color = Color(0xFF111111),
                onScrollFinished = { idx ->
                    selected = idx
                    idx
                },
            )
            // If the user never scrolls, selected still equals selectedIndex, so confirming sends
            // back the original index.
            PinkRoundButton(
                text = "保存",
                onClick = { onConfirm(selected) },
                modifier = Modifier.padding(horizontal = 18.dp)
                    .padding(top = 8.dp),
            )
        }
    }
}
