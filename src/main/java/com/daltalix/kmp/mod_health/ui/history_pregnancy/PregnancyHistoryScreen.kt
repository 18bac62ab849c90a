/*
 * Shows a form with two rows, pregnancy count (孕次) and delivery count (产次), and a save button.
 * Each row opens a bottom sheet with a wheel picker of 0 to 9. All displayed values come from the
 * view model's uiState flow, and every user action goes back as a PregnancyHistoryIntent. Only the
 * picker's scroll position is held locally, while a sheet is open. Confirming in a sheet sends two
 * intents in a fixed order: first the Select intent with the chosen label text, then
 * ConfirmSelection flagged for the field. Toasts and back navigation arrive as one-off side
 * effects.
 */
package com.daltalix.kmp.mod_health.ui.history_pregnancy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.picker.ScrollWheelPicker
import com.daltalix.kmp.overseas.utils.toast.toast
import com.daltalix.kmp.overseas.widget.PinkRoundButton
import kotlin.ranges.coerceAtLeast
import route.LocalNavController

/**
 * 孕产史页面
 * 选择器使用通用 [ScrollWheelPicker]，选项带后缀 "次"。
 */
@Composable
fun PregnancyHistoryScreen(viewModel: PregnancyHistoryViewModel) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates pause while the screen is in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The controller is nullable here. If none is provided, NavigateBack does nothing because of
    // the safe call.
    val navController = LocalNavController.current

    // Keyed on Unit, so this starts once when the screen enters composition and is not restarted
    // on recomposition. That keeps a single collector on the side-effect flow, and it is cancelled
    // when the screen leaves composition.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect { effect ->
            when (effect) {
                is PregnancyHistorySideEffect.ShowToast -> toast(effect.message)
                is PregnancyHistorySideEffect.NavigateBack -> navController?.popBackStack()
            }
        }
    }

    // The sheet exists only while this flag is true. Both dismissing and confirming go through
    // intents, so the view model decides when it closes. Each reopening therefore composes a fresh
    // sheet with a fresh picker index.
    if (state.showPregnancySheet) {
        // The options and selectedOption must use the same "N 次" format so the sheet can match
        // them with indexOf. For example, a temp value of 3 gives "3 次", which is index 3. A value
        // outside 0..9, such as 12, gives "12 次", which is not in the list, so the picker starts
        // at index 0. onOptionClick sends the whole label, suffix included, not the number.
        PregnancySelectionSheet(
            title = "孕次",
            options = (0..9).map { "$it 次" },
            selectedOption = "${state.tempPregnancyNumber} 次",
            onDismiss = { viewModel.onIntent(PregnancyHistoryIntent.DismissSheet) },
            onConfirm = { viewModel.onIntent(PregnancyHistoryIntent.ConfirmSelection(isPregnancy = true)) },
            onOptionClick = { option -> viewModel.onIntent(PregnancyHistoryIntent.SelectPregnancyNumber(option)) }
        )
    }

    // Same as the pregnancy sheet, except that it sends SelectDeliveriesNumber and
    // ConfirmSelection with isPregnancy = false.
    if (state.showDeliveriesSheet) {
        PregnancySelectionSheet(
            title = "产次",
            options = (0..9).map { "$it 次" },
            selectedOption = "${state.tempDeliveriesNumber} 次",
            onDismiss = { viewModel.onIntent(PregnancyHistoryIntent.DismissSheet) },
            onConfirm = { viewModel.onIntent(PregnancyHistoryIntent.ConfirmSelection(isPregnancy = false)) },
            onOptionClick = { option -> viewModel.onIntent(PregnancyHistoryIntent.SelectDeliveriesNumber(option)) }
        )
    }

    // The upper column takes all remaining height through weight(1f), which keeps the save button
    // pinned to the bottom however short the list is.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF9F9F9))
    ) {
        Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
            // 孕次
            val pregnancyValue = state.pregnancyNumber?.toString() ?: "未填写"
            // A null count shows the placeholder "未填写". Otherwise the row shows the bare number,
            // without the "次" suffix used in the picker.
            HistoryItemRow(
                label = "孕次：",
                value = pregnancyValue,
                onClick = { viewModel.onIntent(PregnancyHistoryIntent.ShowPregnancySheet) }
            )

            // The 16dp start inset matches the row's horizontal padding, so the divider lines up
            // with the label text.
            HorizontalDivider(
                modifier = Modifier.padding(start = 16.dp),
                thickness = 0.5.dp,
                color = Color(0xFFE7E7E7)
            )

            // 产次
            val deliveriesValue = state.deliveriesNumber?.toString() ?: "未填写"
            HistoryItemRow(
                label = "产次：",
                value = deliveriesValue,
                onClick = { viewModel.onIntent(PregnancyHistoryIntent.ShowDeliveriesSheet) }
            )
        }

        // Whether the button is enabled is decided entirely by the view model. ConfirmSave carries
        // no values, so saving uses whatever the view model already holds.
        PinkRoundButton(
            text = "确认",
            onClick = { viewModel.onIntent(PregnancyHistoryIntent.ConfirmSave) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp)
                .height(48.dp),
            enabled = state.isConfirmEnabled
        )
    }
}

