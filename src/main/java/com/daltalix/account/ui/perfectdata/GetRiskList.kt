/*
 * Fetches the risk list for the given pregnantId from the account service.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.account.http.HttpRepo

suspend fun getRiskList(pregnantId: String) = HttpRepo.accountService.getRiskList(pregnantId)
