/*
 * Fetches the vaccine-plan jump info, passes its code and message (null becomes empty) to
 * responseCodeExceptionHandler, then emits the data into the flow collector.
 */
package com.daltalix.fhrinstruments.main.utils

import com.daltalix.common.newNet.responseCodeExceptionHandler
import com.daltalix.fhrinstruments.main.vaccinplan.bean.GotoVaccinResult
import com.daltalix.fhrinstruments.net.HttpRepo
import kotlinx.coroutines.flow.FlowCollector

suspend fun emitVaccinePlanInfo(collector: FlowCollector<GotoVaccinResult>) {
    val res = HttpRepo.homeHealthService.getIndexVaccineJumpInfo()
    val code = res.code
    val msg = res.msg
    responseCodeExceptionHandler(code.orEmpty(), msg.orEmpty())
    // The `!!` makes a null data payload throw here.
    collector.emit(res.data!!)
}
