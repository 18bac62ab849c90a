package com.daltalix.kmp.mod_profile.ui.city

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed

import com.daltalix.kmp.mod_profile.bean.CityInfo

/** One [CityNameRow] per city; tapping a row reports the city's name when it has one. */
internal fun LazyListScope.cityNameItems(
    cities: List<CityInfo>,
    onSelected: (String) -> Unit,
) {
    // The index is ignored and no keys are given, so rows are tracked by position.
    itemsIndexed(cities) { _, city ->
        CityNameRow(city) { city.name?.let(onSelected) }
    }
}
