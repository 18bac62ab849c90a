/*
 * Models a user's monitor card setup as serializable data, with cards split into displayed and
 * hidden lists.
 */
package com.daltalix.kmp.mod_home.bean

import kotlinx.serialization.Serializable

@Serializable
data class UserMonitorCardConfigBean(
    val displayedCard: List<UserMonitorCard>? = null,
    val hiddenCard: List<UserMonitorCard>? = null,
    val hospitalId: String? = null,
    val pregnancyStatus: Int? = null,
    val userId: String? = null
) {
    /**
     * All fields default to null, so a card decodes with any key absent; sortId, userId,
     * hospitalId and pregnancyStatus are var and can be reassigned after decoding.
     */
    @Serializable
    data class UserMonitorCard(
        val cardName: String? = null,
        val cardType: Int? = null,
        var hospitalId: String? = null,
        val id: String? = null,
        var pregnancyStatus: Int? = null,
        var sortId: Int? = null,
        var userId: String? = null
    )
}
