/*
 * Holds an edit to one survey, its id and satisfaction result; both are nullable and default to
 * null.
 */
package com.daltalix.im.bean

data class EditVipSatisfactionSurveyRequest(
    val id: String? = null, //问卷id
    val satisfactionResults: Int? = null, //满意度结果(1很满意，2满意，3一般，4不满意，5很不满意)
    )
