package com.daltalix.fhrinstruments.refresh.charginglesson.model

//付费课程

data class OnGetChargingCourseListBean (
    val id: String,
    val name: String? = null,
    val imgUrl: String? = null,
    val duration: String? = null,
    val contentUrl: String? = null,
    val openLeaveBoard: Int?=null,
    val speaker: String? = null,
    val status: Int?=null,
    val studentsNumber: Int =0,
    val topicDetailsNum: Int =0,
    val view: Boolean? = null,
    val viewPerm: Int? = null,

    )
