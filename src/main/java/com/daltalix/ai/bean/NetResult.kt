/*
 * Holds six required fields; none is nullable and none has a default.
 */
package com.daltalix.ai.bean

data class NetResult(
    val content: String,
    val date: String,
    val iconUrl: String,
    val id: Int,
    val title: String,
    val url: String
)
