package com.daltalix.kmp.mod.ovulation.ui.contract

/**
 * 排卵模块一次性副作用（SideEffect）。
 */
sealed interface OvulationSideEffect {

    /**
     * 跳转到提醒设置页。
     */
    data object NavigateToReminder : OvulationSideEffect

    /**
     * 跳转到试纸记录详情页。
     * @param data 要查看的记录数据。
     */
    data class NavigateToDetail(val data: OvulationUiState.OvulationRecord) : OvulationSideEffect

    /** 跳转到拍摄页面。 */
    data object NavigateToCapture : OvulationSideEffect

    /** 一次性 Toast 提示。 */
    data class ShowToast(val message: String) : OvulationSideEffect
}
