/*
 * Bundles a record's nested CookVo and Input with Long timing fields, Int flags, a retry count and
 * a failure reason.
 */
package com.daltalix.fhrinstruments.homehealth.bean

/**
 * Every property is a nullable var defaulting to null, so a no-argument constructor exists.
 */
data class DietAIResult(
    var cookIdentifySuggestion: String? = null,
    var cookSuggestionCostTime: Long? = null,
    var cookVo: CookVo? = null,
    var endTime: Long? = null,
    var failReason: String? = null,
    var id: String? = null,
    var identifyTime: Long? = null,
    var input: Input? = null,
    var isApplyDiet: Int? = null,
    var isIdentifySuccess: Int? = null,
    var retryCount: Int? = null,
    var startTime: Long? = null,
    var userId: String? = null
)
