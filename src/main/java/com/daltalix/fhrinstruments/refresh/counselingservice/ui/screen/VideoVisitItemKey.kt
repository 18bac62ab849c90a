/*
 * Adapts an item-based key function into an index-based key lookup for video visit rows, passing
 * only the item and not its index.
 */
package com.daltalix.fhrinstruments.refresh.counselingservice.ui.screen

import com.daltalix.fhrinstruments.refresh.counselingservice.model.AppointmentRecordUiState

/** 按索引取出条目后交给 [key] 生成列表项 key */
private class VideoVisitItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<AppointmentRecordUiState.VideoVisitItemState>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
