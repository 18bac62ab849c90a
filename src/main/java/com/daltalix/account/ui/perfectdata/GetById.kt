/*
 * Suspending wrapper that passes newbornId to accountService.getById and returns that call's
 * result.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.account.http.HttpRepo

suspend fun getById(newbornId: String) =
    HttpRepo.accountService.getById(newbornId)
