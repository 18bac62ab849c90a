/*
 * Holds one activity registration record: who signed up, the hospital, sign-in and share flags,
 * and the activity's schedule, place and topic.
 */
package com.daltalix.fhrinstruments.main.bean

/**
 * Status, name, times and place are mutable; all other fields are read-only.
 */
data class ActivityRecordResult(
    val objectId:String,
    val activityId:String,
    val confirmParticipation:Boolean,
    val enrollmentMethod:Int,
    val hospitalId:String,
    val hospitalName:String,
    val id:String,
    val mobile:String,
    val registrationTime:String,

    val signIn:Boolean,
    val userId:String,
    val userName:String,
    var activityStatus:Int?,
    var name:String,
    var activityTime:String,
    var activityEndTime:String,
    var activityPlace:String,
    val share:Boolean,
    val imgUrl:String?,
    val topicDateStr:String?,
    val categoryId:String,
    val topicDetailsVo:TopicDetailsVo?,
    val view:Boolean?,
    val objectIds:List<String>
)
