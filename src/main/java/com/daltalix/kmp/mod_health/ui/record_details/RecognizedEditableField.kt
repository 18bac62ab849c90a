/*
 * Pairs a field's key and value with its index; being private, it is visible only in this file.
 */
package com.daltalix.kmp.mod_health.ui.record_details

private data class RecognizedEditableField(
    val fieldIndex: Int,
    val key: String,
    val value: String,
)
