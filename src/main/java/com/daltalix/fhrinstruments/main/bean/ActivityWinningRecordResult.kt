/*
 * Holds one winning record as immutable values, with generated equals, hashCode, toString and
 * copy.
 */
package com.daltalix.fhrinstruments.main.bean

/**
 * All sixteen fields are non-null and required; status and takeStatus are unchecked Ints.
 */
data class ActivityWinningRecordResult(
    val activitiesId: String,
    val activitiesName: String,
    val address: String,
    val awardId: Int,
    val awardName: String,
    val content: String,
    val generatePoster: Boolean,
    val hospitalName: String,
    val id: String,
    val lotteryStatus: Boolean,
    val questionId: String,
    val questionTime: String,
    val status: Int,
    val takeStatus: Int,
    val winningCode: String,
    val awardUrl: String
)
