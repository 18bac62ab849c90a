package com.daltalix.kmp.mod_jaundice.config

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.daltalix.kmp.mod_jaundice.repository.JaundiceRepository
import com.daltalix.kmp.mod_jaundice.repository.JaundiceService
import com.daltalix.kmp.mod_jaundice.repository.createJaundiceService
import com.daltalix.kmp.mod_jaundice.ui.detail.JaundiceDetailViewModel
import com.daltalix.kmp.mod_jaundice.ui.history.JaundiceRecordHistoryViewModel
import com.daltalix.kmp.mod_jaundice.ui.manual.JaundiceManualViewModel
import de.jensklingenberg.ktorfit.Ktorfit
import org.koin.compose.viewmodel.koinViewModel
import org.koin.dsl.module
import route.JaundiceDetail
import route.JaundiceHistory
import route.JaundiceManual

// ============================================================
// Koin 模块
// ============================================================

val jaundiceModule = module {
    // Ktorfit must come from another Koin module; without it, resolving this service fails at
    // first use.
    single<JaundiceService> { createJaundiceService(get<Ktorfit>()) }
    // Single, so all three view models share one repository and one service.
    single { JaundiceRepository(get()) }
    // A factory definition, and koinViewModel keeps one instance per back-stack entry, so
    // reopening a page starts with fresh state.
    factory { JaundiceManualViewModel(get()) }
    factory { JaundiceDetailViewModel(get()) }
    factory { JaundiceRecordHistoryViewModel(get()) }
}

// ============================================================
// NavGraphBuilder 扩展：在 NavHost 内展开全部 jaundice 页面
// ============================================================

fun NavGraphBuilder.jaundicePages() {
    // Each destination is keyed by its route type, so a route class is registered once in the
    // graph.
    composable<JaundiceManual> {
        com.daltalix.kmp.mod_jaundice.ui.manual.JaundiceManualScreen(
            viewModel = koinViewModel(),
            onDetail = { navController.navigate(route.JaundiceDetail) },
            onHistory = { navController.navigate(JaundiceHistory) },
        )
    }
    composable<JaundiceDetail> {
        com.daltalix.kmp.mod_jaundice.ui.detail.JaundiceDetailScreen(
            viewModel = koinViewModel(),
            onBackClick = { navController.popBackStack() },
            onCameraClick = { },
        )
    }
    composable<JaundiceHistory> {
        com.daltalix.kmp.mod_jaundice.ui.history.JaundiceRecordHistoryScreen(
            viewModel = koinViewModel(),
            onBack = { navController.popBackStack() },
        )
    }
}
