package com.daltalix.kmp.mod_knowledge.config

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.daltalix.kmp.mod_knowledge.repository.KnowledgeRepository
import com.daltalix.kmp.mod_knowledge.repository.KnowledgeService
import com.daltalix.kmp.mod_knowledge.repository.createKnowledgeService
import com.daltalix.kmp.mod_knowledge.ui.health_edu.KnowledgeHealthMoreViewModel
import com.daltalix.kmp.mod_knowledge.ui.home.KnowledgeHomeViewModel
import de.jensklingenberg.ktorfit.Ktorfit
import org.koin.dsl.module
import route.KnowledgeHealthMore
import route.KnowledgeHome

/**
 * Service and repository are singletons sharing one Ktorfit instance. View models are factories,
 * so every injection builds a fresh one.
 */
val knowledgeModule = module {
  single<KnowledgeService> { get<Ktorfit>().createKnowledgeService() }
  single { KnowledgeRepository(get()) }
  factory { KnowledgeHomeViewModel(get()) }
  factory { KnowledgeHealthMoreViewModel(get()) }
}

/**
 * Type-safe routes: each route class maps to its screen's content.
 */
fun NavGraphBuilder.knowledgePages() {
  composable<KnowledgeHome> { knowledgeHomeContent() }
  composable<KnowledgeHealthMore> { knowledgeHealthMoreContent() }
}
