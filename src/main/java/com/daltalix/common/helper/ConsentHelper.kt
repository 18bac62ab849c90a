/*
 * Reads and writes whether a user has signed consent, keeping ConsentSignCache in step with the
 * server. getConsentRecordList asks for records signed in the past year and stores true or false.
 * saveConsentRecord posts a new record and, only on success, sets the flag to true. Both calls
 * write the same per-user key, so whichever finishes last decides the cached value.
 */
package com.daltalix.common.helper

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.ConsentRecordSource
import com.daltalix.common.bean.SaveConsentRecord
import com.daltalix.common.net.HttpRepo
import com.daltalix.common.utils.AppUtil
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.toJson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ConsentHelper {

    /**
     * 获取最近一年的签署记录。
     */
    fun getConsentRecordList(
        viewModel: ViewModel,
        userId: String
    ) {
        // Runs on the IO dispatcher inside the view model's scope, so the request is cancelled
        // when that view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            try {

                // Both bounds are formatted in the device's default time zone and locale.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

                val end = java.util.Date()

                val calendar = Calendar.getInstance()
                calendar.time = end
                // Moves back one calendar year, so the window starts at the same time of day one
                // year before now.
                calendar.add(Calendar.YEAR, -1)
                val start = calendar.time

                val startTime = sdf.format(start)
                val endTime = sdf.format(end)


                val response = HttpRepo.baseService.getConsentRecordList(
                    userId = userId,
                    signTimeStart = startTime,
                    signTimeEnd = endTime
                )
                TimLog.i("getConsentRecordList: ${response.toJson()}")
                // A null data list and an empty one both count as not signed.
                val hasSignedWithinOneYear = response.data?.isNotEmpty() == true
                ConsentSignCache.save(
                    BaseApplication.getInstance().applicationContext,
                    userId,
                    hasSignedWithinOneYear
                )
                TimLog.i("consent sign cache update, userId=$userId, hasSignedWithinOneYear=$hasSignedWithinOneYear")
            } catch (e: Exception) {
                TimLog.e("sign record e: ${e.message}")
            }

        }
    }


    /**
     * 保存签署记录。
     */
    fun saveConsentRecord(
        viewModel: BaseViewModel?,
        phone: String?,
        source: ConsentRecordSource,
        userId: String,
        username: String?,
    ) {
        val record = SaveConsentRecord(
            appVersion = AppUtil.getAppVersion(),
            deviceModel = Build.MODEL,
            phone = phone,
            source = source.value,
            userId = userId,
            userName = username

        )

        // With a null view model nothing is sent and the cache is not touched.
        viewModel?.launchClient(
            request = {
                HttpRepo.baseService.saveConsentRecord(record)
            },
            success = { _, _, _ ->
                TimLog.i("save consent success")
                ConsentSignCache.markSigned(BaseApplication.getInstance().applicationContext, userId)
            },
            error = { msg, code, _ ->
                TimLog.e("save consent failed: $msg")
            }
        )
    }


}
