/*
 * Holds one reservation entry; all fields default to null, and type, serviceType and status carry
 * integer codes explained beside each field.
 */
package com.daltalix.fhrinstruments.refresh.counselingservice.model.httprequest

data class OnGetReservationListItemBean(
    val id: String? = null,  //预约id
    val type: Int? = null, //1个人预约,2家庭预约",
    val serviceType: Int? = null, //0电话咨询,1图文咨询,2视频咨询,3面对面咨询
    val serviceTypeName: String? = null, //服务类型名称 电话或图文或视频或面对面
    val demandRemark: String? = null,  //- 问题
    val reservationTime: String? = null,
    val status: Int? = null,   //-1已取消,0待接单,1待确认,2待服务,3咨询中,90已完成,99已评价',
    val doctorName: String? = null,
    val doctorMobile: String? = null,
)
