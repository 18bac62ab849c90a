/*
 * Declares the blood sugar module's HTTP API as a Ktorfit interface, where each suspend method
 * maps to one endpoint under mobile/v1/monitor and returns its payload wrapped in BaseResponse.
 * Reads and saves use POST with a request bean as the body. Deletion instead uses DELETE with
 * query parameters. The methods hold no shared state and need no particular call order.
 */
package com.daltalix.kmp.mod_blood_sugar.repository

import com.daltalix.kmp.mod_blood_sugar.bean.SaveMonitorRequest
import com.daltalix.kmp.mod_blood_sugar.bean.SaveMonitorResult
import com.daltalix.kmp.mod_blood_sugar.bean.SugarHomePageData
import com.daltalix.kmp.mod_blood_sugar.bean.SugarHomePageRequest
import com.daltalix.kmp.mod_blood_sugar.bean.SugarRecordsData
import com.daltalix.kmp.mod_blood_sugar.bean.SugarRecordsRequest
import com.daltalix.kmp.mod_blood_sugar.bean.SugarType
import com.daltalix.kmp.overseas.net.bean.BaseResponse

import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.DELETE
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Query

interface BloodSugarService {
    @POST("mobile/v1/monitor/getSugarHomePageData")
    suspend fun getSugarHomePageData(@Body request: SugarHomePageRequest): BaseResponse<SugarHomePageData>

    /**
     * Despite being a plain read, this call is sent as POST with no request body.
     */
    @POST("mobile/v1/monitor/getSugarTypes")
    suspend fun getSugarTypes(): BaseResponse<List<SugarType>>

    @POST("mobile/v1/monitor/getSugarRecords")
    suspend fun getSugarRecords(@Body request: SugarRecordsRequest): BaseResponse<SugarRecordsData>

    /**
     * Creating and updating a record share this one endpoint and request type.
     */
    @POST("mobile/v1/monitor/saveOrUpdateMonitorData")
    suspend fun saveOrUpdateMonitorData(@Body request: SaveMonitorRequest): BaseResponse<SaveMonitorResult>

    /**
     * 删除血糖监测记录。
     *
     * 路径：mobile/v1/monitor/delMonitorDataByMonitorId
     * 参数：
     *   - monitorId：血糖监测记录ID
     *   - sugarId：可选，默认不传
     */
    @DELETE("mobile/v1/monitor/delMonitorDataByMonitorId")
    suspend fun deleteMonitorData(
        @Query("monitorId") monitorId: String,
        @Query("sugarId") sugarId: String? = null
    ): BaseResponse<Unit>
}
