package com.daltalix.kmp.mod_sport.bean

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * One page of the user's app orders; only whether the list is empty is read.
 */
@Serializable
data class AppOrderListBean(
    val list: List<JsonElement>? = null,
)
