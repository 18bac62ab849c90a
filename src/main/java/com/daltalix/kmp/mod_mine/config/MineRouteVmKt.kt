/*
 * Registers the Mine module's Koin bindings and adds its six typed navigation destinations to a
 * NavGraphBuilder, each rendered by a prebuilt composable lambda. Both services are built from a
 * Ktorfit instance that this module does not bind, so that binding must also be loaded in Koin.
 * The repositories are singletons, and the ViewModels are factories.
 */
package com.daltalix.kmp.mod_mine.config

import androidx.navigation.compose.composable
import androidx.navigation.NavGraphBuilder
import com.daltalix.kmp.mod_mine.repository.HealthReportNewRepository
import com.daltalix.kmp.mod_mine.repository.HealthReportNewService
import com.daltalix.kmp.mod_mine.repository.MineLocalRepository
import com.daltalix.kmp.mod_mine.repository.MineRepository
import com.daltalix.kmp.mod_mine.repository.MineService
import com.daltalix.kmp.mod_mine.repository.createHealthReportNewService
import com.daltalix.kmp.mod_mine.repository.createMineService
import com.daltalix.kmp.mod_mine.ui.appointment_record.AppointmentRecordViewModel
import com.daltalix.kmp.mod_mine.ui.health_report.HealthReportViewModel
import com.daltalix.kmp.mod_mine.ui.health_report_new.HealthReportNewViewModel
import com.daltalix.kmp.mod_mine.ui.mine_home.MineHomeViewModel
import com.daltalix.kmp.mod_mine.ui.visit_result.VisitResultViewModel
import de.jensklingenberg.ktorfit.Ktorfit
import org.koin.dsl.module
import route.MineAppointmentRecord
import route.MineHealthReport
import route.MineHealthReportLegacy
import route.MineHealthReportNew
import route.MineHome
import route.MineVisitResult

/** Mine 路由 VM 依赖注入 */
val mineModule = module {
    // 旧接口 Service + Repository（单例）
    single<MineService> { get<Ktorfit>().createMineService() }
    // Declared as a single, so every consumer that resolves this type receives the same instance
    // and therefore sees the same local state.
    single { MineLocalRepository() }
    // Each get() is resolved by Koin from the type of the matching constructor parameter, so both
    // types must be bound somewhere in the loaded modules.
    single { MineRepository(get(), get()) }
    // 新接口 Service + Repository（单例）
    single<HealthReportNewService> { get<Ktorfit>().createHealthReportNewService() }
    // Created on first request and then shared, so it is built only after the new-interface
    // service binding above can be resolved.
    single { HealthReportNewRepository(get()) }
    // ViewModel 按需创建，DictionaryRepository 直接 get()
    factory { AppointmentRecordViewModel(get(), get()) }
    factory { VisitResultViewModel(get(), get()) }
    // Takes one constructor dependency, resolved by type like the others.
    factory { HealthReportViewModel(get()) }
    factory { HealthReportNewViewModel(get()) }
    // MineHomeViewModel：注入 MineRepository
    factory { MineHomeViewModel(get()) }
}

/** Mine 模块的 Composable 页面路由 */
fun NavGraphBuilder.minePages() {
    // 个人中心首页
    composable<MineHome>(content = ComposableSingletonsMineRouteVm.mineHomeRoute)
    // 就诊记录列表
    composable<MineAppointmentRecord>(content = ComposableSingletonsMineRouteVm.appointmentRecordRoute)
    // 主诊断详情（就诊结果）
    composable<MineVisitResult>(content = ComposableSingletonsMineRouteVm.visitResultRoute)
    // 电子健康档案列表（旧接口）
    composable<MineHealthReport>(content = ComposableSingletonsMineRouteVm.healthReportNewRoute)
    // 健康记录列表（新接口）
    composable<MineHealthReportNew>(content = ComposableSingletonsMineRouteVm.healthReportNewSecondRoute)
    // 电子健康档案回退页
    composable<MineHealthReportLegacy>(content = ComposableSingletonsMineRouteVm.healthReportRoute)
}
