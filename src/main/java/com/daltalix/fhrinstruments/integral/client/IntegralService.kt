/*
 * Retrofit suspend call fetching a points detail list. Retrofit leaves out any query parameter
 * whose value is null, so with the defaults only type is sent, or nothing at all when type is
 * null.
 */
package com.daltalix.fhrinstruments.integral.client

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.integral.detail.model.IntegralDetail
import retrofit2.http.GET
import retrofit2.http.Query

interface IntegralService {

    /**
     *积分明细
     */
    @GET("/mobile/v1/marketPointManagement/getMarketPointDetailList")
    suspend fun getMarketPointDetailList(@Query("type") type: Int?, @Query("pageNum") pageNum: Int? = null, @Query("pageSize") pageSize: Int? = null, @Query("userId") userId: String? = null): BaseResponse<List<IntegralDetail>>
}
