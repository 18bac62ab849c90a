/*
 * Serializable holder for a training scheme's duration, loop count, fcType and its rise, work,
 * drop and rest phases.
 */
package com.daltalix.postpartum.bean

import java.io.Serializable

class SchemeVo : Serializable {
    var duration: String? = null
    var loopNum: Int = 0
    var fcType: Int = 0
    var rise: RiseBean? = null
    var work: List<WorkBean>? = null
    var drop: DropBean? = null
    var rest: RestBean? = null
}
