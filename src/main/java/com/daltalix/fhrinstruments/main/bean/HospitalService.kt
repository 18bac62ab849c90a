/*
 * Holds one hospital service record with creation and modification metadata, a parent id, and
 * sort, type and status fields.
 */
package com.daltalix.fhrinstruments.main.bean

/**
 * Every property is nullable and defaults to null, so any subset can be supplied.
 */
data class HospitalService(
    val children: String? = null,
    val createId: String? = null,
    val createTime: String? = null,
    val description: String? = null,
    val id: String? = null,
    val imgUrl: String? = null,
    val modifyId: String? = null,
    val modifyTime: String? = null,
    val parentId: String? = null,
    val serviceName: String? = null,
    val serviceType: Int? = null,
    val sortId: String? = null,
    val status: Int? = null,
)
