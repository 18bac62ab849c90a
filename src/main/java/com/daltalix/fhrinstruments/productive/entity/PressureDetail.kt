package com.daltalix.fhrinstruments.productive.entity

/**
 * One training or evaluation record (getPressureDetailById). Only age, recoveryType and beginTime
 * are non-null; every other field may be null. result holds the measured values and
 * referenceResult the normal ranges they are judged against; data holds the plan's template
 * curve and list the pressure samples of the record. status 2 marks an unfinished training.
 */
data class PressureDetail(
    var id: String?,
    var chineseName: String?,
    var age: Int,
    var hospitalName: String?,
    var parentBasePlanName: String?,
    var basePlanName: String?,
    var beginTime: String,
    var endTime: String?,
    var trainingTime: String?,
    var recoveryType: Int,
    var duration: String?,
    var result: ResultBean?,
    var referenceResult: ReferenceResultBean? = null,
    var data: TemplateData? = null,
    var list: List<Int>? = null,
    var maxPressure: Int = 0,
    var descriptionField: String? = null,
    var status: Int? = null
) {
    /**
     * The plan's template: inflation value, end of the warm-up phase and the curve's segments.
     */
    data class TemplateData(
        var aeratedValue: Float? = null,
        var endDate: Int? = null,
        var durationTotal: String? = null,
        var list: List<ListBean> = emptyList()
    )
}
