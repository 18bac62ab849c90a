/*
 * Serializable holder for frequency, pulse width and rise time, each an Int defaulting to zero.
 */
package com.daltalix.postpartum.bean

import java.io.Serializable

class RiseBean:Serializable {
    /**
     * 频率
     */
    var frequency  : Int = 0

    /**
     * 脉宽
     */
    var pulseWidth :  Int = 0

    /**
     * 上升时间
     */
    var duration :  Int = 0

}
