/*
 * Lets code that is not injected by Koin fetch the HealthDataRepository from the running Koin
 * container.
 */
package com.daltalix.kmp.healthdata

import com.daltalix.kmp.healthdata.repository.HealthDataRepository

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

object HealthDataManager : KoinComponent {

    fun getHealthDataRepository(): HealthDataRepository {
        val component: KoinComponent = this
        // The object is not a KoinScopeComponent, so the lookup always goes to Koin's root scope.
        // It fails if Koin has not started or if no repository definition is registered.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(HealthDataRepository::class, null, null)
    }
}
