/*
 * Turns a lazy-list index into an item key by passing the index and its day to the supplied `key`
 * function.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.good_pregnancy_calendar.widget

import com.daltalix.kmp.mod_menstrual_record.bean.DailyCycleInfoModel

class ItemKeyAdapter(
    private val key: (Int, DailyCycleInfoModel) -> Any,
    private val items: List<DailyCycleInfoModel>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
