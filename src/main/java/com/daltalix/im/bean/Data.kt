/*
 * Nullable value holder: heartRateFirst and uterus hold nullable Ints, other lists hold untyped
 * nullable elements, so callers must cast those entries themselves.
 */
package com.daltalix.im.bean

data class Data(
    val fetalArousal: List<Any?>? = null,
    val fetalMove: List<Any?>? = null,
    val fetalMoveAuto: List<Any?>? = null,
    val heartRateFirst: List<Int?>? = null,
    val heartRateSecond: List<Any?>? = null,
    val isAutoMove: Int? = null,
    val musicUrl: String? = null,
    val uterus: List<Int?>? = null,
    val uterusReset: List<Any?>? = null
)
