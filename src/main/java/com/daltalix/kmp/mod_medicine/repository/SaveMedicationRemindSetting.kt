/*
 * Saves a user's medication reminder setting through the service and returns its Boolean response.
 */
package com.daltalix.kmp.mod_medicine.repository

import com.daltalix.kmp.mod_medicine.bean.SaveMedicationRemindSettingVO
import com.daltalix.kmp.overseas.net.bean.BaseResponse

suspend fun MedicineRepository.requestSaveMedicationRemindSetting(
    userId: Long,
    enable: Boolean,
    advanceMinutes: Int,
): BaseResponse<Boolean> {
    return service.saveMedicationRemindSetting(
        SaveMedicationRemindSettingVO(
            userId = userId,
            enable = if (enable) 1 else 0,
            advanceMinutes = advanceMinutes,
        )
    )
}
