/*
 * Adapts an (index, item) key function into an index-only key lookup for appointment rows.
 */
package com.daltalix.fhrinstruments.refresh.counselingservice.ui.screen

import com.daltalix.fhrinstruments.refresh.counselingservice.model.AppointmentRecordUiState

/** 按索引取出条目后交给 [key] 生成列表项 key */
private class AppointmentItemKey(
    private val key: (Int, Any?) -> Any?,
    private val items: List<AppointmentRecordUiState.AppointmentItemState>
) : (Int) -> Any? {
    /**
     * Throws if index is outside items.
     */
    override fun invoke(index: Int): Any? = key(index, items[index])
}
