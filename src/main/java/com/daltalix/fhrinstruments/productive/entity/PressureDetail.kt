package com.daltalix.fhrinstruments.productive.entity

/**
 * One finished training or evaluation of the pelvic-floor device: its plan, time, the pressure
 * curve (list) and, for evaluations, the results against the reference values.
 */
data class PressureDetail(
    var id: String? = null,
    var basePlanName: String? = null,
    var beginTime: String = "0",
    var endTime: String? = null,
    var duration: String? = null,
    var maxPressure: Int = 0,
    var descriptionField: String? = null, // 充气量,循环次数
    var list: List<Int>? = null,
    var result: ResultBean? = null,
    var referenceResult: ReferenceResultBean? = null,
    var data: Data? = null
) {
    /**
     * The plan's phases as drawn: aeratedValue is the inflation, endDate the end of the warm-up.
     */
    data class Data(
        var aeratedValue: Float? = null,
        var endDate: Int? = null,
        var durationTotal: String? = null,
        var list: List<ListBean>? = null
    )
}
