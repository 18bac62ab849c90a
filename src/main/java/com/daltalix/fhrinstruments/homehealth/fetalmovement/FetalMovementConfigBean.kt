/*
 * Mutable configuration holder whose fields, including the nested time-frame item list, are
 * nullable and default to null.
 */
package com.daltalix.fhrinstruments.homehealth.fetalmovement

data class FetalMovementConfigBean(
    var definedType: Int? = null,
    var id: String? = null,
    var monitorCycleInterval: Int? = null,
    var monitorCycleWeek: Int? = null,
    var timeFrameList: MutableList<FetalMovementConfigItemBean>? = null
)
