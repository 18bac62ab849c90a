/*
 * Holds one obstetric reminder record and its list of check items as immutable values, with
 * equality, copy and toString generated from the constructor properties.
 */
package com.daltalix.fhrinstruments.refresh.main.home.model.httpbean

/**
 * Every property is nullable, so readers must handle absent values; only days has a default, so
 * callers may leave it out when constructing.
 */
data class AppVipObstetricRemindBean(
    val id: String?,
    val tip: String?,
    val list: List<VipCheckItemBean>?,
    val name: Int?,
    val type: Int?,
    val vipId: String?,
    val status: Int?,
    val userId: String?,
    val endTime: String?,
    val endWeek: Int?,
    val isEmpty: Boolean?,
    val doctorId: String?,
    val beginTime: String?,
    val beginWeek: Int?,
    val emptyFlag: Boolean?,
    val isReserve: Int?,
    val doctorName: String?,
    val hospitalId: String?,
    val pregnantId: String?,
    val reportTime: String?,
    val sortStatus: Int?,
    val lastMenstrual: String?,
    val hospitalRoundId: String?,
    val reservationTime: String?,
    val reservationStatus: Int?,
    val nonVipSortStatus: Int?,
    val days:Int? = null
){
    data class VipCheckItemBean(
        val id: String?,
        val resultFlag: Boolean?,
        val estimateTime: String?
    )
}
