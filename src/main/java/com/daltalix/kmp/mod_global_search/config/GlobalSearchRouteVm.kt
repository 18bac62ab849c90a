/*
 * Wires global search into Koin and the navigation graph. A Ktorfit-built service is wrapped in
 * one repository, and five use cases feed the view model factory. globalSearchPages registers the
 * GlobalSearch route, whose content gets that view model from Koin.
 */
package com.daltalix.kmp.mod_global_search.config

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.daltalix.kmp.mod_global_search.domain.usecase.GlobalSearchUseCase
import com.daltalix.kmp.mod_global_search.domain.usecase.SearchAssociationUseCase
import com.daltalix.kmp.mod_global_search.domain.usecase.SearchBoardUseCase
import com.daltalix.kmp.mod_global_search.domain.usecase.SearchHistoryUseCase
import com.daltalix.kmp.mod_global_search.domain.usecase.TopicCourseDetailUseCase
import com.daltalix.kmp.mod_global_search.repository.GlobalSearchRepository
import com.daltalix.kmp.mod_global_search.repository.GlobalSearchService
import com.daltalix.kmp.mod_global_search.repository.createGlobalSearchService
import com.daltalix.kmp.mod_global_search.ui.GlobalSearchViewModel
import de.jensklingenberg.ktorfit.Ktorfit
import org.koin.dsl.module
import route.GlobalSearch

val globalSearchModule = module {
    // Single, so every lookup shares one service; this needs a Ktorfit binding in the Koin graph.
    single<GlobalSearchService> { get<Ktorfit>().createGlobalSearchService() }
    single<GlobalSearchRepository> { GlobalSearchRepository(get()) }
    // Use cases are factories, so each resolution builds a fresh instance.
    factory { SearchHistoryUseCase(get()) }
    factory { SearchBoardUseCase(get()) }
    factory { SearchAssociationUseCase(get()) }
    factory { GlobalSearchUseCase(get()) }
    factory { TopicCourseDetailUseCase(get()) }
    // Each get() is matched by type to a constructor parameter, so this line must track that
    // constructor.
    factory { GlobalSearchViewModel(get(), get(), get(), get(), get()) }
}

fun NavGraphBuilder.globalSearchPages() {
    // All four transitions are None, so this page opens and closes without animation.
    composable<GlobalSearch>(
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
    ) { ComposableSingletonsGlobalSearchRouteVm.lambda570472852(this, it) }
}
