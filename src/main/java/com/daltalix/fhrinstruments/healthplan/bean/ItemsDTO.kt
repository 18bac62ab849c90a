/*
 * Holds one immutable item record of mostly strings, a Boolean, two Int codes and an untyped
 * children list, with only the behaviour a data class generates.
 */
package com.daltalix.fhrinstruments.healthplan.bean

/**
 * Every property is non-null, so building an instance needs all twenty-one values, and equality
 * compares every one of them.
 */
data class ItemsDTO(
    val children: List<Any>,
    val completeTime: String,
    val createId: String,
    val createTime: String,
    val description: String,
    val enable: Boolean,
    val estimateTime: String,
    val expression: String,
    val extendDescription: String,
    val filedName: String,
    val id: String,
    val images: String,
    val itemId: String,
    val modifyId: String,
    val modifyTime: String,
    val parentId: String,
    val reportStatus: Int,
    val required: String,
    val result: String,
    val roundId: String,
    val type: Int
)
