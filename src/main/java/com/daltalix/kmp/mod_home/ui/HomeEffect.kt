package com.daltalix.kmp.mod_home.ui

import com.daltalix.kmp.mod_home.bean.UpdateContractResult

/** 一次性副作用 */
sealed interface HomeEffect {
    /** 跳转常规页面 */
    data class NavigateTo(val route: String) : HomeEffect

    /** 带 params 的路由 */
    data class NavigateWithParams(val page: String, val params: Map<String, String>) : HomeEffect

    /** 跳转到签署协议 */
    data class OpenSignContract(val contract: UpdateContractResult) : HomeEffect

    /** 跳转到签署协议(仅id) */
    data class OpenSignContractById(val contractId: String) : HomeEffect

    /** Toast */
    data class ShowToast(val message: String) : HomeEffect
}
