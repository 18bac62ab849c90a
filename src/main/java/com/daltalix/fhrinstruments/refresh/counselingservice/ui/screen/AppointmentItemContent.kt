/*
 * Renders one appointment row by index with AppointmentItem and turns its cancel tap into an
 * onCancel call carrying that index and row.
 */
package com.daltalix.fhrinstruments.refresh.counselingservice.ui.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.daltalix.fhrinstruments.refresh.counselingservice.model.AppointmentRecordUiState

/** 预约列表条目内容：点击取消时回传索引与条目 */
private class AppointmentItemContent(
    private val items: List<AppointmentRecordUiState.AppointmentItemState>,
    private val onCancel: (Int, AppointmentRecordUiState.AppointmentItemState) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Reading items[index] throws if index is outside the list.
        val item = items[index]
        AppointmentItem(
            state = item,
            onCancel = { onCancel(index, item) }
        )
    }
}
