/*
 * Adapts an item-based content-type function into an index-based lookup for video visit rows by
 * passing the item at that index to contentType.
 */
package com.daltalix.fhrinstruments.refresh.counselingservice.ui.screen

import com.daltalix.fhrinstruments.refresh.counselingservice.model.AppointmentRecordUiState

/** 按索引取出条目后交给 [contentType] 生成列表项类型 */
private class VideoVisitItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<AppointmentRecordUiState.VideoVisitItemState>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
