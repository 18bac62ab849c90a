/*
 * Wires the sport feature into Koin and the Compose navigation graph. The Koin module builds one
 * SportService from the shared Ktorfit instance, passes resolved singletons into the repositories,
 * and creates view models on demand. The NavGraphBuilder extensions register each route type with
 * its screen content. A destination exists only after its extension runs on a graph.
 */
package com.daltalix.kmp.mod_sport.config

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.daltalix.kmp.mod_sport.repository.ReservationRepository
import com.daltalix.kmp.mod_sport.repository.SportLocalRepository
import com.daltalix.kmp.mod_sport.repository.SportRepository
import com.daltalix.kmp.mod_sport.repository.SportService
import com.daltalix.kmp.mod_sport.repository.createSportService
import com.daltalix.kmp.mod_sport.ui.exercise_clock_in_record.ExerciseClockInListViewModule
import com.daltalix.kmp.mod_sport.ui.exercise_home.ExerciseHomeVM
import com.daltalix.kmp.mod_sport.ui.player.CoursePlayerViewModel
import com.daltalix.kmp.mod_sport.ui.reservation.ReservationViewModel
import com.daltalix.kmp.overseas.net.BaseViewModel
import de.jensklingenberg.ktorfit.Ktorfit
import org.koin.dsl.module
import route.CoursePlayer
import route.ExerciseClockIn
import route.ExerciseClockInRecord
import route.ExerciseHome
import route.Reservation
import route.ReservationFail
import route.ReservationSucc

val sportModule = module {
    // Needs a Ktorfit binding from another loaded module, or resolution fails on first use.
    single<SportService> { get<Ktorfit>().createSportService() }
    single<SportRepository> { SportRepository(get(), get()) }
    single<ReservationRepository> { ReservationRepository(get(), get()) }
    single<SportLocalRepository> { SportLocalRepository() }
    // Factories return a new instance on every get, so screens never share view model state
    // through Koin.
    factory<CoursePlayerViewModel> { CoursePlayerViewModel(get()) }
    factory<ExerciseHomeVM> { ExerciseHomeVM(get()) }
    factory<ExerciseClockInListViewModule> { ExerciseClockInListViewModule(get()) }
    factory<ReservationViewModel> { ReservationViewModel(get()) }
    factory<BaseViewModel> { BaseViewModel() }
}

fun NavGraphBuilder.exercisePages() {
    // Registered by type, so navigating with an ExerciseHome value shows this content.
    composable<ExerciseHome>(content = `ComposableSingletons$SportRouteVmKt`.`lambda$942065598`)

    composable<ExerciseClockIn>(content = `ComposableSingletons$SportRouteVmKt`.`lambda$_1151085337`)

    composable<ExerciseClockInRecord>(content = `ComposableSingletons$SportRouteVmKt`.`lambda$_2104286970`)
}

fun NavGraphBuilder.coursePages() {
    composable<CoursePlayer>(content = `ComposableSingletons$SportRouteVmKt`.`lambda$_967756351`)
}

fun NavGraphBuilder.reservationPages() {
    composable<Reservation>(content = `ComposableSingletons$SportRouteVmKt`.`lambda$756628328`)
    // Success and failure screens are separate destinations, reachable only once reservationPages
    // has been called.
    composable<ReservationSucc>(content = `ComposableSingletons$SportRouteVmKt`.`lambda$_1967672929`)
    composable<ReservationFail>(content = `ComposableSingletons$SportRouteVmKt`.`lambda$_473760480`)
}
