/*
 * Serializable holder for three integer work parameters, each defaulting to zero.
 */
package com.daltalix.postpartum.bean

import java.io.Serializable

class WorkBean : Serializable {
    var pulseWidth: Int = 0
    var frequency: Int = 0
    var duration: Int = 0

}
