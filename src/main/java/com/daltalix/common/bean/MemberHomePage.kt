/*
 * Groups the home page sections; doctorTeam nests lists of DoctorTeam, while userGroupList holds a
 * flat list.
 */
package com.daltalix.common.bean

data class MemberHomePage(
    var vipDoctorInfo: VipDoctorInfo? = null,
    var commodityLists: MutableList<CommodityLists>? = null,
    var doctorTeam: MutableList<MutableList<DoctorTeam>>? = null,
    var coursesTopic: MutableList<MainMembershipcourses>? = null,
    var userGroupList: MutableList<DoctorTeam>? = null
)
