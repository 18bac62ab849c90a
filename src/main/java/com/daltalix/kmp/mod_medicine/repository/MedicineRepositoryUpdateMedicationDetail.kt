/*
 * Resaves an existing pharmacy record with a new taken time, dose and note. It emits an error,
 * without making any request, when the record has no positive stored time.
 */
package com.daltalix.kmp.mod_medicine.repository

import com.daltalix.kmp.mod_medicine.bean.AddSportDataVo
import com.daltalix.kmp.mod_medicine.bean.AddSportDietDataVo
import com.daltalix.kmp.mod_medicine.bean.PharmacyRecordItemBo
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<Unit>>.updateMedicationDetail(
    item: PharmacyRecordItemBo,
    takenDateTimeMillis: Long,
    note: String?,
    doseQuantity: Double,
    repository: MedicineRepository,
) {
    // A null, zero or negative actualTimeMillis gives null here. For example, 0 leads to the error
    // below, while 1700000000000 becomes "1700000000000".
    val monitorTime = item.actualTimeMillis?.takeIf { it > 0L }?.toString()
    if (monitorTime.isNullOrBlank()) {
        emit(ApiResult.Error("缺少打卡时间，无法保存"))
        return
    }

    val resolvedTakenDateTime = takenDateTimeMillis.toString()
    val resolvedMonitorTimeStr = takenDateTimeMillis.toString()
    // A null note falls back to the record's stored description. An empty string is kept, not
    // replaced.
    val resolvedNote = note ?: item.description
    // The temporary flag wins over a plan id. temporary true with planId 5 gives 1; temporary null
    // or false with a planId gives 2; neither gives 1.
    val addSportDataType = when {
        item.temporary == true -> 1
        item.planId != null -> 2
        else -> 1
    }

    // The stored actualTimeMillis goes into oldBeginTime, while beginTime and endTime carry the new
    // takenDateTimeMillis.
    val requestVo = AddSportDietDataVo(
        beginTime = resolvedTakenDateTime,
        businessId = 10L,
        data = listOf(
            AddSportDataVo(
                name = item.medicineName,
                quantity = doseQuantity,
                unit = item.doseUnit,
                unitName = item.doseUnitName,
                description = resolvedNote,
                imgBigUrl = item.ocrImageUrl,
                imgSmallUrl = item.ocrImageUrl,
                planId = item.planId,
                planDoseTime = item.planDoseTime,
                usageType = addSportDataType,
                monitorId = item.monitorId,
                type = 3,
            ),
        ),
        description = resolvedNote,
        endTime = resolvedMonitorTimeStr,
        oldBeginTime = monitorTime,
    )
    emit(repository.saveSportDietData(requestVo))
}
