/*
 * Entry type for the configuration's time-frame list, with every field mutable and nullable.
 */
package com.daltalix.fhrinstruments.homehealth.fetalmovement

data class FetalMovementConfigItemBean(
    var controlObject: String? = null,
    var monitorTime: String? = null,
    var weekCheckedList: MutableList<Boolean>? = null,
    var remindSwitch: Int? = 0
)
