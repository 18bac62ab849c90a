/*
 * Passes one BabyInfo to accountService.saveOrUpdateNewborn and returns that call's result
 * unchanged.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.account.bean.BabyInfo
import com.daltalix.account.http.HttpRepo

suspend fun requestSaveOrUpdateNewborn(it: BabyInfo) =
    HttpRepo.accountService.saveOrUpdateNewborn(it)
