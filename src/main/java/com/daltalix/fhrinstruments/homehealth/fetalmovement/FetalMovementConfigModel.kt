/*
 * Holds monitoring time limits and an optional list of timed fetal-movement records, each tagged
 * with an integer type.
 */
package com.daltalix.fhrinstruments.homehealth.fetalmovement

data class FetalMovementConfigModel(
    // 最大监测时间
    var maxMonitorTime: Int,
    // 最小监测时间
    var minMonitorTime: Int,
    // 胎动记录详情
    var fetalMovementTimes: List<FetalMovementTime>?
) {

    data class FetalMovementTime(
        var type: Int,
        // 胎动时间
        var time: Long
    )
}
