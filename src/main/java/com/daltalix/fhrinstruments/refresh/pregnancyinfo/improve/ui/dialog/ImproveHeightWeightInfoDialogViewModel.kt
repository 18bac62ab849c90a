/*
 * Merges the new height and weight into the account's current pregnancy info and sends the result
 * through the account service's modifyArchives. After a successful send it reloads the account
 * with AccountHelper.initAccount. The caller is told the reload's outcome, or the server message
 * if the save failed.
 */
package com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.ui.dialog

import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.ArchivesEntity
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.http.HttpRepo
import com.daltalix.common.base.BaseViewModel

/**
 * Saves the pre-pregnancy height and weight of [ImproveHeightWeightInfoDialog] into the stored
 * pregnancy archive, then reloads the account; callback gets the outcome and its message.
 */
class ImproveHeightWeightInfoDialogViewModel : BaseViewModel() {

    fun saveInfo(height: String, weight: String, callback: (Boolean, String) -> Unit) {
        // With no stored pregnancy info a default PregnancyInfo is used, and only userId, height
        // and weight are filled in. Both values are sent as the strings given.
        val pregnancy = (AccountHelper.pregnancyInfo ?: PregnancyInfo()).copy(
            userId = AccountHelper.userId, frontHeight = height, frontWeight = weight
        )
        launchClient(request = {
            HttpRepo.accountService.modifyArchives(ArchivesEntity(opregnant = pregnancy))
        }, success = { _, _, _ ->
            AccountHelper.initAccount { succeed, message -> callback(succeed, message.orEmpty()) }
        }, error = { message, _, _ ->
            callback(false, message)
        }, showLoading = true)
    }
}
