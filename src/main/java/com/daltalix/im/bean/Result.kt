/*
 * Immutable data holder whose every property is nullable and defaults to null, so callers can
 * supply any subset by name and the rest stay null.
 */
package com.daltalix.im.bean

/**
 * Properties typed Any? have no fixed type, so readers must check or cast them before use.
 */
data class Result(
    val accountName: String?= null,
    val autoGradeInfoVo: AutoGradeInfoVo? = null,
    val color: Any? = null,
    val dataType: Int? = null,
    val description: String? = null,
    val distanceTarget: Any? = null,
    val highResult: Any? = null,
    val highResultId: Any? = null,
    val increasedWeight: Any? = null,
    val lowResult: Any? = null,
    val lowResultId: Any? =null,
    val modifyId: String? =  null,
    val monitorId: String? = null,
    val monitorResults: String? = null,
    val monitorResultsId: Int? = null,
    val recommend: Any? = null,
    val recommendStr: Any? = null,
    val resultId: String? = null,
    val resultRemark: String? = null,
    val userName: String? = null,
    val weekRecommend: Any? =null,
    val xresult: Any? = null,
    val yresult: Any? = null
)
