/*
 * Submits several medication plans in one service call and returns its Boolean response unchanged.
 */
package com.daltalix.kmp.mod_medicine.repository

import com.daltalix.kmp.mod_medicine.bean.BatchSaveMedicationPlanRequest
import com.daltalix.kmp.overseas.net.bean.BaseResponse

suspend fun MedicineRepository.requestBatchSaveMedicationPlan(
    request: List<BatchSaveMedicationPlanRequest>,
): BaseResponse<Boolean> = service.batchSaveMedicationPlan(request)
