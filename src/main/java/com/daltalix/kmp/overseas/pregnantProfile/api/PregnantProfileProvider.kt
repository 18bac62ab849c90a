/*
 * Declares the contract for pregnancy profile and newborn data: two StateFlows expose current
 * values, null when absent, while suspend calls fetch or save and report through BusinessResult.
 */
package com.daltalix.kmp.overseas.pregnantProfile.api

import com.daltalix.kmp.overseas.bean.NewbornModel
import com.daltalix.kmp.overseas.bean.PregnantInfoModel
import com.daltalix.kmp.overseas.net.bean.BusinessResult
import kotlinx.coroutines.flow.StateFlow

interface PregnantProfileProvider {
    val getNewbornModelList: StateFlow<List<NewbornModel>?>

    val pregnant: StateFlow<PregnantInfoModel?>

    suspend fun fetchUserProfile(): BusinessResult<PregnantInfoModel>

    suspend fun fetchNewbornList(): BusinessResult<List<NewbornModel>>

    suspend fun addOrUpdateProfile(request: PregnantInfoModel): BusinessResult<String>

    /**
     * Not a suspend function, so it returns at once without handing a result back to the caller.
     */
    fun triggerRefreshProfile()

    fun clear()

}
