/*
 * Forwards the baby's id, or an empty string when it is null, to accountService.delBabyInfo.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.account.bean.BabyInfo
import com.daltalix.account.http.HttpRepo

suspend fun delBabyInfo(babyInfo: BabyInfo) =
    HttpRepo.accountService.delBabyInfo(babyInfo.id ?: "")
