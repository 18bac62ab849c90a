/*
 * Copies corrected outside data into local state so the grid shows it. It then calls onItemDrag
 * with correctedData only when data and correctedData are both non-null and differ by ==.
 */
package com.daltalix.fhrinstruments.refresh.healthmanage.view

import androidx.compose.runtime.MutableState

import com.daltalix.fhrinstruments.refresh.healthmanage.model.HealthManageEditItemBean

/**
 * 外部变化，同步到内部使用
 */
fun syncLocalData(
    data: List<HealthManageEditItemBean>?,
    correctedData: List<HealthManageEditItemBean>?,
    onItemDrag: ((List<HealthManageEditItemBean>) -> Unit)?,
    localData: MutableState<List<HealthManageEditItemBean>>
) {
    //更新数据，立即显示
    updateLocalData(localData, correctedData)
    //数据修正后，外部变化更新到自己,但外部传入的null或者没有调整顺序,不进行通知回调
    if (data != null && correctedData != null && data != correctedData) {
        // For example, if data is [A, B] and correctedData is [B, A], the callback receives [B,
        // A].
        onItemDrag?.invoke(correctedData) // 通过回调通知外部
    }
}
