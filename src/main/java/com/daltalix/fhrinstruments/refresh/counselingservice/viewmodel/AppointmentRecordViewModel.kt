/*
 * Loads and holds the two lists shown on an appointment-record screen, one list per tab, and
 * cancels a booking. initData picks a branch from the label at curTabIndex. It fetches through
 * launchClient using the callback-style fetch methods. It maps each response item into a UI item
 * state, with empty-string or numeric defaults. It then writes the result into uiState with copy,
 * so the other tab's list is kept. A list that is already non-empty is not fetched again, so
 * initData can be called on every tab switch. cancelReservation reads the service-record list from
 * uiState, so that list must be loaded first.
 */
package com.daltalix.fhrinstruments.refresh.counselingservice.viewmodel

import android.graphics.Color
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.date.formatDate
import com.daltalix.common.utils.date.formatToDate
import com.daltalix.fhrinstruments.main.bean.ReservationInfoResultBeanDTO
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.refresh.counselingservice.model.AppointmentRecordUiState
import com.daltalix.fhrinstruments.refresh.counselingservice.model.httprequest.OnGetReservationListItemBean
import com.daltalix.fhrinstruments.refresh.counselingservice.model.httprequest.OnSaveOrUpdateReservationBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class AppointmentRecordViewModel : BaseViewModel() {

    /**
     * initData matches curTabIndex against these labels by text, so their order must match the
     * screen's tabs.
     */
    val tabs = listOf("视频访视", "服务记录")
    /**
     * Index into tabs; an out-of-range value makes getOrNull return null, and then initData does
     * nothing.
     */
    val curTabIndex = MutableStateFlow(0)

    val uiState = MutableStateFlow(AppointmentRecordUiState())

    fun initData() {
        when (tabs.getOrNull(curTabIndex.value)) {
            "视频访视" -> {
                // Only a null or empty list triggers a request; a failed fetch leaves the list
                // unset, so a later call tries again.
                if (!uiState.value.videoVisitList.isNullOrEmpty()) {
                    return
                }

                getReservationInfoList { success, msg, datas ->
                    if (!success) {
                        toast(msg)
                    } else {
                        val videoVisitList = datas?.map { item ->
                            val status = getVideoVisitStatusText(item.status)
                            AppointmentRecordUiState.VideoVisitItemState(
                                statusText = status?.first ?: "",
                                name = item.chineseName ?: "",
                                doctor = item.doctorName ?: "",
                                time = item.appointmentTimeWeek ?: "",
                                statusColorInt = status?.second?.let {
                                    // parseColor throws on a malformed string, and null lets the
                                    // view keep its own default color.
                                    try {
                                        Color.parseColor(it)
                                    } catch (e: Exception) {
                                        null
                                    }
                                },
                            )
                        }
                        uiState.update {
                            uiState.value.copy(
                                videoVisitList = videoVisitList
                            )
                        }
                    }
                }
            }

            "服务记录" -> {
                // The service-record tab follows the same load-once rule as the video tab.
                if (!uiState.value.appointmentList.isNullOrEmpty()) {
                    return
                }

                getReservationRecordList { success, msg, datas ->
                    if (!success) {
                        toast(msg)
                    } else {
                        // When fields are absent, type and serviceType default to 1 and status
                        // defaults to 0. reservationTime is read as yyyy-MM-dd HH:mm:ss and shown
                        // in the year-month-day pattern, so 2023-05-07 09:30:00 becomes 2023年5月7日
                        // 09:30.
                        val appointmentList = datas?.map {
                            AppointmentRecordUiState.AppointmentItemState(
                                id = it.id ?: "",
                                type = it.type ?: 1,
                                serverType = it.serviceType ?: 1,
                                serviceTypeName = it.serviceTypeName ?: "",
                                status = it.status ?: 0,
                                doctorName = it.doctorName ?: "",
                                time = formatDate(
                                    formatToDate(it.reservationTime, "yyyy-MM-dd HH:mm:ss"),
                                    "yyyy年M月d日 HH:mm"
                                )
                            )
                        }
                        uiState.update {
                            uiState.value.copy(
                                appointmentList = appointmentList
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * 视频访视列表
     */
    fun getReservationInfoList(callback: ((Boolean, String, List<ReservationInfoResultBeanDTO>?) -> Unit)? = null) {
        // On success the callback gets true, an empty message and the data; on error it gets
        // false, the server message and null.
        launchClient(
            request = {
                HttpRepo.homeHealthService.getReservationInfoList()
            },
            success = { data, code, msg ->
                callback?.invoke(true, "", data)
            },
            error = { msg, code, err ->
                callback?.invoke(false, msg, null)
            }
        )
    }

    /**
     * 挂号记录
     */
    fun getReservationRecordList(callback: ((Boolean, String, List<OnGetReservationListItemBean>?) -> Unit)? = null) {
        launchClient(
            request = {
                HttpRepo.homeHealthService.getReservationListByUserId()
            },
            success = { data, code, msg ->
                callback?.invoke(true, "", data)
            },
            error = { msg, code, err ->
                callback?.invoke(false, msg, null)
            }
        )
    }


    /**
     * 取消挂号
     */
    fun cancelReservation(index: Int, callback: ((Boolean, String, OnSaveOrUpdateReservationBean?) -> Unit)? = null) {
        // index is a position in the current appointmentList, so it must come from that list as it
        // is rendered.
        val item = uiState.value.appointmentList?.getOrNull(index)
        if (item == null) {
            callback?.invoke(false, "记录不存在", null)
            return
        }
        // The request sends status 4. It sends the item's serverType as type only for items whose
        // type is 2, and null otherwise.
        launchClient(
            showLoading = true,
            request = {
                val bean = OnSaveOrUpdateReservationBean(
                    id = item.id,
                    status = 4,
                    type = if (item.type == 2) item.serverType else null
                )
                HttpRepo.homeHealthService.saveOrUpdatePsyReservation(bean)
            },
            success = { data, code, msg ->
                callback?.invoke(true, "", data)
                val list = uiState.value.appointmentList?.toMutableList()
                val current = list?.getOrNull(index)
                if (list != null && current != null) {
                    // The callback has already run by this point. Only the local copy of the item
                    // is marked with status 4, and the list is not fetched again.
                    list[index] = current.copy(status = 4)
                    uiState.update {
                        uiState.value.copy(
                            appointmentList = list
                        )
                    }
                }
            },
            error = { msg, code, err ->
                callback?.invoke(false, msg, null)
            }
        )
    }



    private fun getVideoVisitStatusText(status: Int): Pair<String, String>? {
        // Looks up a fixed dictionary node held by BaseApplication and takes the first child whose
        // value equals the status as text, so status 2 matches child value "2". That child's name
        // becomes the label and its description the color string.
        return BaseApplication.getDictionaryForId("1729074476913827841")
            ?.children
            ?.firstOrNull {
                it.value == status.toString()
            }
            ?.let {
                Pair(it.name, it.description)
            }
    }
}
