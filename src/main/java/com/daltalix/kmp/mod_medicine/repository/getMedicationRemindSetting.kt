/*
 * Loads the current medication reminder settings from the service and returns its response
 * directly.
 */
package com.daltalix.kmp.mod_medicine.repository

import com.daltalix.kmp.mod_medicine.bean.MedicationRemindSettingVO
import com.daltalix.kmp.overseas.net.bean.BaseResponse

suspend fun MedicineRepository.requestMedicationRemindSetting(): BaseResponse<MedicationRemindSettingVO> =
    service.getMedicationRemindSetting()
