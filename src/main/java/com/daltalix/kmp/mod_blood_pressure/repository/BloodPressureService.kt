/*
 * Declares the blood pressure monitor endpoints as suspend calls that the Ktorfit-generated
 * implementation turns into HTTP requests. Saving, home page data and history records are POSTs
 * that send a request object as the body. Deletion is a DELETE that sends the monitor ID as a
 * query parameter. Each call returns the server payload wrapped in BaseResponse.
 */
package com.daltalix.kmp.mod_blood_pressure.repository

import com.daltalix.kmp.mod_blood_pressure.bean.PressureHomePageData
import com.daltalix.kmp.mod_blood_pressure.bean.PressureHomePageRequest
import com.daltalix.kmp.mod_blood_pressure.bean.PressureRecordsData
import com.daltalix.kmp.mod_blood_pressure.bean.PressureRecordsRequest
import com.daltalix.kmp.mod_blood_pressure.bean.SaveMonitorRequest
import com.daltalix.kmp.mod_blood_pressure.bean.SaveMonitorResult
import com.daltalix.kmp.overseas.net.bean.BaseResponse

import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.DELETE
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Query

/**
 * The generated implementation appends these relative paths to the Ktorfit base URL by plain
 * string concatenation, so the base needs its trailing slash: "api/" gives
 * "api/mobile/v1/monitor/getPressureRecords".
 */
interface BloodPressureService {

    /**
     * 保存或更新监测数据
     */
    @POST("mobile/v1/monitor/saveOrUpdateMonitorData")
    suspend fun saveOrUpdateMonitorData(
        @Body request: SaveMonitorRequest
    ): BaseResponse<SaveMonitorResult>

    /**
     * 血压首页数据
     */
    @POST("mobile/v1/monitor/getPressureHomePageData")
    suspend fun getPressureHomePageData(
        @Body request: PressureHomePageRequest
    ): BaseResponse<PressureHomePageData>

    /**
     * 按监测ID删除监测数据
     */
    @DELETE("mobile/v1/monitor/delMonitorDataByMonitorId")
    suspend fun deleteMonitorData(
        @Query("monitorId") monitorId: String
    ): BaseResponse<Unit>

    /**
     * 血压历史记录
     */
    @POST("mobile/v1/monitor/getPressureRecords")
    suspend fun getPressureRecords(
        @Body request: PressureRecordsRequest
    ): BaseResponse<PressureRecordsData>
}
