/*
 * Turns a server card into an edit-list item, returning null for card types that map to UNKOWN, so
 * callers must handle null.
 */
package com.daltalix.fhrinstruments.refresh.healthmanage.convert

import com.daltalix.account.AccountHelper
import com.daltalix.fhrinstruments.refresh.healthmanage.model.HealthManageEditItemBean
import com.daltalix.fhrinstruments.refresh.healthmanage.model.UserMonitorCardConfigBean
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.HealthMonitorCardEnum

object HealthManageEditDataConverter {

    fun convertServerDataToUiData(serverData: UserMonitorCardConfigBean.UserMonitorCard) =
        if (HealthMonitorCardEnum.createByType(serverData.cardType) == HealthMonitorCardEnum.UNKOWN) {
            null
        } else {
            // Mutates the passed card in place, stamping the current account's user, its hospital
            // id (an empty string when there is no hospital) and its pregnancy status (3 when
            // absent); the returned item wraps this same object.
            serverData.userId = AccountHelper.userId
            serverData.hospitalId = AccountHelper.hospital?.id.orEmpty()
            serverData.pregnancyStatus = AccountHelper.pregnancyInfo?.status ?: 3
            HealthManageEditItemBean(
                title = serverData.cardName.orEmpty(),
                cardEnum = HealthMonitorCardEnum.createByType(serverData.cardType),
                serverData
            )
        }

}
