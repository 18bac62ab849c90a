/*
 * Submits file URLs to the service for medication plan recognition and returns the recognition
 * task data.
 */
package com.daltalix.kmp.mod_medicine.repository

import com.daltalix.kmp.mod_medicine.bean.MedicationRecognitionRequest
import com.daltalix.kmp.mod_medicine.bean.MedicationRecognitionTaskData
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import com.daltalix.kmp.overseas.utils.HostProfileBridge

suspend fun MedicineRepository.requestRecognizeMedicationPlan(
    fileUrls: List<String>,
): BaseResponse<MedicationRecognitionTaskData> {
    return service.recognizeMedicationPlan(
        MedicationRecognitionRequest(
            fileUrls = fileUrls,
            userId = HostProfileBridge.getUserInfo()?.id ?: "",
        )
    )
}
