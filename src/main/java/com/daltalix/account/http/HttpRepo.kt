package com.daltalix.account.http

import com.daltalix.common.net.RetrofitClient

object HttpRepo {

    fun getAccountService(): AccountService = RetrofitClient.getService(AccountService::class.java)

}
