/*
 * Pairs a province name with its list of CityInfo entries; either may be null.
 */
package com.daltalix.account.bean

data class ProvinceInfo(
    val name: String? = null,
    val city: List<CityInfo>? = null
)
