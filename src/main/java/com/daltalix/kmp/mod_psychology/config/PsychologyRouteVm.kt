package com.daltalix.kmp.mod_psychology.config

import androidx.navigation.compose.composable
import com.daltalix.kmp.adpt.qiniu.QiniuUploadManager
import com.daltalix.kmp.ai.agent.psychology.PsychologyAgentRepository
import com.daltalix.kmp.mod_psychology.repository.PsychologyLocalRepository
import com.daltalix.kmp.mod_psychology.repository.PsychologyRepository
import com.daltalix.kmp.mod_psychology.repository.PsychologyService
import com.daltalix.kmp.mod_psychology.repository.createPsychologyService
import com.daltalix.kmp.mod_psychology.ui.reservation.CounselingReservationScreen
import com.daltalix.kmp.mod_psychology.ui.reservation.CounselingReservationViewModel
import com.daltalix.kmp.mod_psychology.ui.todo.TodoScreen
import com.daltalix.kmp.mod_psychology.ui.todo.TodoViewModel
import com.daltalix.kmp.overseas.net.BaseViewModel
import de.jensklingenberg.ktorfit.Ktorfit
import org.koin.dsl.module
import route.PsychologyReservation
import route.PsychologyReservationFail
import route.PsychologyReservationSucc
import route.PsychologyTodo
import androidx.navigation.NavGraphBuilder

/**
 * 心理咨询模块 Koin 注册
 */
val psychologyModule = module {
    // Resolving this needs a Ktorfit single elsewhere in the Koin graph, or it fails on first use.
    single<PsychologyService> { get<Ktorfit>().createPsychologyService() }
    single { PsychologyLocalRepository() }
    // As singletons, every consumer shares the same service and local repository instance.
    single { PsychologyRepository(get<PsychologyService>(), get<PsychologyLocalRepository>()) }
    // As a factory, each injection gets a new view model, so no state is shared through Koin.
    factory { TodoViewModel(get<PsychologyRepository>()) }
    factory {
        CounselingReservationViewModel(
            get<PsychologyRepository>(),
            get<PsychologyAgentRepository>(),
            get<QiniuUploadManager>()
        )
    }
    factory { BaseViewModel() }
}

/**
 * 心理咨询模块路由注册
 */
fun NavGraphBuilder.psychologyPages() {
    composable<PsychologyTodo>(content = todoRoute)
    // psychologyPages includes the reservation routes, which can also be registered on their own
    // through psychologyReservationPages.
    psychologyReservationPages()
}

/**
 * 咨询预约相关路由
 */
fun NavGraphBuilder.psychologyReservationPages() {
    // Each destination is keyed by its route type, so navigating with a PsychologyReservation,
    // Succ or Fail instance shows the matching content.
    composable<PsychologyReservation>(content = counselingReservationRoute)
    composable<PsychologyReservationSucc>(content = reservationSuccRoute)
    composable<PsychologyReservationFail>(content = reservationFailRoute)
}
