/*
 * Registers the preconception module's dependencies with Koin and adds its three screens to a
 * navigation graph. The Ktorfit-based service and the local repository are singletons, and both
 * feed one shared PreconceptionRepository. Each view model is a factory, so every resolution
 * builds a fresh instance.
 */
package com.daltalix.kmp.mod_preconception.config

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.daltalix.kmp.mod_preconception.repository.PreconceptionLocalRepository
import com.daltalix.kmp.mod_preconception.repository.PreconceptionRepository
import com.daltalix.kmp.mod_preconception.repository.PreconceptionService
import com.daltalix.kmp.mod_preconception.repository.createPreconceptionService
import com.daltalix.kmp.mod_preconception.ui.pregnancy_report_upload.PregnantReportUploadViewModel
import com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap.PregnancyRoadmapViewModel
import com.daltalix.kmp.mod_preconception.ui.pregnancy_task.PregnancyTaskViewModel
import de.jensklingenberg.ktorfit.Ktorfit
import org.koin.dsl.module
import route.PregnancyRoadmap
import route.PregnancyTaskDetail
import route.PregnantReportUpload

/**
 * Resolving the service needs a Ktorfit instance registered in some other module. Without it,
 * injection fails the first time the service is requested.
 */
val preconceptionModule = module {
    single<PreconceptionService> { get<Ktorfit>().createPreconceptionService() }
    single { PreconceptionLocalRepository() }
    single { PreconceptionRepository(get(), get()) }
    factory { PregnancyTaskViewModel(get(), get()) }
    factory { PregnancyRoadmapViewModel(get()) }
    factory { PregnantReportUploadViewModel(get()) }
}

/**
 * Each route type is matched to its screen content by type, so the three route classes must stay
 * distinct from one another.
 */
fun NavGraphBuilder.preconceptionPages() {
    composable<PregnancyRoadmap>(content = `ComposableSingletons$PreconceptionRouteVmKt`.`lambda$2039579837`)
    composable<PregnancyTaskDetail>(content = `ComposableSingletons$PreconceptionRouteVmKt`.`lambda$_1537639628`)
    composable<PregnantReportUpload>(content = `ComposableSingletons$PreconceptionRouteVmKt`.`lambda$2116241525`)
}
