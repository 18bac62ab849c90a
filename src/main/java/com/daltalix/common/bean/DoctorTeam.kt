/*
 * Plain holder of team fields: strings default to null and vipGroup to false.
 */
package com.daltalix.common.bean

data class DoctorTeam(
    var userName: String? = null,
    var imageUrl: String? = null,
    var groupId: String? = null,
    var openBusiness: String? = null,
    var vipGroup: Boolean = false
)
