package com.daltalix.kmp.mod.ovulation.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.jetbrains.compose.resources.painterResource

import com.daltalix.kmp.mod.ovulation.Res
import com.daltalix.kmp.mod.ovulation.bg_ovulation_page
import com.daltalix.kmp.mod.ovulation.ui.contract.OvulationIntent
import com.daltalix.kmp.mod.ovulation.ui.contract.OvulationUiState
import com.daltalix.kmp.mod.ovulation.viewmodel.OvulationTestStripHomeViewModel
import com.daltalix.kmp.overseas.CommonTitleView
import com.daltalix.kmp.overseas.ui.page.widget.clickableNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.empty.EmptyStateView
import lifecycle.onLifecycleResumed
import route.localNavController

private const val TYPING_DOTS_INLINE_ID = "typing_dots"

internal val TYPING_DOTS_RISE_FROM_LINE_BOTTOM = 3.dp

/**
 * This is built once at file level, so recomposition does not rebuild it.
 */
private val aiTrendPollingText = buildAnnotatedString {
    append("正在结合最新数据，重新生成趋势解读")
    // The id must match a key in the inlineContent map of the Text that renders this string. Where
    // no match is found, the "…" alternate text is drawn instead.
    appendInlineContent(TYPING_DOTS_INLINE_ID, "…")
}

@Composable
fun OvulationTestStripHomeScreen(viewModel: OvulationTestStripHomeViewModel) {
    val uiState: OvulationUiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = localNavController.current

    // This runs on every resume, including the first time the screen shows, so data reloads after
    // returning from pages opened here.
    onLifecycleResumed { viewModel.onIntent(OvulationIntent.RefreshData) }
    // The Unit key starts the collector once when the screen enters composition and keeps it
    // across recompositions. It keeps using the navController captured at that point.
    LaunchedEffect(Unit) { viewModel.sideEffect.collect(SideEffectCollector(navController)) }

    Box(modifier = Modifier.fillMaxSize()) {
        // 背景图
        Image(
            modifier = Modifier.matchParentSize(),
            painter = painterResource(Res.drawable.bg_ovulation_page),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
        Column(modifier = Modifier.fillMaxSize()) {
            CommonTitleView(
                title = "排卵试纸",
                topAction = { ReminderEntry { viewModel.onIntent(OvulationIntent.OpenReminder) } }
            )
            // 周期切换 pill
            CyclePill(
                periodText = uiState.selectedCycle?.periodLabel ?: "",
                canGoOlder = uiState.canGoOlder,
                canGoNewer = uiState.canGoNewer,
                onOlder = { viewModel.onIntent(OvulationIntent.SwitchCycle(delta = -1)) },
                onNewer = { viewModel.onIntent(OvulationIntent.SwitchCycle(delta = 1)) }
            )

            // weight(1f) gives the scroll area only the height left after the title, pill and
            // bottom button. This keeps the add button pinned and gives verticalScroll a bounded
            // height.
            if (uiState.hasRecords) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                ) {
                    CycleList(
                        uiState = uiState,
                        onToggleAiDetail = { viewModel.onIntent(OvulationIntent.ToggleAiDetail) },
                        onOpenRecord = { viewModel.onIntent(OvulationIntent.OpenRecordDetail(it)) }
                    )
                }
            } else {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    // The example scrolls on its own without a weight, so EmptyStateView below
                    // takes whatever height remains.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp)
                            .verticalScroll(rememberScrollState())
                    ) {
                        ComparisonExampleView(
                            expanded = uiState.isComparisonExpanded,
                            onToggle = { viewModel.onIntent(OvulationIntent.ToggleComparisonExpand) }
                        )
                    }
                    EmptyStateView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        backgroundColor = Color.Transparent
                    )
                }
            }

            // 底部添加按钮
            Box(modifier = Modifier.fillMaxWidth()) {
                // Padding is applied before background, so the pink pill is drawn inset 80dp on
                // each side and sits 54dp above the bottom edge.
                Box(
                    modifier = Modifier
                        .padding(start = 80.dp, end = 80.dp, top = 10.dp, bottom = 54.dp)
                        .fillMaxWidth()
                        .height(36.dp)
                        .background(color = Color(0xFFFF3398), shape = CircleShape)
                        .clickableNoEffects("ovulation_home_add_strip") {
                            viewModel.onIntent(
                                OvulationIntent.AddStrip
                            )
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "添加试纸",
                        color = Color.White,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}
