/*
 * Sends one stored error record to the statistics endpoint on an IO coroutine. When the server
 * answers with code "200", it removes that record from the local statistics database by its uid.
 * On any other code or an exception, the local row is left in place.
 */
package com.daltalix.common.statistics.report.viewmodel

import com.daltalix.common.net.HttpRepo
import com.daltalix.common.statistics.db.StatisticsDatabaseManager
import com.daltalix.common.statistics.db.StatisticsModel
import com.daltalix.common.utils.log.LogCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object StatisticsReportViewModel {
    fun saveErrorInfo(errorInfo: StatisticsModel) {

        GlobalScope.launch(Dispatchers.IO) {
            try {
                LogCommon.d(">>>>>>>error", "saveErrorInfo>>>>: 保存错误信息 baseactivity")
                val response = HttpRepo.statisticsReportService.saveErrorInfo(errorInfo)
                if(response.code == "200"){
                    // The local delete is switched to the main thread, and it starts only after a
                    // successful response.
                    withContext(Dispatchers.Main){
                        deleteStatisticsModel(errorInfo)
                    }
                }

            } catch (e: Exception) {
                // Network and parsing failures are only printed, and nothing is retried here.
                e.printStackTrace()
            }
        }
    }

    private fun deleteStatisticsModel(errorInfo:StatisticsModel){
        StatisticsDatabaseManager.deleteStatisticsModel(errorInfo.uid)
    }
}
