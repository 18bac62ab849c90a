/*
 * Gives every item a null content type; `items[index]` is still read, so an out-of-range index
 * throws.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.good_pregnancy_calendar.widget

import com.daltalix.kmp.mod_menstrual_record.bean.DailyCycleInfoModel

class ItemContentTypeAdapter(
    private val items: List<DailyCycleInfoModel>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
