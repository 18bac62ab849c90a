/*
 * Fetches the list of medication frequency options from the service; the call sends no arguments.
 */
package com.daltalix.kmp.mod_medicine.repository

import com.daltalix.kmp.mod_medicine.bean.MedicationFrequencyOption
import com.daltalix.kmp.overseas.net.bean.BaseResponse

suspend fun MedicineRepository.requestMedicationFrequencyOptions(): BaseResponse<List<MedicationFrequencyOption>> {
    return service.listMedicationFrequencyOptions()
}
