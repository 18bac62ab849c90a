/*
 * Holds one serializable item whose fields all default to null, so input that omits any key still
 * decodes.
 */
package com.daltalix.kmp.mod_medicine.bean

import com.daltalix.kmp.mod_mine.bean.FlexibleStringSerializer

import kotlinx.serialization.Serializable

/**
 * id, unit and quantity are read through FlexibleStringSerializer, and only imgSmallUrl can be
 * reassigned after construction.
 */
@Serializable
data class DefinitionCommonItem (
    @Serializable(with = FlexibleStringSerializer::class) val id: String? = null,
    val name: String? = null,
    @Serializable(with = FlexibleStringSerializer::class) val unit: String? = null,
    @Serializable(with = FlexibleStringSerializer::class) val quantity: String? = null,
    var imgSmallUrl: String? = null
)
