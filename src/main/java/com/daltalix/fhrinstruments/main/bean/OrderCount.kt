/*
 * Immutable name with optional integer count and value, all defaulting to null.
 */
package com.daltalix.fhrinstruments.main.bean

data class OrderCount(
        val count: Int? = null,
        val name: String? = null,
        val value: Int? = null
)
