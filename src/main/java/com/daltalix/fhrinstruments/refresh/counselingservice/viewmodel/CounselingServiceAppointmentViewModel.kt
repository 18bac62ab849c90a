/*
 * Drives a counseling appointment screen. It keeps the chosen date, time and doctor list in one
 * state flow, loads doctors from the server and submits a reservation for the chosen doctor.
 * initData comes first: it sets the date to tomorrow at 09:00 and starts the doctor request. The
 * screen then calls selectDoctor and onDateSelected, which replace the state through copy, so each
 * change yields a new state value. saveOrUpdateReservation reads that state when its request runs,
 * and it starts a separate consent record request just before.
 */
package com.daltalix.fhrinstruments.refresh.counselingservice.viewmodel

import android.os.Build
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.ConsentRecordSource
import com.daltalix.common.bean.SaveConsentRecord
import com.daltalix.common.utils.AppUtil
import com.daltalix.common.utils.date.formatDate
import com.daltalix.common.utils.date.formatToDate
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.refresh.counselingservice.model.CounselingServicesAppointmentUiState
import com.daltalix.fhrinstruments.refresh.counselingservice.model.httprequest.OnSaveOrUpdateReservationBean
import com.daltalix.fhrinstruments.refresh.counselingservice.ui.screen.CounselingServiceAppointmentResultState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import java.util.Calendar
import java.util.Date
import com.daltalix.common.net.HttpRepo as CommonHttpRepo

class CounselingServiceAppointmentViewModel : BaseViewModel() {

    /**
     * Only selectDoctor(index) sets this. saveOrUpdateReservation does nothing while it is null.
     */
    var selectDoctor: CounselingServicesAppointmentUiState.DoctorItem? = null

    val uiState = MutableStateFlow(CounselingServicesAppointmentUiState())

    val resultState =
        MutableStateFlow<CounselingServiceAppointmentResultState>(CounselingServiceAppointmentResultState.Failure)

    val isICFCheck = MutableStateFlow(false)

    fun initData() {
        val calendar = Calendar.getInstance()
        // Adding to DAY_OF_YEAR rolls over into the next month or year when needed, so the default
        // date is always the day after today.
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        uiState.update {
            it.copy(
                reservationDate = formatDate(calendar.time, "yyyy-MM-dd"),
                reservationTime = "09:00"
            )
        }
        getDoctorList()
    }

    fun selectDoctor(index: Int) {
        // If no list is loaded yet, or the index lies outside it, the call changes nothing and
        // leaves both the field and the state as they were.
        val oldList = uiState.value.doctorList ?: return
        if (index in oldList.indices) {
            selectDoctor = oldList.getOrNull(index)
            // Rebuilds every item so that only the tapped one has isSelect true, which clears any
            // earlier choice. For example, tapping index 2 of four items gives false, false, true,
            // false.
            val newList = oldList.mapIndexed { i, item ->
                item.copy(isSelect = i == index)
            }
            uiState.update { it.copy(doctorList = newList) }
        }
    }

    /**
     * An empty or null response returns early and keeps any list already in state. Null server
     * fields become empty strings. The years label appears only when the working years count is
     * above zero, so null or 0 gives an empty string.
     */
    private fun getDoctorList() {
        launchClient(
            request = { HttpRepo.homeHealthService.getPsychologyDoctorList() },
            success = { data, _, _ ->
                if (data.isNullOrEmpty()) return@launchClient
                val doctorList = data.map { item ->
                    CounselingServicesAppointmentUiState.DoctorItem(
                        doctorId = item.userId ?: "",
                        name = item.chineseName ?: "",
                        imageUrl = item.imageUrl ?: "",
                        job = item.qualificationLevel ?: "",
                        workYear = if ((item.workingYears ?: 0) > 0) {
                            "从业${item.workingYears}年"
                        } else "",
                        tagList = item.goodAtLabel
                    )
                }
                uiState.update { it.copy(doctorList = doctorList) }
            },
            error = { msg, _, _ ->
                toast(msg)
            },
            showLoading = true,
        )
    }

