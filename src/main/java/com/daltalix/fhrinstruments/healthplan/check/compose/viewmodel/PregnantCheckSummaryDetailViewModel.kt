/*
 * Loads one prenatal check summary by id and exposes it to the UI as a single read-only state
 * flow. initData calls getReportInfo; on success it keeps the report id list, parses the embedded
 * JSON summary into a bean and writes the merged fields into the state in one update, and on
 * failure it shows the message as a toast. Until a load succeeds, state holds only defaults.
 */
package com.daltalix.fhrinstruments.healthplan.check.compose.viewmodel

import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.JsonUtils
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.healthplan.check.compose.model.uistate.PregnantCheckSummaryDetailState
import com.daltalix.im.bean.PrenatalCheckupSummaryBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PregnantCheckSummaryDetailViewModel: PregnantCheckSummaryViewModel() {
    private val _state = MutableStateFlow(PregnantCheckSummaryDetailState())
    val state: StateFlow<PregnantCheckSummaryDetailState> = _state.asStateFlow()
    /**
     * Stays null until a successful load, and showReportButton is derived from it, so a null or
     * empty list hides the button.
     */
    private var _reportIdList: List<String>? = null
    var reportIdList: List<String>? get() = _reportIdList; set(value) { _reportIdList = value }

    fun initData(id: String) {
        getReportInfo(id) { isSuccess, msg, info ->
            if (isSuccess) {
                reportIdList = info?.reportIdList

                // A missing summary is parsed as an empty string, and bean is then read as
                // possibly null, with each field falling back to null or a placeholder.
                val bean = JsonUtils.fromJson<PrenatalCheckupSummaryBean>(info?.prenatalSummary ?: "")

                _state.update {
                    // toInt truncates, so systolic 118.6 and diastolic 75.0 give "118/75", and a
                    // missing side shows "--", as in "--/75".
                    _state.value.copy(
                        id = info?.id,
                        groupId = info?.groupId ?: BaseApplication.mdtGroupId ?: "", // 群ID
                        msgId = info?.msgId,
                        sendTime = info?.sendTimestamp,
                        checkNum = info?.obstetricRoundName,
                        dateStr = info?.sendTime,
                        name = bean?.userName,
                        pregnantAge = bean?.gestationalAge,
                        doctorName = bean?.doctorName,
                        managerName = bean?.managerName, // 管床护士
                        weight = bean?.weight?.toString() ?: "--",
                        bloodPressure = "${bean?.systolicPressure?.toInt() ?: "--"}" +
                                "/${bean?.diastolicPressure?.toInt() ?: "--"}",
                        checkItems = bean?.inspectionItems,
                        doctorAdvice = bean?.doctorAdvice,
                        otherCheckResultsTime = bean?.otherTestReportTimes,
                        attention = bean?.attention, // 注意事项
                        showReportButton = !reportIdList.isNullOrEmpty(),
                        originContentStr = info?.prenatalSummary
                    )
                }
            } else {
                toast(msg)
            }
        }
    }
}
