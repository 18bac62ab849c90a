/*
 * Sends a scheme confirmation: when invoked, the stored scheme id and training days are wrapped
 * together in one request body.
 */
package com.daltalix.kmp.mod_sport.repository

import com.daltalix.kmp.mod_sport.bean.ConfirmSchemeRequest
import com.daltalix.kmp.overseas.net.bean.BaseResponse

class ConfirmSchemeCall(
    private val repository: SportRepository,
    private val schemeId: String,
    private val trainingDays: List<Int>
) {
    /**
     * Response data is a plain string.
     */
    suspend operator fun invoke(): BaseResponse<String> {
        return repository.sportService.confirmScheme(
            ConfirmSchemeRequest(schemeId = schemeId, trainingDays = trainingDays)
        )
    }
}
