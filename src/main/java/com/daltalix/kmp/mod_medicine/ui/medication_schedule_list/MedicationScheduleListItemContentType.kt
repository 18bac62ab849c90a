/*
 * Gives the lazy list a content type for each index; every index yields null.
 */
package com.daltalix.kmp.mod_medicine.ui.medication_schedule_list

class MedicationScheduleListItemContentType(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
