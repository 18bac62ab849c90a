/*
 * Holds the data for one check as a flat data class, and every constructor property has a default,
 * so a record can be built from any subset of values. Driver details, check items and reports are
 * nested through other bean types.
 */
package com.daltalix.fhrinstruments.healthplan.bean

/**
 * Every property except isVipRound is nullable and defaults to null, so a missing value stays null
 * instead of failing construction. The var fields are constructor properties, so changing one
 * after creation also changes the results of equals and hashCode.
 */
data class CheckDetailEntity(
   val beginWeek: Int? = null,
   val chiefOpinions: String? = null,
   val description: String? = null,
   val doctorId: String? = null,
   val doctorName: String? = null,
   val driverId: String? = null,
   val driverInfo: DriverInfo? = null,
   val endWeek: Int? = null,
   val handlDescription: String? = null,
   val hospitalId: String? = null,
   val hospitalRoundId: String? = null,
   val id: String? = null,
   val isEmpty: Boolean? = null,
   val name: Int? = null,
   val obstetricsId: String? = null,
   val pickUp: String? = null,
   val remindTime: String? = null,
   val reportUploadDate: String? = null,
   val reservationTime: String? = null,
   val roundDescription: String? = null,
   val status: String? = null,
   val summary: String? = null,
   val type: Int? = null,
   val vipDoctorName: String? = null,
   val roundStatus: Int? = null,
   val outpatientType: Int? = null,
   val result: String? = null,
   var groupId: String? = null,
   var isReserve: Int? = null,
   var endReservationTime: String? = null,
   var startReservationTime: String? = null,
   var remind: String? = null,
   var department: String? = null,
   var roundType: Int? = null,
   var roundRemindRemark: String? = null,
   val tips: List<String>? = null,
   val preparation: List<String>? = null,
   val items: List<CheckItemParentInfo>? = null,
   var isVipRound: Boolean = false,
   val reportList: List<ReportItemBean>? = null,
)
