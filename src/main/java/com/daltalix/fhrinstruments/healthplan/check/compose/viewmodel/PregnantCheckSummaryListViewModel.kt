/*
 * Loads a page of diagnostic records for a user and group, keeps only those whose prenatal summary
 * text parses as a summary bean, and maps each one to a display state for the list screen. The
 * request runs through launchClient from the summary base view model. The finished list replaces
 * the one in uiState in a single update, so the screen sees either the old list or the whole new
 * one.
 */
package com.daltalix.fhrinstruments.healthplan.check.compose.viewmodel

import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.JsonUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.fhrinstruments.healthplan.check.compose.model.uistate.PregnantCheckSummaryDetailState
import com.daltalix.fhrinstruments.healthplan.check.compose.model.uistate.PregnantCheckSummaryListState
import com.daltalix.im.bean.PrenatalCheckupSummaryBean
import com.daltalix.im.http.HttpRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class PregnantCheckSummaryListViewModel : PregnantCheckSummaryViewModel() {

    /**
     * Starts from a default state; each successful load swaps in a freshly built list rather than
     * appending to it.
     */
    val uiState = MutableStateFlow(PregnantCheckSummaryListState())

    fun initData(userId: String, groupId: String) {
        // A failed request leaves uiState as it was, since the error handler does nothing.
        launchClient(
            request = {
                HttpRepo.getIMService().selectDiagnosticRecordByPage(groupId, userId, "2", 1)
            },
            success = { right,_,_ ->
                LogCommon.json("qqzzxx","产检小结列表：${right.toJson()}")
                val list = mutableListOf<PregnantCheckSummaryDetailState>()
                right?.list?.forEach { detail ->
                    if (detail.prenatalSummary.isNullOrBlank()) return@forEach
                    // Records whose summary JSON does not parse are skipped, so the list can be
                    // shorter than the page the server returned.
                    val detailBean = JsonUtils.fromJson<PrenatalCheckupSummaryBean>(detail.prenatalSummary ?: "") ?: return@forEach
                    // Missing numbers become placeholders: a null weight gives "--", and a
                    // systolic of 118.6 with no diastolic gives "118/--" because toInt truncates.
                    val item = PregnantCheckSummaryDetailState(
                        id = detail.id,
                        // Fall back to the requested group, then to the MDT group of the app
                        groupId = if (detail.groupId.isNullOrBlank()) groupId.ifBlank { BaseApplication.mdtGroupId ?: "" } else detail.groupId,
                        msgId = detail.msgId,
                        sendTime = detail.sendTimestamp,
                        checkNum = detailBean.obstetricRoundName,
                        dateStr = dateFormat(detailBean.consultationDate),
                        name = detailBean.userName,
                        pregnantAge = detailBean.gestationalAge,
                        doctorName = detailBean.doctorName,
                        managerName = detailBean.managerName,
                        weight = detailBean.weight?.toString() ?: "--",
                        bloodPressure = "${detailBean.systolicPressure?.toInt() ?: "--"}/${detailBean.diastolicPressure?.toInt() ?: "--"}",
                        checkItems = detailBean.inspectionItems,
                        doctorAdvice = detailBean.doctorAdvice,
                        otherCheckResultsTime = detailBean.otherTestReportTimes,
                        attention = detailBean.attention,
                        originContentStr = detail.prenatalSummary
                    )
                    list.add(item)
                }
                uiState.update { uiState.value.copy(list = list) }
            },
            error = { _, _, _ -> },
            showLoading = true
        )
    }
}