/**
 * 可点击的历史项行
 */
@Composable
private fun HistoryItemRow(
    label: String,
    value: String,
    onClick: () -> Unit
) {
    // The click modifier comes before padding, so the padded area is also tappable, not just the
    // text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickNoEffects(click = { onClick() })
            .padding(horizontal = 16.dp, vertical = 18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = Color(0xFF333333),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal
        )
        // The weighted spacer pushes the value and the arrow to the end of the row, whatever the
        // label's length.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = value,
            color = Color(0xFF333333),
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal
        )
        Spacer(modifier = Modifier.width(4.dp))
        // The arrow is decorative, so it has no content description.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color(0xFFCCCCCC)
        )
    }
}

/**
 * 孕次/产次选择半屏面板
 * 使用通用 [ScrollWheelPicker]，单行显示"0 次"样式，中心行 18sp。
 * 默认定位到 selectedOption 对应的索引。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PregnancySelectionSheet(
    title: String,
    options: List<String>,
    selectedOption: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onOptionClick: (String) -> Unit
) {
    // skipPartiallyExpanded = true makes the sheet open straight to full height instead of
    // stopping halfway.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The drag handle is removed and the sheet's own window insets are zeroed. The navigation bar
    // gap is instead added by navigationBarsPadding on the content below.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color.White,
        dragHandle = {},
        contentWindowInsets = { WindowInsets(0) }
    ) {
        // The background is applied after navigationBarsPadding, so the gray fill stops above the
        // navigation bar and the white container shows there. The horizontal padding comes after
        // the background, so the gray still reaches the sheet's edges.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .navigationBarsPadding()
                .background(Color(0xFFF9F9F9))
                .padding(horizontal = 16.dp)
        ) {
            // 标题栏：左右 padding 10dp，右上角关闭按钮
            Column(modifier = Modifier.fillMaxWidth().padding(start = 10.dp, end = 10.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // Closing only sends the dismiss callback. Any wheel position scrolled to is
                    // dropped and never reaches the view model.
                    IconButton(
                        onClick = onDismiss
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = "关闭",
                            tint = Color(0xFF2A2933)
                        )
                    }
                }
                // 选择项目标题
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFF352E30),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }

            // The vertical padding spaces the divider away from both the title and the picker.
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 8.dp),
                thickness = 0.5.dp,
                color = Color(0xFFE7E7E7)
            )

            // 滚轮选择器，中心行 18sp
            val initialIndex = options.indexOf(selectedOption).coerceAtLeast(0)
            // remember has no keys, so the start index is taken once, when the sheet is composed.
            // Later changes to selectedOption while the sheet stays open do not move the wheel.
            // Scrolling updates only this local value and notifies nobody until confirm.
            var selectedIndex by remember { mutableStateOf(initialIndex) }

            // With weight(1f, fill = false) the picker may shrink when vertical space is short but
            // never stretches to fill it. The 400dp cap sits above the natural size of five 44dp
            // rows, which is 220dp.
            ScrollWheelPicker(
                items = options,
                selectedIndex = selectedIndex,
                onSelectedIndexChanged = { selectedIndex = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false)
                    .heightIn(max = 400.dp),
                itemHeight = 44.dp,
                visibleItemsCount = 5,
                centerTextStyle = TextStyle(
                    color = Color(0xFFFF406F),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                ),
                adjacentTextStyle = TextStyle(
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                ),
                outerTextStyle = TextStyle(
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                ),
                centerAlpha = 1.0f,
                adjacentAlpha = 0.6f,
                outerAlpha = 0.3f,
                textColor = Color(0xFF333333),
                selectorLineColor = Color(0xFFE0E0E0)
            )

            // The confirm button below reads options[selectedIndex]. selectedIndex stays in range
            // only if the picker reports indices inside the list. The button calls onOptionClick
            // before onConfirm, so the chosen value reaches the view model before ConfirmSelection
            // is handled.
            Spacer(modifier = Modifier.height(12.dp))

            // 确认按钮
            PinkRoundButton(
                text = "确认",
                onClick = {
                    val selected = options[selectedIndex]
                    onOptionClick(selected)
                    onConfirm()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                enabled = true
            )
        }
    }
}
