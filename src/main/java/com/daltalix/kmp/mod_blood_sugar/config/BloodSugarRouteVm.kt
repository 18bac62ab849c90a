/*
 * Registers the blood sugar Koin bindings and the three navigation destinations. One
 * Ktorfit-created service backs a singleton repository. The manual, detail and history view models
 * are factories that each take one dependency resolved with get().
 */
package com.daltalix.kmp.mod_blood_sugar.config

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.daltalix.kmp.mod_blood_sugar.repository.BloodSugarRepository
import com.daltalix.kmp.mod_blood_sugar.repository.BloodSugarService
import com.daltalix.kmp.mod_blood_sugar.repository.createBloodSugarService
import com.daltalix.kmp.mod_blood_sugar.ui.detail.BloodSugarDetailViewModel
import com.daltalix.kmp.mod_blood_sugar.ui.history.BloodSugarRecordHistoryViewModel
import com.daltalix.kmp.mod_blood_sugar.ui.manual.BloodSugarManualViewModel
import de.jensklingenberg.ktorfit.Ktorfit
import org.koin.dsl.module
import route.BloodSugarHistory
import route.BloodSugarManualRecord
import route.BloodSugarReportDetail

val bloodSugarModule = module {
    // The service and repository are singletons shared by the three screens.
    single<BloodSugarService> { get<Ktorfit>().createBloodSugarService() }
    single { BloodSugarRepository(get()) }
    // A factory makes a new view model per request; koinViewModel keeps it in the back stack entry.
    factory { BloodSugarManualViewModel(get()) }
    factory { BloodSugarDetailViewModel(get()) }
    factory { BloodSugarRecordHistoryViewModel(get()) }
}

fun NavGraphBuilder.bloodSugarPages() {
    // Each route type maps to a prebuilt composable lambda held in
    // ComposableSingletonsBloodSugarRouteVm.
    composable<BloodSugarManualRecord>(content = ComposableSingletonsBloodSugarRouteVm.manualRouteLambda)
    composable<BloodSugarReportDetail>(content = ComposableSingletonsBloodSugarRouteVm.detailRouteLambda)
    composable<BloodSugarHistory>(content = ComposableSingletonsBloodSugarRouteVm.historyRouteLambda)
}
