/*
 * Calls the same getSportDietListByNew endpoint as fetchSportDietListByNew, so the two functions
 * return the same kind of response for the same record.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.homehealth.bean.SportDietListByTodayNew
import com.daltalix.fhrinstruments.homehealth.bean.UserMedicineRecord
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun fetchSportDietListByTodayNew(record: UserMedicineRecord): BaseResponse<SportDietListByTodayNew> {
    return HttpRepo.homeHealthService.getSportDietListByNew(record)
}
