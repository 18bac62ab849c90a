package com.daltalix.postpartum.bean

/**
 * 基础方案
 */
data class Plan(
    val id: String? = null,
    val name: String? = null,
)
