package com.daltalix.im.bean

/**
 * 胎监图信息
 */
data class AutoGradeInfoVo(
    val finalBaseLineScore: Int? = null,
    val finalBaseLineValue: Int? = null,
    val finalBpmVarScore: Int? = null,
    val finalBpmVarValue: Int? = null,
    val finalFetalMoveScore: Int? = null,
    val finalFetalMoveValue: Int? = null,
    val finalFreqVarScore: Int? = null,
    val finalFreqVarValue: Int? = null,
    val finalNumAccScore: Int? = null,
    val finalNumAccValue: Int? = null,
    val finalNumDecScore: Int? = null,
    val finalNumDecValue: Int? = null,
    val finalResult: Int? = null,
    val monitorId: String? = null
)
