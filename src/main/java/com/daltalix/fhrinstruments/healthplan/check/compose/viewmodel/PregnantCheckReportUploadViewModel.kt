/*
 * Holds the state of a form for uploading a pregnancy check report and submits it. initData seeds
 * a ReportItemBean, uploads any given local images, and loads an existing report into the state
 * flow when a report id is given. UI events then edit that state through onEvent, which enforces
 * image-count and text-length limits. uploadReport validates the state, merges it into the loaded
 * or new bean and posts it through launchClient, broadcasting a refresh on success. Image uploads
 * run in parallel and are awaited together, so one failure fails the whole batch.
 */
package com.daltalix.fhrinstruments.healthplan.check.compose.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.utils.date.formatDate
import com.daltalix.common.utils.getDictionaryChildrenByID
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.common.utils.taskqueue.QiniuSenseEnum
import com.daltalix.common.utils.taskqueue.UploadFileKotlinManager
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.healthplan.bean.ReportItemBean
import com.daltalix.fhrinstruments.healthplan.check.CheckViewModel
import com.daltalix.fhrinstruments.healthplan.check.compose.model.UploadVipReportBean
import com.daltalix.fhrinstruments.healthplan.check.compose.model.uistate.PregnantCheckReportUploadState
import com.daltalix.fhrinstruments.net.HttpRepo
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class PregnantCheckReportUploadViewModel : CheckViewModel() {

    /**
     * A new report starts with today's date in yyyy/MM/dd form, the same pattern uploadReport
     * parses back.
     */
    private val _state = MutableStateFlow(
        PregnantCheckReportUploadState(
            checkDateStr = Date().formatDate("yyyy/MM/dd")
        )
    )
    val state = _state.asStateFlow()

    /**
     * Each option's name is what the state stores and shows, and its value, parsed as an Int, is
     * what the server stores. initData and uploadReport both map between them with firstOrNull. If
     * the lookup returns null, the list is empty and no type can be mapped.
     */
    val reportTypeOptions = getDictionaryChildrenByID("1649348017824612353") ?: emptyList()

    /**
     * This is the base that uploadReport copies, so fields the form does not edit carry over
     * unchanged. initData replaces it with a bean holding only ids, then with the fetched report.
     */
    var originReportBean: ReportItemBean? = null

    fun initData(
        reportId: String? = null,
        vipObstetricsId: String?,
        vipObstetricsName: String?,
        hospitalRoundId: String?,
        imagePathList: List<String>? = null
    ) {

        // This is assigned before any async work, so a submit still carries these ids if the fetch
        // fails or has not returned.
        originReportBean = ReportItemBean(
            hospitalRoundId = hospitalRoundId,
            reportId = reportId,
            vipObstetricsId = vipObstetricsId,
            vipObstetricsName = vipObstetricsName
        )

        if (!imagePathList.isNullOrEmpty()) {
            // Uploaded URLs go through AddImage, so the ten-image cap applies and URLs past the
            // tenth are dropped without notice.
            uploadImage(imagePathList) { success, errorMsg, imageUrlList ->
                if (success) {
                    imageUrlList?.forEach {
                        onEvent(PregnantCheckReportUploadEvent.AddImage(it))
                    }
                } else {
                    errorMsg.toast()
                }
            }
        }

        if (!reportId.isNullOrBlank()) {
            launchClient(
                request = {
                    HttpRepo.homeHealthService.getVipReportInfoVO(reportId)
                },
                success = { data, code, msg ->
                    data?.let { report ->
                        originReportBean = report

                        // Images come from the report with nulls removed. The numeric reportType
                        // is mapped back to its option name, or to blank when no option matches.
                        _state.update {
                            it.copy(
                                selectedImages = (report.reportResult?.images ?: emptyList()).filterNotNull(),
                                reportType = reportTypeOptions.firstOrNull {
                                    // For example, an option whose value is "3" matches reportType
                                    // 3. An option with a non-numeric value never matches.
                                    it.value.toIntOrNull() == report.reportType
                                }?.name ?: "",
                                checkDateStr = formatToDate(report.detectionTime)
                                    .formatDate("yyyy/MM/dd"),
                                checkItemsText = report.inspectionItems ?: "",
                                diagnosisText = report.diagnosticResults ?: "",
                                doctorAdviceText = report.doctorAdvice ?: ""

                            )
                        }
                    }

                },
                error = { errorMsg, code, _ ->
                    errorMsg.toast()
                },
            )
        }

    }

    fun onEvent(event: PregnantCheckReportUploadEvent) {
        when (event) {
            is PregnantCheckReportUploadEvent.AddImage -> {
                // The cap is checked against the current list before the update. With ten images,
                // further adds are ignored.
                if (_state.value.selectedImages.size < 10) {
                    _state.update { it.copy(selectedImages = it.selectedImages + event.imageUrl) }
                }
            }

            is PregnantCheckReportUploadEvent.RemoveImage -> {
                // List minus removes only the first equal element, so a duplicated URL leaves its
                // other copies in place.
                _state.update { it.copy(selectedImages = it.selectedImages - event.imageUrl) }
            }

            is PregnantCheckReportUploadEvent.SelectReportType -> {
                _state.update { it.copy(reportType = event.type) }
            }

            is PregnantCheckReportUploadEvent.UpdateCheckDate -> {
                _state.update { it.copy(checkDateStr = event.dateStr) }
            }

            is PregnantCheckReportUploadEvent.UpdateCheckItems -> {
                // Over-long input is rejected whole rather than truncated, so the field keeps its
                // previous text.
                if (event.text.length <= 50) _state.update { it.copy(checkItemsText = event.text) }
            }

            is PregnantCheckReportUploadEvent.UpdateDiagnosis -> {
                if (event.text.length <= 100) _state.update { it.copy(diagnosisText = event.text) }
            }

            is PregnantCheckReportUploadEvent.UpdateDoctorAdvice -> {
                if (event.text.length <= 100) _state.update { it.copy(doctorAdviceText = event.text) }
            }
        }
    }

    /**
     * Turns the callback-based upload into a suspending call. A completeCount of 0 with a
     * non-blank URL resumes with that URL. A 0 with a blank URL, or any count other than 0 or 1,
     * throws with errorMsg. The isActive checks stop a resume after cancellation or a second
     * resume.
     */
    private suspend fun uploadSingleImage(path: String): String =
        suspendCancellableCoroutine { continuation ->
            UploadFileKotlinManager.addUploadFileTask(
                sense = QiniuSenseEnum.CHECK_UP_MANUAL_RECORD,
                filePath = path,
            ) { completeCount, errorMsg, successFileUrl ->
                when (completeCount) {
                    // No resume happens here, so the coroutine keeps waiting for a later callback.
                    1 -> { }
                    0 -> {
                        if (successFileUrl.isNotBlank()) {
                            if (continuation.isActive) {
                                continuation.resume(successFileUrl)
                            }
                        } else {
                            if (continuation.isActive) {
                                continuation.resumeWithException(Exception("URL为空: $errorMsg"))
                            }
                        }
                    }
                    else -> {
                        if (continuation.isActive) {
                            continuation.resumeWithException(Exception(errorMsg))
                        }
                    }
                }
            }
        }

    fun uploadImage(
        pathList: List<String>,
        callback: (isSuccess: Boolean, error: String, urls: List<String>?) -> Unit
    ) {
        // An empty list succeeds at once with no URLs and never shows the loading indicator.
        if (pathList.isEmpty()) {
            callback(true, "列表为空", emptyList())
            return
        }

        showLoading.postValue(true)

        viewModelScope.launch(Dispatchers.Main) {
            try {
                // Inside coroutineScope, a failed async cancels its siblings and rethrows into the
                // catch. On success, the URLs come back in the same order as pathList.
                val resultUrls = coroutineScope {
                    val deferredUrls = pathList.map { path ->
                        async(Dispatchers.IO) {
                            uploadSingleImage(path)
                        }
                    }

                    deferredUrls.awaitAll()
                }

                showLoading.postValue(false)
                callback(true, "全部上传成功", resultUrls)

            } catch (e: Exception) {
                // The exception is serialized with toJson for the log before the failure is
                // reported.
                Log.e("qqzzxx", "e: " + e.toJson())
                showLoading.postValue(false)
                // Failure passes null URLs, and the message falls back from localizedMessage to
                // message to a fixed text.
                callback(false, e.localizedMessage ?: e.message ?: "上传失败", null)
            }
        }
    }

    fun uploadReport(callback: (isSuccess: Boolean, msg: String?, uploadVipReportBean: UploadVipReportBean?) -> Unit) {

        val state = _state.value
        println("Saving Report: $state")

        // Both checks toast and return without calling callback, so the caller gets no result when
        // validation fails.
        if (state.reportType.isNullOrBlank()) {
            "请选择报告类型".toast()
            return
        }

        if (state.checkDateStr.isNullOrBlank()) {
            "请选择检查时间".toast()
            return
        }

        // The form's yyyy/MM/dd string is parsed, then reformatted with formatDate's default
        // pattern for the server.
        val detectionTime = formatToDate(state.checkDateStr, "yyyy/MM/dd").formatDate()
        val images = state.selectedImages

        val reportBean = originReportBean ?: ReportItemBean()

        // Blank texts become null instead of empty strings. reportStatus and reportSource are
        // always 2, and userId is always the current account's id, whatever the loaded report
        // held.
        val updatedReportBean = reportBean.copy(

            reportType = reportTypeOptions.firstOrNull { it.name == state.reportType }?.value?.toIntOrNull(),
            detectionTime = detectionTime,

            diagnosticResults = state.diagnosisText.takeIf { !it.isNullOrBlank() },
            doctorAdvice = state.doctorAdviceText.takeIf { !it.isNullOrBlank() },
            inspectionItems = state.checkItemsText.takeIf { !it.isNullOrBlank() },

            reportStatus = 2,
            reportSource = 2,
            userId = AccountHelper.userId

        )

        val uploadBean = UploadVipReportBean(
            reportImages = images,
            vipReportInfo = updatedReportBean
        )

        // On success, the refresh_inspection_detail event is posted before the callback, so its
        // observers reload even if the caller does nothing more.
        launchClient(
            request = {
                HttpRepo.homeHealthService.uploadVipReport(uploadBean)
            },
            success = { data, code, msg ->
                LiveEventBus.get<Boolean>("refresh_inspection_detail").post(true)
                callback.invoke(true, "", data)

            },
            error = { errorMsg, code, _ ->
                callback.invoke(false, errorMsg, null)
            },
            showLoading = true
        )


    }

}
