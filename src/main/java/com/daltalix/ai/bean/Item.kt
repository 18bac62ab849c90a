/*
 * Holds an optional image URL, readable code and reason, each defaulting to null.
 */
package com.daltalix.ai.bean

data class Item(
    val imageUrl: String? = null,
    val readable: Int? = null,
    val reason: String? = null
)
