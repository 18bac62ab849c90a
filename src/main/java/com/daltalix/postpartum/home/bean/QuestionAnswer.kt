/*
 * Immutable record with thirteen nullable string fields that all default to null, so any subset
 * can be supplied.
 */
package com.daltalix.postpartum.home.bean

/**
 * Times and durations stay raw strings, so callers must parse them themselves.
 */
data class QuestionAnswer(
    val createTime:String?=null,
    val firstConnectTime:String?=null,
    val hospitalId:String?=null,
    val id:String?=null,
    val lastAssessmentTime:String?=null,
    val lastTrainingTime:String?=null,
    val latestAnswerTime:String?=null,
    val modifyId:String?=null,
    val modifyTime:String?=null,
    val pelvicDuration:String?=null,
    val postpartumDuration:String?=null,
    val questionAnswer:String?=null,
    val userId:String?=null
)
