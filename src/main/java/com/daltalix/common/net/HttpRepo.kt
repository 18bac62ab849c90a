/*
 * Exposes the network service interfaces as properties. Each read calls RetrofitClient.getService,
 * which creates a fresh proxy from the shared Retrofit instance.
 */
package com.daltalix.common.net

import com.daltalix.common.http.BaseService
import com.daltalix.common.statistics.report.http.StatisticsReportService
import com.daltalix.common.statistics.report.http.WebPageService

object HttpRepo {
    val baseService: BaseService
        get() = RetrofitClient.getService(BaseService::class.java)

    val statisticsReportService: StatisticsReportService
        get() = RetrofitClient.getService(StatisticsReportService::class.java)

    val webPageService: WebPageService
        get() = RetrofitClient.getService(WebPageService::class.java)
}
