/*
 * Reports a confirmation result as a toast: success refreshes the checkup card first and shows its
 * returned text or a default, and other results send nothing.
 */
package com.daltalix.kmp.mod_home.ui

import com.daltalix.kmp.overseas.bean.ApiResult

internal suspend fun HomeViewModel.confirmMdtResult(result: ApiResult<*>) {
    if (result is ApiResult.Success) {
        val confirmed = refreshCheckupCard()
        _effect.send(HomeEffect.ShowToast(confirmed ?: "已确认"))
    } else if (result is ApiResult.Error) {
        _effect.send(HomeEffect.ShowToast(result.message ?: "确认预约失败"))
    }
}
