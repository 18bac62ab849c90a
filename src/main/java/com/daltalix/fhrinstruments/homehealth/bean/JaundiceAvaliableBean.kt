package com.daltalix.fhrinstruments.homehealth.bean

/**
 * All three fields are nullable but have no defaults, so each must be passed, even as null.
 */
data class JaundiceAvaliableBean(
     var serviceEndTime: Long?,
     var serviceBeginTime: Long?,
     var isAbleJaundiceMonitorStatus: Int?
)
