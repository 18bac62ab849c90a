/*
 * Handles a failed vaccine-plan request by writing a fixed error log line and showing a
 * network-error toast to the user.
 */
package com.daltalix.fhrinstruments.main.utils

import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.main.vaccinplan.bean.GotoVaccinResult
import kotlinx.coroutines.flow.FlowCollector

fun onVaccinePlanError(collector: FlowCollector<GotoVaccinResult>, e: Throwable) {
    TimLog.e("vaccine plan error")
    "网络异常".toast()
}
