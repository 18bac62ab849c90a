/*
 * Pairs a card's display title and resolved enum with its source server card.
 */
package com.daltalix.fhrinstruments.refresh.healthmanage.model

import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.HealthMonitorCardEnum

data class HealthManageEditItemBean(
    val title: String,
    val cardEnum: HealthMonitorCardEnum,
    val serverData: UserMonitorCardConfigBean.UserMonitorCard
)
