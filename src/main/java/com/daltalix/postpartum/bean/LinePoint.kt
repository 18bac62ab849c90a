package com.daltalix.postpartum.bean

import java.io.Serializable

/**
 * Serializable segment: a pulse width between a begin and end point.
 */
class LinePoint : Serializable {
    var beginDatePoint: Float = 0f
    var pulseWidth: Int = 0
    var endDatePoint: Float = 0f
}
