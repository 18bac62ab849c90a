/*
 * Base view model for prenatal checkup summary screens, built on the chat room view model. It
 * fetches one diagnostic record's detail through launchClient and passes the outcome to a
 * callback. It also formats epoch-millisecond timestamps as dates, leaving out the year when it
 * matches the current year.
 */
package com.daltalix.fhrinstruments.healthplan.check.compose.viewmodel

import com.daltalix.im.bean.OnGetDiagnosticRecordDetailBean
import com.daltalix.im.http.HttpRepo
import com.daltalix.im.ui.chat.ChatRoomViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

open class PregnantCheckSummaryViewModel : ChatRoomViewModel() {
    /**
     * Success calls back with true, an empty message and the detail bean; failure calls back with
     * false, the error message and null.
     */
    fun getReportInfo(id: String, callback: (Boolean, String, OnGetDiagnosticRecordDetailBean?) -> Unit) {
        launchClient(
            request = {
                HttpRepo.getIMService().getDiagnosticRecordDetail(id)
            },
            success = {right, _,_ ->
                callback(true, "", right)
            },
            error = {errMsg,_,_ ->
                callback(false, errMsg, null)
            },
            showLoading = true
        )
    }

    fun dateFormat(timestamp: Long?, format: String = "yyyy-MM-dd"): String {
        timestamp?.let { time ->
            try {
                // A zero timestamp, like a null one, ends with the empty string at the final
                // return, and so does any exception thrown while formatting.
                if (time == 0L) return@let ""
                val date = Date(time)
                val inDate = Calendar.getInstance()
                inDate.setTime(date);//需要格式化的日期
                val nowDate: Calendar = Calendar.getInstance()
                // When the year matches the current year, the year token and one following
                // separator are removed, so "yyyy-MM-dd" becomes "MM-dd"; otherwise the pattern is
                // used as given.
                val sdf = SimpleDateFormat(if (inDate.get(Calendar.YEAR) == nowDate.get(Calendar.YEAR)) {
                    // 同一年的
                    format.replace("yyyy[-/年. ]?".toRegex(), "")
                } else {
                    // 不同年的
                    format
                }, Locale.CHINA)
                return sdf.format(date)
            } catch (e: Exception) {

            }
        }
        return ""
    }
}
