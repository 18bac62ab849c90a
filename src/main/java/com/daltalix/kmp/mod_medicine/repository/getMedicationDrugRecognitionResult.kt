/*
 * Fetches the drug recognition result for a task id and returns the service response unchanged.
 */
package com.daltalix.kmp.mod_medicine.repository

import com.daltalix.kmp.mod_medicine.bean.DrugRecognitionResultData
import com.daltalix.kmp.overseas.net.bean.BaseResponse

suspend fun MedicineRepository.requestMedicationDrugRecognitionResult(taskId: String): BaseResponse<DrugRecognitionResultData> =
    service.getMedicationDrugRecognitionResult(taskId)
