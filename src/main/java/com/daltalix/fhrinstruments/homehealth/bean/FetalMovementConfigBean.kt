/*
 * Mutable holder for a fetal movement monitoring configuration; every property is nullable and
 * defaults to null.
 */
package com.daltalix.fhrinstruments.homehealth.bean

data class FetalMovementConfigBean(
    var definedType : Int ?= null,
    var id : String ?= null,
    var monitorCycleInterval : Int ?= null,
    var monitorCycleWeek : Int ?= null,
    var timeFrameList : List<FetalMovementConfigItemBean> ?= null
)
