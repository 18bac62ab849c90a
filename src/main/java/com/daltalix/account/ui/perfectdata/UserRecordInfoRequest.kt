/*
 * Suspends while fetching the record info for AccountHelper's current userId from the account
 * service.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.account.AccountHelper
import com.daltalix.account.http.HttpRepo

suspend fun requestUserRecordInfo() = HttpRepo.accountService.getUserRecordInfo(AccountHelper.userId)
