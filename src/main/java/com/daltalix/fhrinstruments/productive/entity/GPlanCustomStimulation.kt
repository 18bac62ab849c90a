package com.daltalix.fhrinstruments.productive.entity

/**
 * All fields default to null, allowing a no-argument instance; equality compares every field.
 * A save with status 0 deletes the plan (CustomEditActivity).
 */
data class GPlanCustomStimulation(
    var basePlanId: String? = null,
    var name:String? = null,
    var introduction:String? = null,
    var riseTime:Int? = null,
    var workTime:Int? = null,
    var descentTime:Int? = null,
    var sleepTime:Int? = null,
    var stimulusFrequency:Int? = null,
    var pulseWide:Int? = null,
    var id:String? = null,
    var imageUrl:String? = null,
    var deleteFlag:Int? = null,
    var status:Int? = null){}
