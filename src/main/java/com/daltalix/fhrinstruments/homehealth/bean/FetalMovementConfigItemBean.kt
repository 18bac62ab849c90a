/*
 * One configured time frame; remindSwitch defaults to 0, all else to null.
 */
package com.daltalix.fhrinstruments.homehealth.bean

data class FetalMovementConfigItemBean(
    var controlObject : String ?= null,
    var monitorTime : String ?= null,
    var weekCheckedList : List<Boolean> ?=null,
    var remindSwitch : Int ? = 0
)
