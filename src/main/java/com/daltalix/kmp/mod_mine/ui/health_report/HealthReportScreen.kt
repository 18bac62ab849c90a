/*
 * Renders the older health report page: an optional tab bar, then either an empty tip or the
 * current tab's grouped rows, with the pregnancy-profile guide dialog drawn on top when the state
 * asks for it. Clicks never navigate directly. They go to the view model as intents and come back
 * through sideEffect as report-detail opens, navigation to profile completion, page close or
 * toasts. One LaunchedEffect first calls init() and then collects those effects. Every resume
 * calls onPageResume.
 */
package com.daltalix.kmp.mod_mine.ui.health_report

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.kmp.mod_mine.ui.health_report.widget.HealthReportTabBar
import com.daltalix.kmp.mod_mine.ui.health_report.widget.MdtCardItem
import com.daltalix.kmp.mod_mine.ui.health_report.widget.PregnancyGuideDialog
import com.daltalix.kmp.mod_mine.ui.health_report.widget.ReportCardItem
import com.daltalix.kmp.mod_mine.ui.health_report.widget.SectionHeaderItem
import com.daltalix.kmp.mod_mine.ui.health_report_new.REPORT_TYPE_MDT
import com.daltalix.kmp.mod_mine.ui.health_report_new.openReportDetail
import com.daltalix.kmp.overseas.ui.page.widget.empty.EmptyStateView
import com.daltalix.kmp.overseas.utils.rememberHostCloser
import lifecycle.onLifecycleResumed
import route.LocalNavController
import route.PregnantComplete
import route.navigateSafe

/**
 * 健康报告（旧接口）页面：Tab 栏 + 当前 Tab 的分组报告列表；孕档为空时先弹补充资料引导。
 */
@Composable
fun HealthReportScreen(viewModel: HealthReportViewModel) {
    // Delegated state, so every read below recomposes this screen when the view model emits.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current
    // Used only when the navigation stack cannot be popped.
    val hostCloser = rememberHostCloser()

    // Returning from the profile page closes the guide and loads the reports once the profile is
    // complete.
    onLifecycleResumed { viewModel.onPageResume() }

    LaunchedEffect(Unit) {
        // Runs before collection starts, in the same coroutine, once each time this screen enters
        // composition.
        viewModel.init()
        // Regular reports open with no type and MDT reports open with REPORT_TYPE_MDT; the second
        // argument is null for both.
        viewModel.sideEffect.collect { effect ->
            when (effect) {
                is HealthReportSideEffect.OpenReportDetail -> openReportDetail(null, null, effect.reportId)
                is HealthReportSideEffect.OpenMdtReport -> openReportDetail(REPORT_TYPE_MDT, null, effect.reportId)
                HealthReportSideEffect.OpenCompleteProfile -> navController.navigateSafe(PregnantComplete)
                // The condition holds when there is no navController or popBackStack returns false
                // (nothing to pop), and in both cases hostCloser closes the hosting container.
                HealthReportSideEffect.FinishPage -> if (navController?.popBackStack() != true) hostCloser()
                is HealthReportSideEffect.ShowToast -> viewModel.showToast(effect.message)
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The tab bar appears only once tabs exist, so a page with no tabs shows just the list or
        // the empty tip.
        if (uiState.tabs.isNotEmpty()) {
            HealthReportTabBar(
                tabs = uiState.tabs,
                curTabIndex = uiState.curTabIndex,
                onTabClick = { viewModel.onIntent(HealthReportIntent.SwitchTab(it)) },
            )
        }
        // When the current tab is empty, the empty view replaces the whole list, footer included.
        if (uiState.isCurrentEmpty) {
            EmptyStateView(message = HEALTH_REPORT_EMPTY_TIP)
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // row.key must be unique within currentRows, because LazyColumn rejects duplicate
                // keys. Section headers and both card kinds share one keyed list.
                items(items = uiState.currentRows, key = { it.key }) { row ->
                    when (row) {
                        is HealthReportRow.SectionHeader -> SectionHeaderItem(title = row.title)
                        is HealthReportRow.ReportCard -> ReportCardItem(row = row) {
                            // Only the row id is sent; the view model decides what to open and
                            // answers with a side effect.
                            viewModel.onIntent(HealthReportIntent.ClickReport(row.id))
                        }
                        is HealthReportRow.MdtCard -> MdtCardItem(row = row) {
                            viewModel.onIntent(HealthReportIntent.ClickMdtReport(row.id))
                        }
                    }
                }
                // A fixed footer item appended after the last row.
                item(content = healthReportListFooterSpacer)
            }
        }
    }

    // Drawn after the Column, so it overlays the list. Confirm and dismiss both go through
    // intents, so the view model alone decides when showPregnancyGuide turns off.
    if (uiState.showPregnancyGuide) {
        PregnancyGuideDialog(
            onConfirm = { viewModel.onIntent(HealthReportIntent.ConfirmPregnancyGuide) },
            onDismiss = { viewModel.onIntent(HealthReportIntent.DismissPregnancyGuide) },
        )
    }
}
