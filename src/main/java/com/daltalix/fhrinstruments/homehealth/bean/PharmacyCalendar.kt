/*
 * Forwards the PharmacyCalendar request to the home health service and returns the response
 * wrapping a list of Pharmacy entries. It must be called from a coroutine.
 */
package com.daltalix.fhrinstruments.homehealth.bean

import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.homehealth.bean.Pharmacy
import com.daltalix.fhrinstruments.homehealth.bean.PharmacyCalendar
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun BaseViewModel.pharmacyCalendar(monitorFetalHomePage: PharmacyCalendar): BaseResponse<List<Pharmacy>> {
    return HttpRepo.homeHealthService.getPharmacyCalendar(monitorFetalHomePage)
}
