/*
 * Adapts a flat item list to a lazy-list item callback. Invoking it with an index casts that entry
 * to DoctorItem, renders it with DoctorSelectItemView, and passes the same index and item to
 * doctorItemClick on click.
 */
package com.daltalix.fhrinstruments.refresh.counselingservice.ui.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.daltalix.fhrinstruments.refresh.counselingservice.model.CounselingServicesAppointmentUiState

class CounselingServiceAppointmentItemContent(
    private val items: List<Any?>,
    private val doctorItemClick:(index:Int,doctorItem:CounselingServicesAppointmentUiState.DoctorItem) -> Unit
){
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast fails with ClassCastException for any entry that is not a DoctorItem, including
        // null.
        val item = items[index] as CounselingServicesAppointmentUiState.DoctorItem
        DoctorSelectItemView(item, {
            doctorItemClick(index, item)
        })
    }
}
