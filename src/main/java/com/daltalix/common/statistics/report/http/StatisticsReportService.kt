/*
 * Retrofit endpoint that posts one stored statistics record as the JSON request body and returns
 * the server's generic response.
 */
package com.daltalix.common.statistics.report.http

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.statistics.db.StatisticsModel
import retrofit2.http.Body
import retrofit2.http.POST

interface StatisticsReportService {

    @POST("/mobile/v1/error/saveErrorInfo")
    suspend fun saveErrorInfo(@Body errorInfo: StatisticsModel): BaseResponse<Any>
}
