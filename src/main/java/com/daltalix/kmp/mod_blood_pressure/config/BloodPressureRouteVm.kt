package com.daltalix.kmp.mod_blood_pressure.config

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.daltalix.kmp.mod_blood_pressure.repository.BloodPressureRepository
import com.daltalix.kmp.mod_blood_pressure.repository.BloodPressureService
import com.daltalix.kmp.mod_blood_pressure.repository.createBloodPressureService
import com.daltalix.kmp.mod_blood_pressure.ui.detail.BloodPressureDetailViewModel
import com.daltalix.kmp.mod_blood_pressure.ui.detail.BloodPressureReportDetailScreen
import com.daltalix.kmp.mod_blood_pressure.ui.history.BloodPressureRecordHistoryScreen
import com.daltalix.kmp.mod_blood_pressure.ui.history.BloodPressureRecordHistoryViewModel
import com.daltalix.kmp.mod_blood_pressure.ui.manual.BloodPressureManualRecordScreen
import com.daltalix.kmp.mod_blood_pressure.ui.manual.BloodPressureManualViewModel
import org.koin.compose.viewmodel.koinViewModel
import org.koin.dsl.module
import route.BloodPressureHistory
import route.BloodPressureManualRecord
import route.BloodPressureReportDetail

val bloodPressureModule = module {
    // The service and repository are singletons, so all screens share one instance. get() resolves
    // each constructor argument from the loaded Koin modules.
    single<BloodPressureService> { createBloodPressureService(get()) }
    single { BloodPressureRepository(get()) }
    // A factory makes a new view model per request. koinViewModel keeps it in the back stack
    // entry, so it lives until that entry is popped.
    factory { BloodPressureManualViewModel(get()) }
    factory { BloodPressureDetailViewModel(get()) }
    factory { BloodPressureRecordHistoryViewModel(get()) }
}

fun NavGraphBuilder.bloodPressurePages() {
    composable<BloodPressureManualRecord> {
        val manualViewModel: BloodPressureManualViewModel = koinViewModel()
        BloodPressureManualRecordScreen(viewModel = manualViewModel)
    }

    composable<BloodPressureReportDetail> { backStackEntry ->
        val reportDetail: BloodPressureReportDetail = backStackEntry.toRoute()
        val detailViewModel: BloodPressureDetailViewModel = koinViewModel()
        BloodPressureReportDetailScreen(route = reportDetail, viewModel = detailViewModel)
    }

    composable<BloodPressureHistory> {
        val historyViewModel: BloodPressureRecordHistoryViewModel = koinViewModel()
        BloodPressureRecordHistoryScreen(viewModel = historyViewModel)
    }
}
