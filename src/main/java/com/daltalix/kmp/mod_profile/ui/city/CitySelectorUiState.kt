/*
 * Holds the city picker's state: the full city list, a located city name, search mode with its
 * keyword and results, and the chosen city name.
 */
package com.daltalix.kmp.mod_profile.ui.city

import com.daltalix.kmp.mod_profile.bean.CityInfo

data class CitySelectorUiState(
    val cities: List<CityInfo> = emptyList(),
    val locationCity: String? = null,
    val searchMode: Boolean = false,
    val keyword: String = "",
    val searchResults: List<CityInfo> = emptyList(),
    val selectedCity: String? = null,
)
