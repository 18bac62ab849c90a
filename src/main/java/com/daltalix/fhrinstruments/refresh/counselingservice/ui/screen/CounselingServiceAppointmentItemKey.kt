/*
 * Builds a lazy-list key by passing the index and its list entry to the key function.
 */
package com.daltalix.fhrinstruments.refresh.counselingservice.ui.screen

class CounselingServiceAppointmentItemKey(
    private val key: (index: Int, items: Any?) -> Any,
    private val items: List<Any?>
): Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index,items[index])
}
