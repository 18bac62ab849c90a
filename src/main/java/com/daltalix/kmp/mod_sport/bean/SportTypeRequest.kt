/*
 * Serializable request holding optional category, type and paging numbers, each null unless set.
 */
package com.daltalix.kmp.mod_sport.bean

import kotlinx.serialization.Serializable

@Serializable
data class SportTypeRequest(
    var category: Int? = null,
    var type: Int? = null,
    var pageNum: Int? = null,
    var pageSize: Int? = null
)
