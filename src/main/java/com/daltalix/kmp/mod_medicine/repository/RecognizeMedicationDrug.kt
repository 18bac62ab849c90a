/*
 * Submits file URLs to the service for drug recognition and returns the recognition task data.
 */
package com.daltalix.kmp.mod_medicine.repository

import com.daltalix.kmp.mod_medicine.bean.DrugRecognitionRequest
import com.daltalix.kmp.mod_medicine.bean.MedicationRecognitionTaskData
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import com.daltalix.kmp.overseas.utils.HostProfileBridge

suspend fun MedicineRepository.requestRecognizeMedicationDrug(
    fileUrls: List<String>,
): BaseResponse<MedicationRecognitionTaskData> {
    return service.recognizeMedicationDrug(
        DrugRecognitionRequest(
            fileUrls = fileUrls,
            userId = HostProfileBridge.getUserInfo()?.id?.toLongOrNull(),
        )
    )
}
