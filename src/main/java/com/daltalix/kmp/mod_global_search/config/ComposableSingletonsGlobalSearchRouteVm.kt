/*
 * Holds the global search route's composable lambdas as object fields. The route lambda reads the
 * current color scheme and gets a GlobalSearchViewModel from Koin. It passes both to
 * BaseScreenContent, with GlobalSearchScreen as the body.
 */
package com.daltalix.kmp.mod_global_search.config

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.daltalix.kmp.mod_global_search.ui.GlobalSearchScreen
import com.daltalix.kmp.mod_global_search.ui.GlobalSearchViewModel
import com.daltalix.kmp.overseas.BaseScreenContent
import org.koin.compose.viewmodel.koinViewModel

internal object ComposableSingletonsGlobalSearchRouteVm {
    // 全局搜索页：不显示顶栏，返回键交给 ViewModel 处理
    @JvmField
    val lambda570472852: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = { _ ->
        val uiTheme = MaterialTheme.colorScheme
        val model = koinViewModel<GlobalSearchViewModel>()
        BaseScreenContent(
            model,
            false,
            null,
            "",
            uiTheme.primaryContainer,
            null,
            { vm: GlobalSearchViewModel -> vm.handleBackClick()
            },
        ) { GlobalSearchScreen(it) }

    }

    // 主屏
    @JvmField
    val lambda872797776: @Composable ((GlobalSearchViewModel) -> Unit) = { GlobalSearchScreen(it) }
}
