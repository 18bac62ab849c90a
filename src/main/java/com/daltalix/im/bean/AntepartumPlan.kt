package com.daltalix.im.bean

/**
 * Body of the reservation update sent from an antenatal-check card in the chat: the reservation id
 * and its new status (6 when the user confirms it).
 */
data class AntepartumPlan(
    var id: String? = null,
    var status: Int? = null
)
