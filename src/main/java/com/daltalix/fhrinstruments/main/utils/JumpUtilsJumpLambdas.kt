/*
 * Holds the request, failure and result steps of the vaccine-plan entry as separate top-level
 * functions. The request runs as a flow body and throws when data is missing, a failure ends in a
 * fixed toast, and the result's skipType picks which screen to start.
 */
package com.daltalix.fhrinstruments.main.utils

import android.content.Context
import com.daltalix.account.ui.healthrecords.AddBabyNewActivity
import com.daltalix.account.ui.healthrecords.HealthRecordPregnancyNewActivity
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.main.vaccinplan.VaccinPlanListActivity
import com.daltalix.fhrinstruments.main.vaccinplan.bean.GotoVaccinResult
import com.daltalix.fhrinstruments.net.HttpRepo
import kotlinx.coroutines.flow.FlowCollector

// The three steps of the "AngelDoctor://VaccinPlan" entry that JumpUtilsJumpCollectAction chains:
// ask the server where the vaccine entry leads, say so when that fails, open the place it names.

/** Emits the server's answer for the user's vaccine entry; a failed answer throws to the catch. */
internal fun JumpUtilsJumpRequestLambda(): suspend FlowCollector<GotoVaccinResult>.() -> Unit = {
    val response = HttpRepo.homeHealthService.getIndexVaccineJumpInfo()
    emit(response.data ?: throw IllegalStateException(response.msg ?: "暂无数据"))
}

/**
 * Takes no arguments and always shows the same message, so the server's msg carried by the
 * exception is never shown here.
 */
internal fun JumpUtilsJumpErrorLambda() {
    toast("疫苗计划加载失败，请稍后重试")
}

/**
 * skipType 1: no baby record yet, the pregnancy record opens on "delivered"; 2: the baby's
 * details are missing; 3 and 4: the baby's vaccine plan.
 */
internal fun JumpUtilsJumpResultLambda(value: GotoVaccinResult, context: Context) {
    // Any skipType other than 1 or 2 falls through to the vaccine-plan list, including 3, 4 and
    // unknown values. For 1, none of the server's ids are passed on.
    when (value.skipType) {
        1 -> HealthRecordPregnancyNewActivity.start(context, PregnancyInfo(status = 1), 1, 0)
        2 -> AddBabyNewActivity.start(context, value.newBornId, value.babyName)
        else -> VaccinPlanListActivity.start(context, value.newBornId, value.babyName)
    }
}
