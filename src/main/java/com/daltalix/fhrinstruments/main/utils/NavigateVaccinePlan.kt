/*
 * Routes the user by the server's skipType: 1 opens pregnancy record entry, 2 adding a baby, 3 the
 * vaccination schedule and 4 the vaccine plan list. A null result, a null context or any other
 * skipType opens nothing.
 */
package com.daltalix.fhrinstruments.main.utils

import android.content.Context
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.ui.healthrecords.AddBabyNewActivity
import com.daltalix.account.ui.healthrecords.HealthRecordPregnancyNewActivity
import com.daltalix.fhrinstruments.main.vaccinplan.VaccinPlanListActivity
import com.daltalix.fhrinstruments.main.vaccinplan.VaccinePlanActivity
import com.daltalix.fhrinstruments.main.vaccinplan.bean.GotoVaccinResult
import kotlinx.coroutines.CoroutineScope

fun navigateVaccinePlan(scope: CoroutineScope, result: GotoVaccinResult?, context: Context?) {
    if (result != null) {
        when (result.skipType) {
            // Starts from a fresh PregnancyInfo with status 1 and passes the fixed values 1 and 0.
            1 -> context?.run {
                HealthRecordPregnancyNewActivity.start(
                    this,
                    PregnancyInfo(status = 1),
                    1,
                    0
                )
            }
            // Passes the result's baby id and name, with 101 as the last argument.
            2 -> context?.run {
                AddBabyNewActivity.start(
                    this,
                    result.newBornId,
                    result.babyName,
                    101
                )
            }
            // The schedule and list screens both take only the baby id and name.
            3 -> context?.run {
                //接种计划表
                VaccinePlanActivity.start(
                    this,
                    result.newBornId,
                    result.babyName
                )
            }
            4 -> context?.run {
                //疫苗接种计划
                VaccinPlanListActivity.start(
                    this,
                    result.newBornId,
                    result.babyName
                )
            }
        }
    }
}
