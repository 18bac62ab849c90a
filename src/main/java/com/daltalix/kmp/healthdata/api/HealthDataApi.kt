/*
 * Declares the backend endpoints for third-party health syncing as Ktorfit suspend calls. Two of
 * them are POSTs that send a request bean as the body, and three are GETs that take no parameters.
 * Each reply is parsed into a BaseResponse with a typed payload. The paths are relative, so the
 * host comes from the base URL of the Ktorfit instance.
 */
package com.daltalix.kmp.healthdata.api

import com.daltalix.kmp.healthdata.model.OnGetSportHealthCardDataBean
import com.daltalix.kmp.healthdata.model.OnGetSyncTypePageBean
import com.daltalix.kmp.healthdata.model.OnListWithSyncStatusItemBean
import com.daltalix.kmp.healthdata.model.SaveHealthDataRequestBean
import com.daltalix.kmp.healthdata.model.SaveOrUpdateCurrentDataSourceRequestBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse

import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.POST

import kotlinx.serialization.json.JsonElement

interface HealthDataApi {
    @POST("mobile/v1/thirdPartyHealth/saveHealthData")
    suspend fun saveHealthData(@Body requestBody: SaveHealthDataRequestBean): BaseResponse<JsonElement>

    @POST("mobile/v1/thirdPartyHealth/saveOrUpdateCurrentDataSource")
    suspend fun saveOrUpdateCurrentDataSource(@Body requestBody: SaveOrUpdateCurrentDataSourceRequestBean): BaseResponse<Any>

    @GET("mobile/v1/thirdPartyHealth/listWithSyncStatus")
    suspend fun listWithSyncStatus(): BaseResponse<List<OnListWithSyncStatusItemBean>>

    @GET("mobile/v1/thirdPartyHealth/getSyncTypePage")
    suspend fun getSyncTypePage(): BaseResponse<OnGetSyncTypePageBean>

    /**
     * Unlike the other endpoints, this path sits under monitor rather than thirdPartyHealth.
     */
    @GET("mobile/v1/monitor/getSportHealthCardData")
    suspend fun getSportHealthCardData(): BaseResponse<OnGetSportHealthCardDataBean>

}
