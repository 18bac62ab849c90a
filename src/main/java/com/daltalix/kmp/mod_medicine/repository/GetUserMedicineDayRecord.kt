/*
 * Fetches one user's medicine record for a single date by wrapping the user id and date string
 * into a query object for the service.
 */
package com.daltalix.kmp.mod_medicine.repository

import com.daltalix.kmp.mod_medicine.bean.PharmacyDayRecordBo
import com.daltalix.kmp.mod_medicine.bean.PharmacyDayRecordQueryVO
import com.daltalix.kmp.overseas.net.bean.BaseResponse

suspend fun MedicineRepository.requestUserMedicineDayRecord(
    userId: Long,
    date: String,
): BaseResponse<PharmacyDayRecordBo> {
    return service.getUserMedicineDayRecord(
        PharmacyDayRecordQueryVO(userId = userId, date = date)
    )
}
