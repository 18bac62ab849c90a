/*
 * Cancels a recorded dose through saveSportDietData and reports either outcome through the
 * caller's collector instead of returning it.
 */
package com.daltalix.kmp.mod_medicine.repository

import com.daltalix.kmp.mod_medicine.bean.AddSportDietDataVo
import com.daltalix.kmp.mod_medicine.bean.PharmacyRecordItemBo
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Clock

/**
 * 取消打卡：缺少打卡时间时发出错误；否则以类型 10 保存一条记录（带上原打卡时间），并发出保存结果。
 */
suspend fun MedicineRepository.cancelDose(
    item: PharmacyRecordItemBo,
    collector: FlowCollector<ApiResult<Unit>>,
) {
    // A zero or negative time counts as missing, the same as null.
    val actualMs = item.actualTimeMillis?.takeIf { it > 0 }?.toString()
    if (actualMs.isNullOrBlank()) {
        collector.emit(ApiResult.Error("缺少打卡时间，无法取消"))
        return
    }
    // The same current timestamp fills both the first and the fifth constructor arguments.
    val now = Clock.System.now().toEpochMilliseconds().toString()
    val vo = AddSportDietDataVo(
        now,
        10L,
        emptyList(),
        item.description,
        now,
        actualMs,
    )
    val result = saveSportDietData(vo)
    collector.emit(result)
}
