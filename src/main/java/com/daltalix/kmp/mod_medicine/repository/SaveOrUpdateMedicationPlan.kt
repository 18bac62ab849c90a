/*
 * Forwards a ready-made batch request to save or update medication plans to the service unchanged
 * and returns its Boolean response.
 */
package com.daltalix.kmp.mod_medicine.repository

import com.daltalix.kmp.mod_medicine.bean.BatchSaveMedicationPlanRequest
import com.daltalix.kmp.overseas.net.bean.BaseResponse

suspend fun MedicineRepository.requestSaveOrUpdateMedicationPlan(
    request: BatchSaveMedicationPlanRequest,
): BaseResponse<Boolean> {
    return service.saveOrUpdateMedicationPlan(request)
}
