/*
 * Suspends while forwarding the given baby list to the account service's saveBabyData call.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.account.http.HttpRepo

suspend fun requestSaveBabyData(list: List<BabyInfo>) = HttpRepo.accountService.saveBabyData(list)
