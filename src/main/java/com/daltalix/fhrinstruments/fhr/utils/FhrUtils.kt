/*
 * Collects this account's monitoring records whose isUpload is not -1, whose end time is under two
 * hours old and which carry a first heart rate value. It opens the database through
 * MonitorDataManager, queries by AccountHelper.userId and filters the rows into a new list, which
 * is empty when the query yields null or no rows.
 */
package com.daltalix.fhrinstruments.fhr.utils

import android.content.Context
import android.text.TextUtils
import com.daltalix.account.AccountHelper
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.fhrinstruments.fetalheart.utils.MonitorDataManager

class FhrUtils {
    companion object {

        fun getNotUploadedReportNum(applicationContext: Context): List<MonitorData> {
            val db = MonitorDataManager.initDatabase(applicationContext)
            val upLoadList = arrayListOf<MonitorData>()
            val notUploadedList = db?.monitorDataDao()?.queryByuserIdOrMonitorId(AccountHelper.userId)
            if (notUploadedList.isNullOrEmpty()) {
                return upLoadList
            }
            notUploadedList.forEach {
                // If one record's endTime is not numeric, toLong throws and the catch skips only
                // that record, so the loop goes on with the rest.
                try {
                    val endTime = it?.endTime
                    // only records that ended within the last two hours
                    val upLoad =
                        !TextUtils.isEmpty(endTime) && it?.isUpload != -1 && System.currentTimeMillis() - (endTime?.toLong()
                            ?: 0) < 7200000L
                    val heartRate = it?.monitorData?.data?.heartRateFirst
                    if (heartRate != null && upLoad) {
                        upLoadList.add(it)
                    }
                } catch (e: Exception) {
                }
            }
            return upLoadList
        }
    }
}
