/*
 * Serializable request body that bundles a user's platform, sync time and a list of typed,
 * timestamped health records.
 */
package com.daltalix.kmp.healthdata.model

import kotlinx.serialization.Serializable

@Serializable
data class SaveHealthDataRequestBean(
    val platform: String, val records: List<Record>, val syncTime: String, val userId: String
) {

    /**
     * Value and extra default to null, so decoded input may leave them out.
     */
    @Serializable
    data class Record(
        val dataType: String, val recordTime: Long, val unit: String, val value: String? = null, val extra: String? = null
    )
}
