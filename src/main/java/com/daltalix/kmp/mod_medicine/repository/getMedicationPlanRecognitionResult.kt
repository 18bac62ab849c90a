/*
 * Fetches the medication plan recognition result for a task id, passing the service response
 * straight through.
 */
package com.daltalix.kmp.mod_medicine.repository

import com.daltalix.kmp.mod_medicine.bean.MedicationRecognitionResultData
import com.daltalix.kmp.overseas.net.bean.BaseResponse

suspend fun MedicineRepository.requestMedicationPlanRecognitionResult(taskId: String): BaseResponse<MedicationRecognitionResultData> =
    service.getMedicationPlanRecognitionResult(taskId)
