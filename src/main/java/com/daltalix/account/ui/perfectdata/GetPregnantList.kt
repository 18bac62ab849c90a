/*
 * Suspending wrapper with no parameters that returns accountService.getUserPregnantList's result
 * unchanged.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.account.http.HttpRepo

suspend fun getPregnantList() =
    HttpRepo.accountService.getUserPregnantList()
