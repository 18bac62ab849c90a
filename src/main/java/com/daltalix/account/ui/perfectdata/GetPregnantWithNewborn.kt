/*
 * Fetches the pregnant-with-newborn data through the shared account service.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.account.http.HttpRepo

suspend fun getPregnantWithNewborn() =
    HttpRepo.accountService.getPregnantWithNewborn()
