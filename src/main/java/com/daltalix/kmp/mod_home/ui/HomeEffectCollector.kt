/*
 * Turns each HomeEffect into a one-off UI action: ShowToast shows a toast, and every other case
 * opens a NativeHostRoute through NativeHostNavigator, built from the effect's route, page and
 * params or a contract id.
 */
package com.daltalix.kmp.mod_home.ui

import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.utils.toast.toast

import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理 HomeEffect 的收集器
 */
internal object HomeEffectCollector : FlowCollector<HomeEffect> {
    override suspend fun emit(value: HomeEffect) {
        when (value) {
            is HomeEffect.ShowToast -> toast(value.message)
            // 导航到指定路由
            is HomeEffect.NavigateTo -> {
                NativeHostNavigator.open(NativeHostRoute(value.route))
            }
            // 导航到带参数的路由
            is HomeEffect.NavigateWithParams -> {
                NativeHostNavigator.open(NativeHostRoute(value.page, params = value.params))
            }
            is HomeEffect.OpenSignContract -> {
                // A null contract id becomes an empty string, so the sign_contract route still
                // opens with a contractId entry, just empty.
                val contractId = value.contract.id ?: ""
                NativeHostNavigator.open(
                    NativeHostRoute("sign_contract", params = mapOf("contractId" to contractId))
                )
            }
            is HomeEffect.OpenSignContractById -> {
                // Same route and parameter key as OpenSignContract, but the id is passed through
                // as given, with no null fallback.
                NativeHostNavigator.open(
                    NativeHostRoute("sign_contract", params = mapOf("contractId" to value.contractId))
                )
            }
        }
    }
}
