package com.daltalix.fhrinstruments.main.bean

/**
 * 推广渠道
 */
data class Other (
    val count: Int?=null,
    val name: String?=null,
    val value: Int?=null
)
