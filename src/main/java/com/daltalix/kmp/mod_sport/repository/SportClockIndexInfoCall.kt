/*
 * Fetches sport check-in index info; the call takes no parameters, so every instance sends the
 * same request.
 */
package com.daltalix.kmp.mod_sport.repository

import com.daltalix.kmp.mod_sport.ui.exercise_home.SportClockIndexInfoModel
import com.daltalix.kmp.overseas.net.bean.BaseResponse

/**
 * 获取运动打卡信息.
 */
class SportClockIndexInfoCall(
    private val repository: SportRepository,
) {
    /**
     * Returns the wrapped response without inspecting it.
     */
    suspend operator fun invoke(): BaseResponse<SportClockIndexInfoModel> =
        repository.sportService.getSportClockIndexInfo()
}
