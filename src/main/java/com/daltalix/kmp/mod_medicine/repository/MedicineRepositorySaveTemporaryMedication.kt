/*
 * Records a one-off dose with no plan id. The dose is wrapped as a single sport/diet entry and the
 * save result is emitted into the collector. usageType 1 matches the value updateMedicationDetail
 * picks for temporary items.
 */
package com.daltalix.kmp.mod_medicine.repository

import com.daltalix.kmp.mod_medicine.bean.AddSportDataVo
import com.daltalix.kmp.mod_medicine.bean.AddSportDietDataVo
import com.daltalix.kmp.mod_medicine.bean.Drug
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<Unit>>.saveTemporaryMedication(
    drug: Drug,
    takenDateTimeMillis: Long,
    doseQuantity: Double,
    repository: MedicineRepository,
    note: String?,
    ocrImageUrl: String?,
) {
    // A blank unit becomes null, so both the unit code lookup and unitName get null rather than
    // whitespace.
    val resolvedUnit = drug.unit.ifBlank { null }
    // Begin and end carry the same text, so the entry marks a single instant. For example,
    // 1700000000000 becomes "1700000000000" in both.
    val resolvedTakenDateTime = takenDateTimeMillis.toString()
    val resolvedMonitorTimeStr = takenDateTimeMillis.toString()
    val temporaryMedicine = listOf(
        AddSportDataVo(
            name = drug.name,
            quantity = doseQuantity,
            unit = repository.resolveUnitCode(resolvedUnit),
            unitName = resolvedUnit,
            description = note,
            imgBigUrl = ocrImageUrl,
            imgSmallUrl = ocrImageUrl,
            usageType = 1,
            type = 3,
        ),
    )
    val requestVo = AddSportDietDataVo(
        beginTime = resolvedTakenDateTime,
        businessId = 10L,
        data = temporaryMedicine,
        description = note,
        endTime = resolvedMonitorTimeStr,
    )
    emit(repository.saveSportDietData(requestVo))
}
