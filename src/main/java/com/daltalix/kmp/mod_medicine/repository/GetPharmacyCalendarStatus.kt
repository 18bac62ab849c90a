/*
 * Asks the service for one user's per-day pharmacy calendar status across a date range, packing
 * the user id and both dates into a query object.
 */
package com.daltalix.kmp.mod_medicine.repository

import com.daltalix.kmp.mod_medicine.bean.PharmacyCalendarDayBo
import com.daltalix.kmp.mod_medicine.bean.PharmacyCalendarQueryVO
import com.daltalix.kmp.overseas.net.bean.BaseResponse

suspend fun MedicineRepository.requestPharmacyCalendarStatus(
    userId: Long,
    startDate: String,
    endDate: String,
): BaseResponse<List<PharmacyCalendarDayBo>> {
    // The start and end date strings are passed through unchanged.
    return service.getPharmacyCalendarStatus(
        PharmacyCalendarQueryVO(
            userId = userId,
            startDate = startDate,
            endDate = endDate,
        )
    )
}
