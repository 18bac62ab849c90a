/*
 * Renders the multidisciplinary check detail page from a view model's UI state and turns user
 * actions back into intents on that view model. A single collector started with the screen handles
 * one-shot side effects: toasts, navigation to the hospital inspection report through the Compose
 * nav controller, and opening the health report through the native host. The content holds tabs, a
 * status progress bar, a hero card and one flow card per card type. It appears only once plan tabs
 * exist, with an optional floating report button laid over it.
 */
package com.daltalix.kmp.mod_mdt.ui.check_detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.kmp.overseas.CommonTitleView
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.ui.page.widget.empty.EmptyStateView
import com.daltalix.kmp.overseas.utils.toast.toast
import route.InspectionReportDetails
import route.LocalNavController
import route.navigateSafe

@Composable
fun MdtCheckDetailScreen(
    viewModel: MdtCheckDetailViewModel
) {
    // Collection follows the lifecycle, so state updates stop while the screen is below the
    // started state, and every new state recomposes the page.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The controller can be null; because the call below uses a safe call, hospital report
    // navigation then does nothing and shows no toast.
    val navController = LocalNavController.current

    // Keyed on Unit, the collector starts once when the screen enters composition and is cancelled
    // when it leaves, not restarted on recomposition.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect { effect ->
            when (effect) {
                is MdtCheckDetailSideEffect.ShowToast -> {
                    toast(effect.message)
                }

                is MdtCheckDetailSideEffect.NavigateToHospitalReport -> {
                    // A null, blank or non-numeric id yields null: "123" becomes 123, while "12a"
                    // or null shows the toast below instead of navigating.
                    val id = effect.reportId?.toLongOrNull()
                    if (id == null) {
                        toast("缺少报告ID")
                    } else {
                        // A blank visit label is passed as null, so the destination gets no name
                        // rather than an empty one.
                        navController?.navigateSafe(InspectionReportDetails(
                            reportId = id,
                            vipObstetricsName = effect.visitLabel.ifBlank { null }
                        ))
                    }
                }

                is MdtCheckDetailSideEffect.NavigateToHealthReport -> {
                    // The health report opens through the native host page, not through the
                    // Compose nav controller used for the hospital report.
                    NativeHostNavigator.open(
                        NativeHostRoute(
                            page = "mdt_health_report",
                            params = buildMap<String, String> {
                                // The reportId parameter is added only for a non-blank id, so a
                                // null or blank id opens the page with an empty parameter map.
                                effect.healthReportId?.takeIf { it.isNotBlank() }?.let { put("reportId", it) }
                            }
                        )
                    )
                }
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MdtTheme.PageBackgroundBrush)
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            CommonTitleView(title = "多学科评估")

            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // With no tabs, nothing is drawn while loading and the empty-state view appears
                // afterwards, so no empty view flashes before data arrives.
                if (state.planTabs.isEmpty()) {
                    if (!state.isLoading) {
                        EmptyStateView(color = MdtTheme.PageBackground)
                    }
                } else {
                    MdtCheckDetailContent(
                        state = state,
                        onSelectTab = { viewModel.onIntent(MdtCheckDetailIntent.SelectTab(it)) },
                        onToggleCard = { viewModel.onIntent(MdtCheckDetailIntent.ToggleCard(it)) },
                        onConfirm = { viewModel.onIntent(MdtCheckDetailIntent.ConfirmAppointment) },
                        onViewHospitalReport = { viewModel.onIntent(MdtCheckDetailIntent.ViewHospitalReport) },
                        onViewHealthReport = { viewModel.onIntent(MdtCheckDetailIntent.ViewHealthReport) }
                    )

                    // The button is drawn after the content in the same Box, so it sits over the
                    // scroll area at the bottom; the content's 90dp bottom padding lets the last
                    // card scroll clear of it.
                    if (state.showBottomFloatButton) {
                        Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                            MdtFloatingReportButton(
                                onClick = { viewModel.onIntent(MdtCheckDetailIntent.ViewHealthReportFromFloat) }
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun MdtCheckDetailContent(
    state: MdtUiState,
    onSelectTab: (Int) -> Unit,
    onToggleCard: (MdtCardType) -> Unit,
    onConfirm: () -> Unit,
    onViewHospitalReport: () -> Unit,
    onViewHealthReport: () -> Unit
) {
    // Bottom padding must follow showBottomFloatButton: 90dp when the floating button overlays the
    // list, otherwise 24dp.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 14.dp)
            .padding(top = 10.dp, bottom = if (state.showBottomFloatButton) 90.dp else 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (state.planTabs.isNotEmpty()) {
            MdtVisitTabs(
                tabs = state.planTabs,
                selectedIndex = state.selectedTabIndex,
                onSelectTab = onSelectTab
            )
        }

        Box(modifier = Modifier.padding(top = 16.dp)) {
            MdtStatusProgress(currentStatus = state.detail.status)
        }

        Box(modifier = Modifier.padding(top = 12.dp)) {
            MdtHeroCard(detail = state.detail)
        }

        Column(
            modifier = Modifier.padding(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A card is drawn for every enum entry in declaration order, each reading the whole
            // state, so adding an entry adds a card here without further changes.
            for (type in MdtCardType.entries) {
                MdtFlowCard(
                    cardType = type,
                    uiState = state,
                    onToggle = onToggleCard,
                    onConfirm = onConfirm,
                    onViewHospitalReport = onViewHospitalReport,
                    onViewHealthReport = onViewHealthReport
                )
            }
        }
    }
}
