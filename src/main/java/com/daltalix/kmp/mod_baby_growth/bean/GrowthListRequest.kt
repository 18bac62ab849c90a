package com.daltalix.kmp.mod_baby_growth.bean

import kotlinx.serialization.Serializable

/**
 * Body of the growth tips request: type selects the list.
 */
@Serializable
data class GrowthListRequest(val type: Int? = null)
