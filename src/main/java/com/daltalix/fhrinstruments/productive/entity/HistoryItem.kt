/*
 * Holds one history record in mutable, non-null fields; no field has a default, so every value
 * must be supplied when it is constructed.
 */
package com.daltalix.fhrinstruments.productive.entity

data class HistoryItem(
    var id: String,
    var chineseName: String,
    var age: Int,
    var hospitalName: String,
    var parentBasePlanName: String,
    var basePlanName: String,
    var beginTime: String,
    var endTime: String,
    var trainingTime: String,
    var recoveryType: Int,
    var duration: String,
    var electric: String,
    var status: Int
)
