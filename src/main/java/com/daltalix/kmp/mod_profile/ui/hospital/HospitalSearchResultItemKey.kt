package com.daltalix.kmp.mod_profile.ui.hospital

import com.daltalix.kmp.mod_profile.bean.HospitalItemBean

internal class HospitalSearchResultItemKey(
    private val key: (Int, HospitalItemBean?) -> Any, private val items: List<HospitalItemBean>
) : (Int) -> Any {
    /**
     * An index outside items throws; key always receives a non-null item.
     */
    override fun invoke(p1: Int): Any = key(p1, items[p1])
}
