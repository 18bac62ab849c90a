/*
 * Supplies one shared StatisticsReportService created from the Retrofit instance that IClient
 * builds. Reads go through the service getter, which compares nowNetType with
 * BaseApplication.netType and creates a fresh service when they differ.
 */
package com.daltalix.fhrinstruments.statistics.report.http

import com.daltalix.common.base.BaseApplication
import com.daltalix.common.http.IClient
import com.daltalix.common.statistics.report.http.StatisticsReportService

object StatisticsReportClient : IClient<StatisticsReportService>() {


    override fun getTAG(): String {
        return TAG
    }

    private val TAG = "RetrofitUtils"
    val CLIENT_ID: String = "YOUR_CLIENT_ID"
    val CLIENT_SECRET: String = "YOUR_CLIENT_SECRET"

    // Recreated whenever the network type has changed since the last Retrofit instance was built
    var service: StatisticsReportService = getRetrofit().create(StatisticsReportService::class.java)
        get() {
            val nowType = nowNetType
            // If BaseApplication.netType holds no value, the safe call gives null, so any non-null
            // nowType.value counts as a change and the service is rebuilt on that read.
            if (nowType.value != BaseApplication.netType.value?.value) {
                field = getRetrofit().create(StatisticsReportService::class.java)
            }
            return field
        }
}
