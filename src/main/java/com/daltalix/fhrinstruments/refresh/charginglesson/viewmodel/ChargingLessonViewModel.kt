/*
 * Loads the paid-course list and exposes it as UI state. initData calls getChargingLessonList,
 * which runs the service request through launchClient with a loading indicator and reports the
 * outcome through one callback. On success the raw beans are mapped to ChargingLessonItemBean and
 * written into lessonList. On failure the message is toasted and the state is left unchanged. The
 * activity collects uiState to draw the screen.
 */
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

    /**
     * Starts from a default ChargingLessonUiState until a successful load replaces lessonList.
     */
    val uiState = MutableStateFlow(ChargingLessonUiState())

    fun initData() {
        getChargingLessonList { isSuccess, message, list ->
            if (isSuccess) {
                // A null list leaves lessonList null rather than empty. Missing strings become "".
                // Only viewPerm == 1 gets the free label. A duration of "90" becomes 90L, while
                // one that is null or unparsable becomes 0L.
                val beans: List<ChargingLessonItemBean>? = list?.map { e ->
                    ChargingLessonItemBean(
                        id = e.id,
                        imageUrl = e.imgUrl ?: "",
                        title = e.name ?: "",
                        type = if (e.viewPerm == 1) "免费" else "",
                        speaker = e.speaker ?: "",
                        classesTotal = e.topicDetailsNum,
                        studiesNumber = e.studentsNumber,
                        duration = e.duration?.toLongOrNull() ?: 0L,
                        isView = e.view,
                        viewPerm = e.viewPerm,
                    )
                }
                // Only lessonList is replaced, so the other state fields are kept.
                uiState.update {
                    // Copies from uiState.value rather than the lambda's argument. update retries
                    // the lambda if the value changes before its compare-and-set.
                    uiState.value.copy(
                        lessonList = beans
                    )
                }

            } else {
                // A failed request leaves any previously loaded lessonList in place.
                toast(message)
            }
        }
    }


    /**
     * 获取收费课程列表
     */
    fun getChargingLessonList(callback: (isSuccess: Boolean, message: String, list: List<OnGetChargingCourseListBean>?) -> Unit) {
        // On success the callback gets an empty message and the data as received. On error it gets
        // a null list, so callers must check isSuccess first. The extra parameters that
        // launchClient supplies to both handlers are ignored.
        launchClient<List<OnGetChargingCourseListBean>>(request = {
            HttpRepo.homeHealthService.getChargingCourseList()
        }, success = { data, _, _ ->
            callback(true, "", data)
        }, error = { message, _, _ ->
            callback(false, message, null)
        }, showLoading = true)
    }
}
