package com.daltalix.postpartum.bean

/**
 * Same three fields as LinePoint, but not Serializable.
 */
class ListBean {
    var beginDatePoint: Float = 0f
    var pulseWidth: Int = 0
    var endDatePoint: Float = 0f
}
