/*
 * Ktorfit declaration of the paged health-report request. Ktorfit generates the implementation,
 * which sends pageNum, pageSize and userId as query parameters and decodes the reply as
 * BaseResponse<HealthReportNewPage>.
 */
package com.daltalix.kmp.mod_mine.repository

import com.daltalix.kmp.mod_mine.bean.HealthReportNewPage
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Query

/**
 * 健康报告（新版）分页
 */
interface HealthReportNewService {

    @GET("mobile/v1/report/page")
    suspend fun getReportPage(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("userId") userId: String?,
    ): BaseResponse<HealthReportNewPage>
}
