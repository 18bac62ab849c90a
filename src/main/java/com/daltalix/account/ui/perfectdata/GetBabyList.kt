/*
 * Suspending wrapper that passes pregnantId to accountService.getBabyList and returns its result.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.account.http.HttpRepo

suspend fun getBabyList(pregnantId: String) =
    HttpRepo.accountService.getBabyList(pregnantId)
