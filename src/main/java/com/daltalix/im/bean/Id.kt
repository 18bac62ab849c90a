/*
 * Holds an optional date string and optional integer timestamp, read-only.
 */
package com.daltalix.im.bean

data class Id(
    val date: String? = null,
    val timestamp: Int? = null
)
