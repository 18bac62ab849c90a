/*
 * Server response splitting a user's monitor cards into displayed and hidden lists;
 * HealthManageEditDataConverter overwrites the card's var fields in place.
 */
package com.daltalix.fhrinstruments.refresh.healthmanage.model

data class UserMonitorCardConfigBean(
    val displayedCard: List<UserMonitorCard>?,
    val hiddenCard: List<UserMonitorCard>?,
    val hospitalId: String?,
    val pregnancyStatus: Int?,
    val userId: String?
) {

    data class UserMonitorCard(
        val cardName: String?,
        val cardType: Int?,
        var hospitalId: String?,
        val id: String?,
        var pregnancyStatus: Int?,
        var sortId: Int?,
        var userId: String?
    )

}
