/*
 * Renders the video visit row at a given index with VideoVisitItem, with no callback wired, unlike
 * appointment rows.
 */
package com.daltalix.fhrinstruments.refresh.counselingservice.ui.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.daltalix.fhrinstruments.refresh.counselingservice.model.AppointmentRecordUiState

/** 视频随访列表条目内容 */
private class VideoVisitItemContent(
    private val items: List<AppointmentRecordUiState.VideoVisitItemState>
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // An out-of-range index throws from items[index].
        VideoVisitItem(
            state = items[index]
        )
    }
}
