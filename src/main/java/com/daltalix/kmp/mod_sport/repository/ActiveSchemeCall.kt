/*
 * Invoking an instance forwards to the repository's sport service and returns that response
 * unchanged.
 */
package com.daltalix.kmp.mod_sport.repository

import com.daltalix.kmp.mod_sport.ui.exercise_home.ActiveSchemeModel
import com.daltalix.kmp.overseas.net.bean.BaseResponse

/**
 * 获取当前激活运动方案.
 */
class ActiveSchemeCall(
    private val repository: SportRepository,
) {
    /**
     * Suspends until the service call completes.
     */
    suspend operator fun invoke(): BaseResponse<ActiveSchemeModel> =
        repository.sportService.getActiveScheme()
}
