/*
 * Wires the knowledge feature into navigation and Koin. knowledgePages registers two type-safe
 * routes, and each route wraps its screen in BaseScreenVM, which hands the content lambda a view
 * model of its type argument. Loading starts from a LaunchedEffect inside that content.
 * knowledgeModule builds the service from an injected Ktorfit instance and shares one repository,
 * while each view model resolution gets a new instance.
 */
package com.daltalix.kmp.mod_knowledge.config

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.daltalix.kmp.mod_knowledge.ui.health_edu.KnowledgeHealthMoreScreen
import com.daltalix.kmp.mod_knowledge.ui.health_edu.KnowledgeHealthMoreViewModel
import com.daltalix.kmp.mod_knowledge.ui.home.KnowledgeHomeScreen
import com.daltalix.kmp.mod_knowledge.ui.home.KnowledgeHomeViewModel
import com.daltalix.kmp.overseas.BaseScreenVM
import route.KnowledgeHealthMore
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.daltalix.kmp.mod_knowledge.repository.KnowledgeRepository
import com.daltalix.kmp.mod_knowledge.repository.KnowledgeService
import com.daltalix.kmp.mod_knowledge.repository.createKnowledgeService
import de.jensklingenberg.ktorfit.Ktorfit
import org.koin.dsl.module
import route.KnowledgeHome

// ─────────────────────────────────────────────────────────────
// 1. Home — 知识库首页
// ─────────────────────────────────────────────────────────────

/**
 * Home content used by [baseRoute].
 * Calls [KnowledgeHomeViewModel.initData] on first composition.
 */
private val homeRouteContent: @Composable (KnowledgeHomeViewModel) -> Unit = { vm ->
    LaunchedEffect(Unit) { vm.initData() }
    KnowledgeHomeScreen(vm = vm)
}

/** Home screen: no top bar, primary container background. */
@Composable
fun AnimatedContentScope.baseRoute(@Suppress("UNUSED_PARAMETER") navBackStackEntry: NavBackStackEntry) {
    // The title is empty because the top bar is hidden.
    BaseScreenVM<KnowledgeHomeViewModel>(
        isShowTopbar = false,
        titleStr = "",
        bgColor = MaterialTheme.colorScheme.primaryContainer,
        content = homeRouteContent
    )
}

// ─────────────────────────────────────────────────────────────
// 2. More — 健康科普分类列表
// ─────────────────────────────────────────────────────────────

/** Category list: reads title and category id from nav args; blank title falls back to a default. */
@Composable
fun AnimatedContentScope.moreRoute(navBackStackEntry: NavBackStackEntry) {
    // toRoute decodes the KnowledgeHealthMore arguments from this back stack entry.
    val args = navBackStackEntry.toRoute<KnowledgeHealthMore>()
    // A blank title such as "  " shows 健康科普. The effect is keyed on categoryId, so init runs again
    // only when the id changes.
    BaseScreenVM<KnowledgeHealthMoreViewModel>(
        isShowTopbar = true,
        titleStr = args.title.ifBlank { "健康科普" },
        bgColor = MaterialTheme.colorScheme.primaryContainer,
        content = { vm ->
            LaunchedEffect(args.categoryId) { vm.init(args.categoryId) }
            KnowledgeHealthMoreScreen(vm)
        }
    )
}

val knowledgeModule = module {
  // A Ktorfit instance must be registered in the Koin graph, or resolving the service fails.
  single<KnowledgeService> { get<Ktorfit>().createKnowledgeService() }
  // single means every consumer shares one repository built over the service.
  single { KnowledgeRepository(get()) }
  // factory creates a fresh view model on every resolution instead of caching it.
  factory { KnowledgeHomeViewModel(get()) }
  factory { KnowledgeHealthMoreViewModel(get()) }
}

fun NavGraphBuilder.knowledgePages() {
  // The route type picks the destination, and the back stack entry arrives as it.
  composable<KnowledgeHome> { baseRoute(it) }
  composable<KnowledgeHealthMore> { moreRoute(it) }
}
