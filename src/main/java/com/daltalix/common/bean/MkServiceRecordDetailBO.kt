/*
 * Holds a service record's details, with an optional score list.
 */
package com.daltalix.common.bean

data class MkServiceRecordDetailBO(
    var recordId: String? = null,
    var type: Int? = null,
    var description: String? = null,
    var scoreList: List<ScoreInfo>? = null,
    var serviceId: String? = null,
    var businessId: String? = null
)
