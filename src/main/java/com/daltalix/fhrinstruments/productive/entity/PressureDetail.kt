package com.daltalix.fhrinstruments.productive.entity

/**
 * Only age and recoveryType are non-null; every other field may be null.
 */
data class PressureDetail(
    var id: String?,
    var chineseName: String?,
    var age: Int,
    var hospitalName: String?,
    var parentBasePlanName: String?,
    var basePlanName: String?,
    var beginTime: String?,
    var endTime: String?,
    var trainingTime: String?,
    var recoveryType: Int,
    var duration: String?,
    var result: String?
)
