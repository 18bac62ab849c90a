package com.daltalix.fhrinstruments.refresh.healthdata.api

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.refresh.healthdata.model.SaveOrUpdateCurrentDataSourceRequestBean
import retrofit2.http.Body
import retrofit2.http.POST

/** The third-party health endpoint the data-source screen writes to (the KMP HealthDataApi's path). */
interface ThirdHealthDataApi {
    /** Stores the user's current data source, its authorization state and its Huawei tokens. */
    @POST("mobile/v1/thirdPartyHealth/saveOrUpdateCurrentDataSource")
    suspend fun saveOrUpdateCurrentDataSource(@Body requestBody: SaveOrUpdateCurrentDataSourceRequestBean): BaseResponse<Any>
}
