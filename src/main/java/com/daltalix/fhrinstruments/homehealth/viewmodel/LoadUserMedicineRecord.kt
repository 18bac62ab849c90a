/*
 * Sends a UserMedicineRecord query to the home health service and returns its list of medication
 * reminders inside the service's response.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.homehealth.bean.MedicationReminder
import com.daltalix.fhrinstruments.homehealth.bean.UserMedicineRecord
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun loadUserMedicineRecord(record: UserMedicineRecord): BaseResponse<List<MedicationReminder>> {
    return HttpRepo.homeHealthService.getUserMedicineRecord(record)
}
