/*
 * Registers the ovulation feature's Koin bindings and its four navigation destinations. The
 * Ktorfit-created API service and the four repositories are singletons shared by every consumer.
 * The home, add and notice view models are factories, and the detail one uses Koin's viewModel
 * definition. ovulationPages maps each route type to a prebuilt composable lambda.
 */
package com.daltalix.kmp.mod.ovulation.config

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.daltalix.kmp.mod.ovulation.api.OvulationTestStripApiService
import com.daltalix.kmp.mod.ovulation.api.createOvulationTestStripApiService
import com.daltalix.kmp.mod.ovulation.repository.OvulationAiTrendRepository
import com.daltalix.kmp.mod.ovulation.repository.OvulationTestStripDetailRepository
import com.daltalix.kmp.mod.ovulation.repository.OvulationTestStripHomeRepository
import com.daltalix.kmp.mod.ovulation.repository.OvulationTestStripNoticeRepository
import com.daltalix.kmp.mod.ovulation.viewmodel.AddOvulationTestStripViewModel
import com.daltalix.kmp.mod.ovulation.viewmodel.OvulationTestStripDetailViewModel
import com.daltalix.kmp.mod.ovulation.viewmodel.OvulationTestStripHomeViewModel
import com.daltalix.kmp.mod.ovulation.viewmodel.OvulationTestStripNoticeViewModel
import de.jensklingenberg.ktorfit.Ktorfit
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import route.AddOvulationTestStrip
import route.OvulationTestStripDetail
import route.OvulationTestStripHome
import route.OvulationTestStripNotice

val ovulationModule = module {
    // One service and one repository per screen, shared as singletons.
    single<OvulationTestStripApiService> { get<Ktorfit>().createOvulationTestStripApiService() }
    single { OvulationTestStripHomeRepository(get()) }
    single { OvulationTestStripDetailRepository(get()) }
    single { OvulationTestStripNoticeRepository(get()) }
    single { OvulationAiTrendRepository(get()) }
    // factory builds a fresh instance on every resolution, so its state lasts only as long as the
    // holder keeps it.
    factory { OvulationTestStripHomeViewModel(get()) }
    factory { AddOvulationTestStripViewModel() }
    // The detail view model reads its route arguments from the SavedStateHandle.
    viewModel { OvulationTestStripDetailViewModel(get(), get(), get()) }
    factory { OvulationTestStripNoticeViewModel(get()) }
}

fun NavGraphBuilder.ovulationPages() {
    // Route classes are type-safe destinations; each content is a shared, prebuilt lambda rather
    // than one written inline here.
    composable<OvulationTestStripHome>(content = ComposableSingletonsOvulationRouteVmKt.homeRouteLambda)
    composable<AddOvulationTestStrip>(content = ComposableSingletonsOvulationRouteVmKt.addRouteLambda)
    composable<OvulationTestStripDetail>(content = ComposableSingletonsOvulationRouteVmKt.detailRouteLambda)
    composable<OvulationTestStripNotice>(content = ComposableSingletonsOvulationRouteVmKt.noticeRouteLambda)
}
