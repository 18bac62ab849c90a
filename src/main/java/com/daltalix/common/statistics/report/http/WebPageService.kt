/*
 * Retrofit endpoint that deletes one generated report on the server, passing its id as the
 * reportId query parameter.
 */
package com.daltalix.common.statistics.report.http

import com.daltalix.common.bean.BaseResponse
import retrofit2.http.DELETE
import retrofit2.http.Query

interface WebPageService {


    /**
     * 删除某一条生成的webpage
     */
    @DELETE("/mobile/v1/vipReportInfo/deleteVipReport")
    suspend fun deleteVipReport(@Query("reportId") reportId: String): BaseResponse<Any>
}
