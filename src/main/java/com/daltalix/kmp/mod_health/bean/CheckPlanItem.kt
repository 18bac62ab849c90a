/*
 * Holds one check-plan entry as a plain value type with no behavior of its own. Every property is
 * nullable and defaults to null, so a record can be built or decoded with any subset of fields
 * present.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

/**
 * The generated serializer maps each property to a key of the same name, so fieldName and
 * filedName are separate keys. A missing key decodes to null because each parameter has a default.
 */
@Serializable
data class CheckPlanItem(
    val columnSize: Int? = null,
    val description: String? = null,
    val extendDescription: String? = null,
    val fieldName: String? = null,
    val fieldType: Int? = null,
    val functionName: String? = null,
    val id: String? = null,
    val isTakeReport: Boolean? = null,
    val itemId: String? = null,
    val name: String? = null,
    val parentId: String? = null,
    val reportHour: Int? = null,
    val sortId: Int? = null,
    val status: Int? = null,
    val type: Int? = null,
    val valueList: String? = null,
    val valueUnit: String? = null,

    val filedName: String? = null,

    val estimateTime: String? = null,
    val images: List<String>? = null,
    val result: String? = null,
    val reportStatus: Int? = null
)
