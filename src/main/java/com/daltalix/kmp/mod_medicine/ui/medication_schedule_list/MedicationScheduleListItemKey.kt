/*
 * Derives each index's list key by passing that index and its item to the key function.
 */
package com.daltalix.kmp.mod_medicine.ui.medication_schedule_list

class MedicationScheduleListItemKey(
    private val items: List<Any?>,
    private val key: (Int, Any?) -> Any
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
