/*
 * Declares the weight module's HTTP endpoints for Ktorfit to turn into a client; each call
 * suspends and returns the server reply wrapped in BaseResponse.
 */
package com.daltalix.kmp.mod_weight.repository

import com.daltalix.kmp.mod_weight.bean.SaveMonitorRequest
import com.daltalix.kmp.mod_weight.bean.SaveMonitorResult
import com.daltalix.kmp.mod_weight.bean.WeightHomePageData
import com.daltalix.kmp.mod_weight.bean.WeightHomePageRequest
import com.daltalix.kmp.mod_weight.bean.WeightRecordsData
import com.daltalix.kmp.mod_weight.bean.WeightRecordsRequest
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.DELETE
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Query

interface WeightService {

    /**
     * A single endpoint handles both create and update of a monitor record.
     */
    @POST("mobile/v1/monitor/saveOrUpdateMonitorData")
    suspend fun saveOrUpdateMonitorData(@Body request: SaveMonitorRequest): BaseResponse<SaveMonitorResult>

    @POST("mobile/v1/monitor/getWeightHomePageData")
    suspend fun getWeightHomePageData(@Body request: WeightHomePageRequest): BaseResponse<WeightHomePageData>

    /**
     * The id is sent as a query parameter rather than a body, and the reply carries no payload,
     * hence Unit.
     */
    @DELETE("mobile/v1/monitor/delMonitorDataByMonitorId")
    suspend fun deleteMonitorData(@Query("monitorId") monitorId: String): BaseResponse<Unit>

    /**
     * Returns the list of weight records.
     */
    @POST("mobile/v1/monitor/getWeightRecords")
    suspend fun getWeightRecords(@Body request: WeightRecordsRequest): BaseResponse<WeightRecordsData>
}
