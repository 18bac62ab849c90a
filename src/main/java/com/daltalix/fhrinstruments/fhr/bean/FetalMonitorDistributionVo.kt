package com.daltalix.fhrinstruments.fhr.bean

/**
 * Nullable holder for three monitoring counts.
 */
data class FetalMonitorDistributionVo(
    var validCount :Int?=null,
    var resetCount :Int?=null,
    var toADoctorCount :Int?=null
)
