package com.daltalix.fhrinstruments.refresh.counselingservice.ui.screen

class CounselingServiceAppointmentItemContentType(
    private val items: List<Any?>
): Function1<Int, Any?> {
    // Items have no content type; the lookup still checks the index.
    override fun invoke(index: Int): Any? {
        // Kept so an index out of range still throws, as key lookup does.
        items[index]
        return null
    }
}
