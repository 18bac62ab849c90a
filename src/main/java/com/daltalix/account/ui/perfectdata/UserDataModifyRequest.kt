/*
 * Suspends while handing the given user info to the account service's modifyUserData call.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.account.bean.UserInfo
import com.daltalix.account.http.HttpRepo

suspend fun requestModifyUserData(info: UserInfo) = HttpRepo.accountService.modifyUserData(info)
