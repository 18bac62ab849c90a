/*
 * Registers the health feature with Koin and with Compose Navigation. healthModule builds a remote
 * service from a Ktorfit instance and a local repository, and combines them into one
 * HealthRepository; a use case and all view models then draw on it. Koin must already provide
 * Ktorfit and QiniuUploadManager from another module before anything here is resolved. healthPages
 * adds eleven typed routes to a NavGraphBuilder, and each one maps to its own content value.
 */
package com.daltalix.kmp.mod_health.config

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.daltalix.kmp.adpt.qiniu.QiniuUploadManager
import com.daltalix.kmp.mod_health.respository.HealthLocalRepository
import com.daltalix.kmp.mod_health.respository.HealthRepository
import com.daltalix.kmp.mod_health.respository.HealthService
import com.daltalix.kmp.mod_health.respository.createHealthService
import com.daltalix.kmp.mod_health.ui.check_plan.CheckPlanViewModel
import com.daltalix.kmp.mod_health.ui.check_plan_list.CheckPlanListViewModel
import com.daltalix.kmp.mod_health.ui.health_assessment.HealthAssessmentViewModel
import com.daltalix.kmp.mod_health.ui.health_record.HealthRecordViewModel
import com.daltalix.kmp.mod_health.ui.health_record.usecase.AnalyzeFileWithAiUseCase
import com.daltalix.kmp.mod_health.ui.history_family.FamilyGeneticHistoryViewModel
import com.daltalix.kmp.mod_health.ui.history_past.PastHistoryViewModel
import com.daltalix.kmp.mod_health.ui.history_pregnancy.PregnancyHistoryViewModel
import com.daltalix.kmp.mod_health.ui.inspection_report.InspectionReportViewModel
import com.daltalix.kmp.mod_health.ui.inspection_report_details.InspectionReportDetailsViewModel
import com.daltalix.kmp.mod_health.ui.record_details.RecordDetailsViewModel
import com.daltalix.kmp.mod_health.ui.sleep_detail.SleepDetailViewModel

import de.jensklingenberg.ktorfit.Ktorfit

import org.koin.core.module.Module
import org.koin.dsl.module

import route.CheckPlan
import route.CheckPlanList
import route.FamilyGeneticHistory
import route.HealthAssessment
import route.HealthRecord
import route.InspectionReport
import route.InspectionReportDetails
import route.PastHistory
import route.PregnancyHistory
import route.RecordDetails
import route.SleepDetail

val healthModule: Module = module {
    // The service, the local repository and HealthRepository are singletons, so every view model
    // and use case below gets the same instances, and any state they hold is shared across
    // screens.
    single<HealthService> { get<Ktorfit>().createHealthService() }
    single<HealthLocalRepository> { HealthLocalRepository() }
    // Resolution is lazy, so registration order inside the module does not matter; a missing
    // Ktorfit only surfaces when HealthRepository is first requested.
    single<HealthRepository> { HealthRepository(get<HealthService>(), get<HealthLocalRepository>()) }

    // factory builds a new instance on every request, unlike the singletons above, so the use case
    // keeps no state between callers.
    factory<AnalyzeFileWithAiUseCase> {
        AnalyzeFileWithAiUseCase(
            get<HealthRepository>(),
            get<QiniuUploadManager>()
        )
    }

    // SavedStateHandle must be resolvable at injection time, which holds here and for the other
    // three view models that take it. If it is not, Koin throws when this view model is requested.
    factory<CheckPlanViewModel> {
        CheckPlanViewModel(get<SavedStateHandle>(), get<HealthRepository>())
    }

    factory<CheckPlanListViewModel> {
        CheckPlanListViewModel(get<HealthRepository>())
    }

    factory<HealthRecordViewModel> {
        HealthRecordViewModel(get<SavedStateHandle>(), get<HealthRepository>())
    }

    factory<HealthAssessmentViewModel> {
        HealthAssessmentViewModel(get<HealthRepository>())
    }

    factory<PregnancyHistoryViewModel> {
        PregnancyHistoryViewModel(get<HealthRepository>())
    }

    factory<FamilyGeneticHistoryViewModel> {
        FamilyGeneticHistoryViewModel(get<HealthRepository>())
    }

    factory<PastHistoryViewModel> {
        PastHistoryViewModel(get<HealthRepository>())
    }

    factory<InspectionReportViewModel> {
        InspectionReportViewModel(get<SavedStateHandle>(), get<HealthRepository>())
    }

    factory<InspectionReportDetailsViewModel> {
        InspectionReportDetailsViewModel(get<SavedStateHandle>(), get<HealthRepository>())
    }

    factory<RecordDetailsViewModel> {
        RecordDetailsViewModel(get<HealthRepository>())
    }

    factory<SleepDetailViewModel> {
        SleepDetailViewModel(get<HealthRepository>())
    }
}

/**
 * Each route type needs a matching composable entry here; navigating to a route that was never
 * registered fails at runtime.
 */
fun NavGraphBuilder.healthPages() {
    composable<HealthRecord>(content = healthRecordRoute)
    composable<CheckPlan>(content = checkPlanRoute)
    composable<CheckPlanList>(content = checkPlanListRoute)
    composable<HealthAssessment>(content = healthAssessmentRoute)
    composable<PregnancyHistory>(content = pregnancyHistoryRoute)
    composable<FamilyGeneticHistory>(content = familyGeneticHistoryRoute)
    composable<PastHistory>(content = pastHistoryRoute)
    composable<InspectionReport>(content = inspectionReportRoute)
    composable<InspectionReportDetails>(content = inspectionReportDetailsRoute)
    composable<RecordDetails>(content = recordDetailsRoute)
    composable<SleepDetail>(content = sleepDetailRoute)
}