    fun saveOrUpdateReservation(
        callback: (Boolean, String, OnSaveOrUpdateReservationBean?) -> Unit,
    ) {
        // With no chosen doctor the method returns before any request and never invokes callback.
        val doctor = selectDoctor ?: return
        // Started with no callback, so its result does not affect the reservation outcome reported
        // to callback.
        saveConsentRecord()

        launchClient(
            request = {
                val reservationDate = uiState.value.reservationDate + " " +
                        uiState.value.reservationTime + ":00"

                HttpRepo.homeHealthService.saveOrUpdatePsyReservation(
                    OnSaveOrUpdateReservationBean(
                        doctorId = doctor.doctorId,
                        userId = AccountHelper.userId,
                        reservationTime = reservationDate,
                        type = 1
                    )
                )
            },
            success = { data, _, _ ->
                callback.invoke(true, "", data)
            },
            error = { msg, _, _ ->
                callback.invoke(false, msg, null)
            },
            showLoading = true,
        )
    }

    /**
     * The callback is optional. On success it gets true and an empty string; on error it gets
     * false and the message passed to the error block.
     */
    fun saveConsentRecord(callback: ((isSuccess: Boolean, errorMsg: String) -> Unit)? = null) {
        launchClient(
            request = {
                CommonHttpRepo.baseService.saveConsentRecord(
                    SaveConsentRecord(
                        appVersion = AppUtil.getAppVersion(),
                        deviceModel = Build.MODEL,
                        phone = AccountHelper.userInfo.value?.mobile,
                        source = ConsentRecordSource.ORDER.value,
                        userId = AccountHelper.userId,
                        userName = AccountHelper.userInfo.value?.chineseName,
                        type = 2
                    )
                )
            },
            success = { _, _, _ ->
                callback?.invoke(true, "")
            },
            error = { responseData, _, _ ->
                callback?.invoke(false, responseData)
            },
            showLoading = true,
        )
    }

    fun isToday(dateString: String?): Boolean {
        // Null or unparseable input yields false rather than throwing.
        val selectedDate = formatToDate(dateString, "yyyy-MM-dd") ?: return false

        val selectedCal = Calendar.getInstance().apply { time = selectedDate }
        val todayCal = Calendar.getInstance()

        // Comparing year and day of year, in the default time zone that Calendar.getInstance uses,
        // ignores the time of day.
        return selectedCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR) &&
                selectedCal.get(Calendar.DAY_OF_YEAR) == todayCal.get(Calendar.DAY_OF_YEAR)
    }

    fun onDateSelected(selectedDateStr: String) {
        var currentTime = uiState.value.reservationTime

        // Only a date equal to today gets its time clamped. Other dates keep the current
        // reservation time unchanged.
        if (isToday(selectedDateStr)) {
            try {
                val nowStr = formatDate(Date(), "HH:mm")
                val (nowH, nowM) = nowStr.split(":").map { it.toInt() }
                val nowMinutes = nowH * 60 + nowM
                // Round the current time up to the next quarter hour
                var minTotalMinutes = nowMinutes
                if (nowMinutes % 15 != 0) {
                    // For example, 10:07 is 607 minutes. 607/15 is 40, so the minimum becomes
                    // 41*15 = 615, formatted as 10:15. Exact quarters such as 10:15 stay as they
                    // are.
                    minTotalMinutes = (nowMinutes / 15 + 1) * 15
                }

                val defaultMinH = (minTotalMinutes / 60).toString().padStart(2, '0')
                val defaultMinM = (minTotalMinutes % 60).toString().padStart(2, '0')
                val minTimeStr = "$defaultMinH:$defaultMinM"

                if (currentTime.isNullOrBlank()) {
                    currentTime = minTimeStr
                } else {
                    val (currH, currM) = currentTime.split(":").map { it.toInt() }
                    val currMinutes = currH * 60 + currM
                    // A stored time before the minimum, say 09:00 (540) against 615, is replaced
                    // by it. A later one such as 10:30 is kept.
                    if (currMinutes < minTotalMinutes) {
                        currentTime = minTimeStr
                    }
                }
            } catch (e: Exception) {
                // If a time string fails to split or parse, control lands here. The new date is
                // still saved and the time stays as it was.
                e.printStackTrace()
            }
        }
        // Date and time are written together in one update, so observers never see the new date
        // paired with a time that has not yet been clamped.
        uiState.update {
            it.copy(
                reservationDate = selectedDateStr,
                reservationTime = currentTime
            )
        }
    }
}
