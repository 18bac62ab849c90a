package com.daltalix.fhrinstruments.refresh.charginglesson.viewmodel

import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.refresh.charginglesson.model.ChargingLessonItemBean
import com.daltalix.fhrinstruments.refresh.charginglesson.model.ChargingLessonUiState
import com.daltalix.fhrinstruments.refresh.charginglesson.model.OnGetChargingCourseListBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class ChargingLessonViewModel : BaseViewModel() {

    val uiState = MutableStateFlow(ChargingLessonUiState())

    fun initData() {
        getChargingLessonList { isSuccess, message, list ->
            if (isSuccess) {
                // A null list leaves courses null rather than empty. Missing strings become "".
                // Only viewPerm == 1 gets the free label. A duration of "90" becomes 90L, while
                // one that is null or unparsable becomes 0L.
                val beans: List<ChargingLessonItemBean>? = list?.map { e ->
                    ChargingLessonItemBean(
                        id = e.id,
                        thumbImageUrl = e.imgUrl ?: "",
                        title = e.name ?: "",
                        freeReading = if (e.viewPerm == 1) "免费" else "",
                        lecturer = e.speaker ?: "",
                        directoryNumber = e.topicDetailsNum,
                        learnNumber = e.studentsNumber,
                        duration = e.duration?.toLongOrNull() ?: 0L,
                        view = e.view,
                        viewPerm = e.viewPerm,
                    )
                }
                // Only courses is replaced, so the other state fields are kept.
                uiState.update {
                    uiState.value.copy(
                        courses = beans
                    )
                }

            } else {
                // On failure the server message is shown and the existing courses stay unchanged.
                toast(message)
            }
        }
    }


    /**
     * 获取收费课程列表
     */
    fun getChargingLessonList(callback: (isSuccess: Boolean, message: String, list: List<OnGetChargingCourseListBean>?) -> Unit) {
        // On success the message is always "". On failure the list is always null.
        launchClient<List<OnGetChargingCourseListBean>>(onRequest = {
            HttpRepo.homeHealthService.getChargingCourseList()
        }, onSuccess = { data, _, _ ->
            callback(true, "", data)
        }, onFailure = { message, _, _ ->
            callback(false, message, null)
        }, isLoading = true)
    }
}
