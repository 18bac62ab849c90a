/*
 * Immutable record of template fields; every property is nullable and defaults to null, so it can
 * be built from any subset.
 */
package com.daltalix.fhrinstruments.healthplan.bean

/**
 * Keeps valueList as one String beside valueLists as a List; list is typed Any.
 */
data class MonitorTemplate(
    val code: String?=null,
    val createId: String?=null,
    val createTime: String?=null,
    val description: String?=null,
    val fieldName: String?=null,
    val fieldType: Int?=null,
    val id: String?=null,
    val list: Any?=null,
    val modifyId: String?=null,
    val modifyTime: String?=null,
    val name: String?=null,
    val parentId: String?=null,
    val sortId: Int?=null,
    val status: Int?=null,
    val type: String?=null,
    val valueList: String?=null,
    val valueLists: List<String>?=null,
    val valueUnit: String?=null
)
