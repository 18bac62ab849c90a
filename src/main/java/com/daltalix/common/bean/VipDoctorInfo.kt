/*
 * Groups an optional image URL, user id and user name.
 */
package com.daltalix.common.bean

data class VipDoctorInfo(
        var imgUrl: String? = null,
        var userId: String? = null,
        var userName: String? = null
)
