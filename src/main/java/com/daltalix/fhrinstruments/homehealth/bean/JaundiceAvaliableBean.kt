package com.daltalix.fhrinstruments.homehealth.bean

/**
 * The first three fields are nullable but have no defaults, so each must be passed, even as null.
 * The monitor counts decide whether a monitor may still start (HomeHealthViewModel.getUserIsAbleJaundiceMonitor).
 */
data class JaundiceAvaliableBean(
     var serviceEndTime: Long?,
     var serviceBeginTime: Long?,
     var isAbleJaundiceMonitorStatus: Int?,
     var listLevel: Int? = null,
     var jaundiceMonitorCount: Int? = null,
     var monitorUsedCount: Int? = null,
     var monitorCount: Int? = null
)
