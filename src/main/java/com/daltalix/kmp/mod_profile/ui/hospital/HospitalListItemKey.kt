/*
 * Adapts a two-argument key function into the single index-based key lambda a lazy list expects,
 * by looking up each index in the captured hospital list.
 */
package com.daltalix.kmp.mod_profile.ui.hospital

import com.daltalix.kmp.mod_profile.bean.HospitalItemBean

internal class HospitalListItemKey(
    private val key: (Int, HospitalItemBean?) -> Any, private val items: List<HospitalItemBean>
) : (Int) -> Any {
    /**
     * An index outside items throws; key always receives a non-null item.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
