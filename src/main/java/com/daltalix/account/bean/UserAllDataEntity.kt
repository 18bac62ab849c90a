/*
 * Bundles a user's profile, pregnancy, hospital, VIP value and token pair; every field may be
 * null.
 */
package com.daltalix.account.bean

import com.daltalix.common.bean.HospitalInfo

 data class UserAllDataEntity(
     val users: UserInfo? = null,
     val pregnant: PregnancyInfo? = null,
     val hospital: HospitalInfo? = null,
     val isVip: Int? = null,
     val token: String? = null,
     val refreshToken: String? = null
)
