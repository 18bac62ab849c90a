/*
 * Carries an image URL, a user ID and a user name, each nullable and null by default.
 */
package com.daltalix.fhrinstruments.contentcommunity.bean

data class VipDoctorInfo(
    var imgUrl: String? = null,
    var userId: String? = null,
    var userName: String? = null
)
