package com.daltalix.fhrinstruments.healthplan.bean

/**
 * Updates a prenatal check of a user without a VIP plan: which hospital round, for which
 * pregnancy, and its new time or status.
 */
data class UpdateNonVipRoundBean(
    val hospitalRoundId: String?,
    val pregnantId: String?,
    val userId: String?,
    val roundId: String?,
    val roundTime: String?,
    val status: Int?
)
