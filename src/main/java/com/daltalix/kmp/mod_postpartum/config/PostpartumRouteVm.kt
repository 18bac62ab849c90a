/*
 * Registers Koin bindings for the postpartum module and adds its navigation destination. A shared
 * Ktorfit instance builds the service, the repository wraps that service, and the view model gets
 * the repository. The route resolves that view model through Koin and shows the history screen
 * inside the common screen scaffold.
 */
package com.daltalix.kmp.mod_postpartum.config

import de.jensklingenberg.ktorfit.Ktorfit

import androidx.compose.material3.MaterialTheme
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.daltalix.kmp.mod_postpartum.repository.PostpartumRepository
import com.daltalix.kmp.mod_postpartum.repository.PostpartumService
import com.daltalix.kmp.mod_postpartum.repository.createPostpartumService
import com.daltalix.kmp.mod_postpartum.ui.pelvic_scheme_history.PelvicSchemeHistoryScreen
import com.daltalix.kmp.mod_postpartum.ui.pelvic_scheme_history.PelvicSchemeHistoryViewModel
import com.daltalix.kmp.overseas.BaseScreenContent
import org.koin.compose.viewmodel.koinViewModel
import org.koin.dsl.module
import route.PelvicSchemeHistory

/**
 * 产后模块的 Koin 依赖定义
 */
val postpartumModule = module {
    // Resolving the service needs a Ktorfit single from another loaded Koin module, or resolution
    // fails at first use.
    single<PostpartumService> { get<Ktorfit>().createPostpartumService() }
    single { PostpartumRepository(get()) }
    // factory builds a new view model on each resolution, and every instance shares the single
    // repository.
    factory { PelvicSchemeHistoryViewModel(get()) }
}

fun NavGraphBuilder.postpartumPages() {
    composable<PelvicSchemeHistory> {
        // With titleRes null, the top bar shows the fixed titleStr.
        BaseScreenContent(
            koinViewModel<PelvicSchemeHistoryViewModel>(),
            isShowTopbar = true,
            titleRes = null,
            titleStr = "历史方案",
            bgColor = MaterialTheme.colorScheme.primaryContainer,
            rightContent = null,
            interceptBack = null
        ) { vm ->
            PelvicSchemeHistoryScreen(vm)
        }
    }
}
