/*
 * Renders a past-history form of two cards, one for pre-pregnancy disease and one for infectious
 * disease, above a confirm button, all drawn from PastHistoryViewModel's uiState. Every user
 * action becomes a PastHistoryIntent passed to onIntent, and the new values come back through
 * uiState, so the composables keep no form state of their own beyond the scroll position. One-off
 * events arrive separately on sideEffect: toasts are shown, and NavigateBack pops the back stack.
 * Both cards reuse the stateless PastHistorySection and differ only in their title, options list,
 * state fields and intents.
 */
package com.daltalix.kmp.mod_health.ui.history_past

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.kmp.mod_health.ui.widget.HistoryOptionFlow
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow
import com.daltalix.kmp.overseas.utils.toast.toast
import com.daltalix.kmp.overseas.widget.GradientIndicatorBar
import com.daltalix.kmp.overseas.widget.PinkRoundButton
import route.LocalNavController

@Composable
fun PastHistoryScreen(viewModel: PastHistoryViewModel) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the
    // screen stops reading the flow in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current
    
    // Keyed on Unit, the collector starts once when the screen enters composition and is cancelled
    // when it leaves, so recompositions do not restart it. Because of the safe call below,
    // NavigateBack does nothing when LocalNavController provides null.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect { effect ->
            when(effect) {
                is PastHistorySideEffect.ShowToast -> toast(effect.message)
                is PastHistorySideEffect.NavigateBack -> navController?.popBackStack()
            }
        }
    }
    
    // The outer column stacks the weighted scroll area over the button box, which keeps the
    // confirm button below the cards instead of scrolling away with them.
    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF9F9F9))) {
        // weight(1f) gives this column whatever height the button box leaves free. verticalScroll
        // is applied before padding, so the padding scrolls with the content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            // 孕前疾病卡片
            PastHistorySection(
                title = "孕前疾病史：",
                hasHistory = state.hasPrePregnancyDisease,
                selectedOptions = state.prePregnancySelectedOptions,
                otherContent = state.prePregnancyOtherContent,
                options = PastHistoryOptions.PRE_PREGNANCY,
                onToggleHasHistory = { viewModel.onIntent(PastHistoryIntent.TogglePrePregnancyDisease) },
                onToggleOption = { option -> viewModel.onIntent(PastHistoryIntent.TogglePrePregnancyOption(option)) },
                onUpdateOther = { content -> viewModel.onIntent(PastHistoryIntent.UpdatePrePregnancyOtherContent(content)) }
            )
            
            Spacer(modifier = Modifier.height(12.dp))
            
            // 传染病史卡片
            PastHistorySection(
                title = "传染病史：",
                hasHistory = state.hasInfectiousDisease,
                selectedOptions = state.infectiousSelectedOptions,
                otherContent = state.infectiousOtherContent,
                options = PastHistoryOptions.INFECTION,
                onToggleHasHistory = { viewModel.onIntent(PastHistoryIntent.ToggleInfectiousDisease) },
                onToggleOption = { option -> viewModel.onIntent(PastHistoryIntent.ToggleInfectiousOption(option)) },
                onUpdateOther = { content -> viewModel.onIntent(PastHistoryIntent.UpdateInfectiousOtherContent(content)) }
            )
        }
        
        // 确认按钮
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .imePadding()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The rule for enabling confirm lives in the view model through
            // state.isConfirmEnabled. This button only sends ConfirmSave.
            PinkRoundButton(
                text = "确认",
                onClick = { viewModel.onIntent(PastHistoryIntent.ConfirmSave) },
                modifier = Modifier.fillMaxWidth().height(48.dp),
                enabled = state.isConfirmEnabled
            )
        }
    }
}

/**
 * Draws one history card: a header row with a no/yes choice and, when hasHistory is true, the
 * option chips plus a free-text box for "其他". It holds no state and reports every change through
 * the three callbacks.
 */
