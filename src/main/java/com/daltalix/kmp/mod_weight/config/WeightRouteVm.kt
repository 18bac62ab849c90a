/*
 * Registers the weight feature's dependencies in Koin and its three typed navigation destinations.
 * The service is built from a Ktorfit instance in the container and the repository wraps it. Both
 * are lazy singletons, so the page view models share one repository. A Ktorfit binding must be
 * resolvable when the service is first requested.
 */
package com.daltalix.kmp.mod_weight.config

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.daltalix.kmp.mod_weight.repository.WeightRepository
import com.daltalix.kmp.mod_weight.repository.WeightService
import com.daltalix.kmp.mod_weight.repository.createWeightService
import com.daltalix.kmp.mod_weight.ui.detail.WeightDetailViewModel
import com.daltalix.kmp.mod_weight.ui.history.WeightRecordHistoryViewModel
import com.daltalix.kmp.mod_weight.ui.manual.WeightManualViewModel
import de.jensklingenberg.ktorfit.Ktorfit
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import route.WeightDetail
import route.WeightHistory
import route.WeightManual

// 1. 依赖注入模块：服务、仓库与各页面的 ViewModel
val weightModule: Module = module {
    // Built on first request, then reused for the container's lifetime.
    single<WeightService> { get<Ktorfit>().createWeightService() }
    single<WeightRepository> { WeightRepository(get()) }
    // A factory yields a new view model on each resolution, and get() resolves by parameter type.
    factory<WeightManualViewModel> { WeightManualViewModel(get()) }
    factory<WeightDetailViewModel> { WeightDetailViewModel(get()) }
    factory<WeightRecordHistoryViewModel> { WeightRecordHistoryViewModel(get()) }
}

// 2. 页面路由注册
fun NavGraphBuilder.weightPages() {
    // 页面1：手动录入
    composable<WeightManual>(content = ComposableSingletonsWeightRouteVmKt.manualRouteContent)

    // 页面2：详情
    composable<WeightDetail>(content = ComposableSingletonsWeightRouteVmKt.detailRouteContent)

    // 页面3：历史
    composable<WeightHistory>(content = ComposableSingletonsWeightRouteVmKt.historyRouteContent)
}
