/*
 * Resolves an AnalyzeFileWithAiUseCase from Koin each time this function object is invoked, so
 * callers can hold it as a plain () -> use case.
 */
package com.daltalix.kmp.mod_health.ui.health_record

import com.daltalix.kmp.mod_health.ui.health_record.usecase.AnalyzeFileWithAiUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AnalyzeFileWithAiUseCaseInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AnalyzeFileWithAiUseCase {
    override fun invoke(): AnalyzeFileWithAiUseCase {
        // A scope component resolves from its own scope, and any other component uses the root
        // scope, with the same qualifier and parameters.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(
            AnalyzeFileWithAiUseCase::class,
            qualifier,
            parameters
        )
    }
}
