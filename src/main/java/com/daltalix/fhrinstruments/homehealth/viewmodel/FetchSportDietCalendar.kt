/*
 * Sends a PharmacyCalendar query to the sport and diet calendar endpoint and returns the wrapped
 * list of Pharmacys; nothing here catches errors, so any exception from the call reaches the
 * caller.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.homehealth.bean.PharmacyCalendar
import com.daltalix.fhrinstruments.homehealth.bean.Pharmacys
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * 运动、饮食日历网络请求
 * @param calendar PharmacyCalendar
 * @return BaseResponse<List<Pharmacys>>
 */
internal suspend fun fetchSportDietCalendar(calendar: PharmacyCalendar): BaseResponse<List<Pharmacys>> {
    return HttpRepo.homeHealthService.getSportDietCalendar(calendar)
}
