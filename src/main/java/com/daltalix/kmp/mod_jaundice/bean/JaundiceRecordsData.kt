/*
 * Serializable wrapper for jaundice record items; the list decodes to null when the field is
 * absent.
 */
package com.daltalix.kmp.mod_jaundice.bean

import kotlinx.serialization.Serializable

@Serializable
data class JaundiceRecordsData(
    val list: List<JaundiceRecordItem>? = null
)
