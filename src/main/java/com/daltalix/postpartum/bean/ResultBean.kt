/*
 * Mutable results holder with the same ten fields as ReferenceResultBean: untyped start time and
 * duration, other values as nullable strings, kept by @Keep.
 */
package com.daltalix.postpartum.bean

import androidx.annotation.Keep

@Keep
class ResultBean{
    var startTime: Any? = null
    var duration: Any? = null
    var restStaticPressureValue:String? = null
    var fastTwitchDynamicPressureValue:String? = null
    var fastTwitchGrade:String? = null
    var fastTwitchFatigue:String? = null
    var slowTwitchDynamicPressureValue:String? = null
    var slowTwitchGrade:String? = null
    var slowTwitchFatigue:String? = null
    var afterStaticPressureValue:String? = null
}
