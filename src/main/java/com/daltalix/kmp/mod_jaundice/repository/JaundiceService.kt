/*
 * Declares the HTTP API for jaundice monitoring data. It covers saving or updating a reading,
 * loading the home page, listing records, and deleting a record by id. Each call is a suspend
 * function that returns the server payload wrapped in BaseResponse. Paths are relative, and the
 * implementing class appends each one to the Ktorfit base URL.
 */
package com.daltalix.kmp.mod_jaundice.repository

import com.daltalix.kmp.mod_jaundice.bean.JaundiceHomePageData
import com.daltalix.kmp.mod_jaundice.bean.JaundiceHomePageRequest
import com.daltalix.kmp.mod_jaundice.bean.JaundiceRecordsData
import com.daltalix.kmp.mod_jaundice.bean.JaundiceRecordsRequest
import com.daltalix.kmp.mod_jaundice.bean.SaveMonitorRequest
import com.daltalix.kmp.mod_jaundice.bean.SaveMonitorResult
import com.daltalix.kmp.overseas.net.bean.BaseResponse

import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.DELETE
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Query

interface JaundiceService {

    @POST("mobile/v1/monitor/saveOrUpdateMonitorData")
    suspend fun saveOrUpdateMonitorData(
        @Body request: SaveMonitorRequest?
    ): BaseResponse<SaveMonitorResult>

    @POST("mobile/v1/monitor/getJaundiceHomePage")
    suspend fun getJaundiceHomePage(
        @Body request: JaundiceHomePageRequest?
    ): BaseResponse<JaundiceHomePageData>

    /**
     * Unlike the other calls, this DELETE sends the id as a query parameter and has no body. A
     * null id drops the parameter entirely.
     */
    @DELETE("mobile/v1/monitor/delMonitorDataByMonitorId")
    suspend fun deleteMonitorData(
        @Query("monitorId") monitorId: String?
    ): BaseResponse<Unit>

    @POST("mobile/v1/monitor/getJaundiceRecords")
    suspend fun getJaundiceRecords(
        @Body request: JaundiceRecordsRequest?
    ): BaseResponse<JaundiceRecordsData>
}