@Composable
private fun PastHistorySection(
    title: String,
    hasHistory: Boolean,
    selectedOptions: List<String>,
    otherContent: String,
    options: List<String>,
    onToggleHasHistory: () -> Unit,
    onToggleOption: (String) -> Unit,
    onUpdateOther: (String) -> Unit
) {
    // Shadow comes before clip so the shadow is not cut off by the rounded shape, and background
    // comes after clip so the white fill takes the 12dp corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .commonShadow()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
    ) {
        // The header Row is clickable as a whole. Its click key includes the title, so the two
        // cards get distinct keys, as in past_history_toggle_传染病史：.
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 2.dp)) {
            // 标题行：标题 + Radio选中标记 + 无/有
            Row(
                modifier = Modifier.fillMaxWidth().clickNoEffects("past_history_toggle_$title") { onToggleHasHistory() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                GradientIndicatorBar()
                Spacer(modifier = Modifier.width(8.dp))
                // weight(1f) lets the title take the free width, which pushes the radio group to
                // the right edge.
                Text(
                    text = title,
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    modifier = Modifier.weight(1f)
                )
                // 无/有 Radio 选项
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The intent is a toggle rather than a set, so each radio only fires when it
                    // is not already selected. For example, with hasHistory false, tapping 无 sends
                    // nothing, and tapping 有 sends one toggle that makes it true.
                    RadioButton(
                        selected = !hasHistory,
                        onClick = { if (hasHistory) onToggleHasHistory() },
                        colors = RadioButtonDefaults.colors(
                            selectedColor = Color(0xFFFF6995),
                            unselectedColor = Color(0xFFCCCCCC)
                        )
                    )
                    // The labels have no click handler of their own, so a tap on 无 or 有 goes to
                    // the header row, which toggles whatever the current value is.
                    Text(
                        text = "无",
                        color = if (!hasHistory) Color(0xFFFF6995) else Color(0xFF999999),
                        fontSize = 15.sp,
                        fontWeight = if (!hasHistory) FontWeight.Medium else FontWeight.Normal
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // This mirrors the 无 guard: it toggles only while hasHistory is false.
                    RadioButton(
                        selected = hasHistory,
                        onClick = { if (!hasHistory) onToggleHasHistory() },
                        colors = RadioButtonDefaults.colors(
                            selectedColor = Color(0xFFFF6995),
                            unselectedColor = Color(0xFFCCCCCC)
                        )
                    )
                    Text(
                        text = "有",
                        color = if (hasHistory) Color(0xFFFF6995) else Color(0xFF999999),
                        fontSize = 15.sp,
                        fontWeight = if (hasHistory) FontWeight.Medium else FontWeight.Normal
                    )
                }
            }
            
            // 展开区域：选项标签 + 文本框
            if (hasHistory) {
                // The options and the text box are composed only while hasHistory is true. The
                // selections and other text are still read from uiState, so whether they survive a
                // collapse depends on the view model.
                Column {
                    // 分隔线
                    Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFEBEBEB)))
                    // The 1dp spacer above is filled with a background color and acts as the
                    // divider line, and this one adds a gap before the chips.
                    Spacer(modifier = Modifier.height(8.dp))
                    
                    // 选项标签
                    HistoryOptionFlow(
                        options = options,
                        selectedOptions = selectedOptions,
                        clickKeyPrefix = "past_history_option_$title",
                        onToggleOption = onToggleOption
                    )
                    
                    // "其他" 选项时显示文本框
                    if (selectedOptions.contains("其他")) {
                        // This field appears only when selectedOptions holds exactly the string
                        // "其他", so the options list must use that same label. Each keystroke goes
                        // out as an update intent, and the field shows otherContent once state
                        // changes. Its height starts at three lines and grows to five.
                        OutlinedTextField(
                            value = otherContent,
                            onValueChange = onUpdateOther,
                            modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                            placeholder = {
                                Text(
                                    text = "请输入",
                                    color = Color(0xFF999999),
                                    fontSize = 14.sp
                                )
                            },
                            maxLines = 5,
                            minLines = 3,
                            shape = RoundedCornerShape(8.dp),
                            colors = TextFieldDefaults.colors(
                                focusedContainerColor = Color.White,
                                unfocusedContainerColor = Color.White,
                                focusedIndicatorColor = Color(0xFFFF6995),
                                unfocusedIndicatorColor = Color(0xFFE7E7E7)
                            )
                        )
                    }
                    // This bottom gap sits inside the expanded area, so a collapsed card keeps
                    // only the column's 2dp vertical padding.
                    Spacer(modifier = Modifier.height(6.dp))
                }
            }
        }
    }
}
