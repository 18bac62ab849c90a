package com.daltalix.kmp.mod_profile.ui.city

import com.daltalix.kmp.mod_profile.bean.CityInfo

/**
 * A single row in the flat city list: either a section [Header] or a city
 * [Item].
 */
internal sealed interface CityEntry {
    /**
     * Plain classes rather than data classes, so entries with equal contents are not equal.
     */
    class Header(val section: String) : CityEntry
    class Item(val city: CityInfo) : CityEntry
}
