/*
 * Holds status, page size and number, type, category and an optional name as serializable request
 * data.
 */
package com.daltalix.kmp.mod_medicine.bean

import kotlinx.serialization.Serializable

/**
 * Only name has a default (null), so callers may leave it out.
 */
@Serializable
data class DefinitionCommonRequest(
    val status: Int,
    val pageSize: Int,
    val pageNum: Int,
    val type: Int,
    val category: Int,
    val name: String? = null,
)
