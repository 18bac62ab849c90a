/*
 * Suspends while the home health service's getSportDietListByNew call runs with the given record,
 * then returns that response unchanged.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.homehealth.bean.SportDietListByTodayNew
import com.daltalix.fhrinstruments.homehealth.bean.UserMedicineRecord
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun fetchSportDietListByNew(record: UserMedicineRecord): BaseResponse<SportDietListByTodayNew> {
    return HttpRepo.homeHealthService.getSportDietListByNew(record)
}
