/*
 * Deletes one medication plan by id, returning the service's Boolean response.
 */
package com.daltalix.kmp.mod_medicine.repository

import com.daltalix.kmp.overseas.net.bean.BaseResponse

suspend fun MedicineRepository.requestDeleteMedicationPlanById(id: Long): BaseResponse<Boolean> = service.deleteMedicationPlanById(id)
