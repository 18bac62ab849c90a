/*
 * Sends the whole BabyInfo list to accountService.saveBabyData in one suspending call.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.account.bean.BabyInfo
import com.daltalix.account.http.HttpRepo

suspend fun requestSaveBabyData(it: List<BabyInfo>) =
    HttpRepo.accountService.saveBabyData(it)
