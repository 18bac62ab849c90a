/*
 * Request body carrying the list of cards to save for one user.
 */
package com.daltalix.fhrinstruments.refresh.healthmanage.model

data class SaveUserMonitorCardConfigBean(
    val addCardVOList: List<UserMonitorCardConfigBean.UserMonitorCard>?,
    val userId: String?
)
