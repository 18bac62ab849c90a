/*
 * Content-type lookup by index for appointment rows that returns null for every index.
 */
package com.daltalix.fhrinstruments.refresh.counselingservice.ui.screen

import com.daltalix.fhrinstruments.refresh.counselingservice.model.AppointmentRecordUiState

private class AppointmentItemContentType(
    private val items: List<AppointmentRecordUiState.AppointmentItemState>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The lookup still throws on an out-of-range index.
        items[index]
        return null
    }
}
