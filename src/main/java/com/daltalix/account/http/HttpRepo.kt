/*
 * Exposes AccountService, calling RetrofitClient.getService on every property read.
 */
package com.daltalix.account.http

import com.daltalix.common.net.RetrofitClient

object HttpRepo {

    val accountService: AccountService get() = RetrofitClient.getService(AccountService::class.java)

}
