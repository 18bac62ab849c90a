/*
 * Queries supported sport types; the caller builds the whole request object, and this class only
 * forwards it when invoked.
 */
package com.daltalix.kmp.mod_sport.repository

import com.daltalix.kmp.mod_sport.bean.SportTypeRequest
import com.daltalix.kmp.mod_sport.bean.SupportedSportTypes
import com.daltalix.kmp.overseas.net.bean.BaseResponse

/**
 * 根据参数获取支持运动类型.
 */
class DefinitionCommonByParamCall(
    private val repository: SportRepository,
    private val sportTypeRequest: SportTypeRequest,
) {
    /**
     * The same request instance is sent on every invoke.
     */
    suspend operator fun invoke(): BaseResponse<SupportedSportTypes> =
        repository.sportService.getDefinitionCommonByParam(sportTypeRequest)
}
