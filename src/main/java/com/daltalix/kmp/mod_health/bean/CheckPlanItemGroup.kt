/*
 * Holds one check plan group as a kotlinx-serializable record, with its nested items in children
 * and its timestamps, images, result and status values alongside.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so decoding succeeds when a key is absent and
 * callers must null-check each value before use.
 */
@Serializable
data class CheckPlanItemGroup(

    // 子检查项
    val children: List<CheckPlanItem>? = null,

    // 完成时间
    val completeTime: String? = null,

    val createId: String? = null,

    // 创建时间
    val createTime: String? = null,

    // 检查项目描述
    val description: String? = null,

    // 是否可用
    val enable: Boolean? = null,

    val estimateTime: String? = null,

    val expression: String? = null,

    // 检测属性
    val filedName: String? = null,

    val id: String? = null,

    // 检测记录图片
    val images: List<String>? = null,

    // 检查项 id
    val itemId: String? = null,

    val modifyId: String? = null,

    // 修改时间
    val modifyTime: String? = null,

    val reportStatus: Int? = null,

    val required: Boolean? = null,

    // 检查结果
    val result: String? = null,

    val roundId: String? = null,

    // 检查项目类型
    val type: Int? = null,

    val extendDescription: String ?= null
)
