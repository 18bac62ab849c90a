/*
 * Pairs an id with a map of result values keyed by string.
 */
package com.daltalix.fhrinstruments.main.bean

data class MyVisitsResultBean(
    val id: String,
    val resultMap: Map<String, Any>
)
