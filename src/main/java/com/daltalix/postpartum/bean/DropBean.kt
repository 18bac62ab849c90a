/*
 * Serializable holder for three integer settings, frequency, pulse width and duration, each
 * starting at zero.
 */
package com.daltalix.postpartum.bean

import java.io.Serializable

class DropBean : Serializable {
    var frequency = 0
    var pulseWidth = 0
    var duration = 0
}
