/*
 * Serializable holder for one page of DefinitionCommonItem entries; every field is nullable and
 * defaults to null.
 */
package com.daltalix.kmp.mod_medicine.bean

import kotlinx.serialization.Serializable

@Serializable
data class DefinitionCommonPage(
    val currPage: Int? = null,
    val list: List<DefinitionCommonItem>? = null,
    val pageSize: Int? = null,
    val totalCount: Int? = null,
    val totalPage: Int? = null,
)
