/*
 * Wires the home feature into dependency injection and navigation. Koin definitions build the
 * Ktorfit-backed HomeService, a shared HomeRepository, the use cases and three view models.
 * homePages then registers three type-safe routes. Each route is drawn through BaseScreenVM with a
 * view model type, top-bar and background settings, and a content lambda that renders the matching
 * screen. Only the home entry starts a data load of its own, once its content enters composition.
 */
package com.daltalix.kmp.mod_home.config

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import com.daltalix.kmp.mod_home.ui.HomeScreen
import com.daltalix.kmp.mod_home.ui.HomeViewModel
import com.daltalix.kmp.mod_home.ui.healthmanage.HealthManageEditScreen
import com.daltalix.kmp.mod_home.ui.healthmanage.HealthManageEditViewModel
import com.daltalix.kmp.mod_home.ui.todolist.HomeTodoListScreen
import com.daltalix.kmp.mod_home.ui.todolist.HomeTodoListViewModel
import com.daltalix.kmp.overseas.BaseScreenVM
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.daltalix.kmp.healthdata.repository.HealthDataRepository
import com.daltalix.kmp.mod_home.repository.HomeRepository
import com.daltalix.kmp.mod_home.repository.HomeService
import com.daltalix.kmp.mod_home.repository.createHomeService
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

/**
 * LaunchedEffect keyed on Unit runs initData once when this content enters composition, not on
 * each recomposition. It runs again only if the content leaves composition and comes back.
 */
internal val homeScreenContent: @Composable (viewModel: HomeViewModel) -> Unit = { viewModel ->
    // 首次进入首页触发一次初始化
    LaunchedEffect(Unit) { viewModel.initData(false, true) }
    HomeScreen(viewModel)
}

/**
 * The home route hides the top bar. Its background comes from the theme's primaryContainer, read
 * inside composition so it follows the current MaterialTheme.
 */
internal val homeRouteEntry: @Composable (animatedScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit = { animatedScope, backStackEntry ->
    BaseScreenVM<HomeViewModel>(
        isShowTopbar = false,
        titleRes = null,
        titleStr = "",
        bgColor = MaterialTheme.colorScheme.primaryContainer,
        rightContent = null,
        interceptBack = null,
        content = homeScreenContent,
    )
}

internal val todoListContent: @Composable (viewModel: HomeTodoListViewModel) -> Unit = { viewModel ->
    HomeTodoListScreen(viewModel)
}

internal val todoListEntry: @Composable (animatedScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit = { animatedScope, backStackEntry ->
    BaseScreenVM<HomeTodoListViewModel>(
        isShowTopbar = true,
        titleRes = null,
        titleStr = "今日陪伴",
        bgColor = Color.White,
        rightContent = null,
        interceptBack = null,
        content = todoListContent,
    )
}

internal val healthEditContent: @Composable (viewModel: HealthManageEditViewModel) -> Unit = { viewModel ->
    HealthManageEditScreen(viewModel)
}

/**
 * Unlike the other two entries, this one sets interceptBack, so a back press on the edit page is
 * routed to handleBackClick.
 */
internal val healthEditEntry: @Composable (animatedScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit = { animatedScope, backStackEntry ->
    BaseScreenVM<HealthManageEditViewModel>(
        isShowTopbar = true,
        titleRes = null,
        titleStr = "编辑卡片",
        bgColor = Color(0xFFF7F8F8),
        rightContent = null,
        interceptBack = { it.handleBackClick() },
        content = healthEditContent,
    )
}

/**
 * A single definition gives one shared HomeService and one shared HomeRepository for the Koin
 * container's lifetime. A factory builds a new use case or view model on every resolution, and
 * each get() resolves a constructor parameter by its type.
 */
val homeModule = module {
    // Resolution fails if no Ktorfit definition is registered in the container.
    single<HomeService> { get<Ktorfit>().createHomeService() }
    single { HomeRepository(get()) }
    // getOrNull lets the use case be built with a null dictionary when no DictionaryRepository is
    // registered, where get() would throw.
    factory { GetHomeTodoListUseCase(get(), getOrNull<DictionaryRepository>()) }
    factory { GetHealthMonitorCardsUseCase(get()) }
    factory { GetHomeOverviewUseCase(get(), get<AiInsightUseCase>(), get(), get()) }
    factory { GetPrenatalCheckUseCase(get()) }
    factory { GetSportHealthDataUseCase(get<HealthDataRepository>()) }
    factory { GetHomeFloorBannerUseCase(get()) }
    factory { GetRecommendKnowledgeUseCase(get()) }
    factory { HomeViewModel(get(), get(), get(), get(), get(), get(), get()) }
    factory { HomeTodoListViewModel(get(), get()) }
    factory { HealthManageEditViewModel(get(), get()) }
}

/**
 * Each route type is the navigation key, and the matching entry lambda above supplies that
 * destination's content.
 */
fun NavGraphBuilder.homePages() {
    composable<HomeMain>(content = homeRouteEntry)
    composable<HomeTodoList>(content = todoListEntry)
    composable<HealthManageEdit>(content = healthEditEntry)
}
