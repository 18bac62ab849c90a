package com.daltalix.kmp.mod_home.config

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.daltalix.kmp.healthdata.repository.HealthDataRepository
import com.daltalix.kmp.mod_home.repository.HomeRepository
import com.daltalix.kmp.mod_home.repository.HomeService
import com.daltalix.kmp.mod_home.repository.createHomeService
import com.daltalix.kmp.mod_home.ui.HomeViewModel
import com.daltalix.kmp.mod_home.ui.healthmanage.HealthManageEditViewModel
import com.daltalix.kmp.mod_home.ui.todolist.HomeTodoListViewModel
import com.daltalix.kmp.mod_home.usecase.GetHealthMonitorCardsUseCase
import com.daltalix.kmp.mod_home.usecase.GetHomeFloorBannerUseCase
import com.daltalix.kmp.mod_home.usecase.GetHomeOverviewUseCase
import com.daltalix.kmp.mod_home.usecase.GetHomeTodoListUseCase
import com.daltalix.kmp.mod_home.usecase.GetPrenatalCheckUseCase
import com.daltalix.kmp.mod_home.usecase.GetRecommendKnowledgeUseCase
import com.daltalix.kmp.mod_home.usecase.GetSportHealthDataUseCase
import com.daltalix.kmp.overseas.dictionary.DictionaryRepository
import com.daltalix.kmp.overseas.usecase.AiInsightUseCase
import de.jensklingenberg.ktorfit.Ktorfit
import org.koin.dsl.module
import route.HealthManageEdit
import route.HomeMain
import route.HomeTodoList

val homeModule = module {
    // Shared singletons. Resolving them needs a Ktorfit binding from another loaded Koin module,
    // or the first lookup throws.
    single<HomeService> { createHomeService(get<Ktorfit>()) }
    single { HomeRepository(get()) }
    // getOrNull lets this module load without a DictionaryRepository; the use case then receives
    // null instead of failing.
    factory { GetHomeTodoListUseCase(get(), getOrNull<DictionaryRepository>()) }
    factory { GetHealthMonitorCardsUseCase(get()) }
    // Use cases and view models are factories, so each injection gets a fresh instance and no
    // per-screen state is shared.
    factory { GetHomeOverviewUseCase(get(), get<AiInsightUseCase>(), get(), get()) }
    factory { GetPrenatalCheckUseCase(get()) }
    factory { GetSportHealthDataUseCase(get<HealthDataRepository>()) }
    factory { GetHomeFloorBannerUseCase(get()) }
    factory { GetRecommendKnowledgeUseCase(get()) }
    factory { HomeViewModel(get(), get(), get(), get(), get(), get(), get()) }
    factory { HomeTodoListViewModel(get(), get()) }
    factory { HealthManageEditViewModel(get(), get()) }
}

fun NavGraphBuilder.homePages() {
    // Each destination is keyed by its route type, so navigating to HomeMain, HomeTodoList or
    // HealthManageEdit needs these registrations.
    composable<HomeMain> { HomeRoute() }
    composable<HomeTodoList> { HomeTodoListRoute() }
    composable<HealthManageEdit> { HealthManageEditRoute() }
}
