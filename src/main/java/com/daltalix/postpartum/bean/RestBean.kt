/*
 * Serializable holder for rest frequency, pulse width and duration, each defaulting to zero.
 */
package com.daltalix.postpartum.bean

import java.io.Serializable

class RestBean:Serializable {
    /**
     * 频率
     */
    var frequency  : Int = 0

    /**
     * 脉宽
     */
    var pulseWidth :  Int = 0

    /**
     * 持续时间
     */
    var duration :  Int = 0

}
