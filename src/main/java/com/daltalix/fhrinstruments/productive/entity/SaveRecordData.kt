/*
 * Pairs an optional type code with an optional list of RecordData.
 */
package com.daltalix.fhrinstruments.productive.entity

data class SaveRecordData(
    var type: Int? = null,
    var list: List<RecordData>? = null
)
