/*
 * Calls getSportDietListByToday on the home health service with the given medicine record and
 * returns the wrapped response as received.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.homehealth.bean.SportDietListByToday
import com.daltalix.fhrinstruments.homehealth.bean.UserMedicineRecord
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun fetchSportDietListByDate(record: UserMedicineRecord): BaseResponse<SportDietListByToday> {
    return HttpRepo.homeHealthService.getSportDietListByToday(record)
}
