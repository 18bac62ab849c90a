/*
 * Exposes an AccountService through the shared IClient Retrofit setup, re-creating it from
 * getRetrofit whenever the recorded network type no longer matches BaseApplication's current one.
 */
package com.daltalix.account.http

import com.daltalix.common.base.BaseApplication
import com.daltalix.common.http.IClient

object AccountClient : IClient<AccountService>() {

    private val TAG = AccountClient::class.java.simpleName
    override fun getTAG(): String = TAG

    // Recreated whenever the current network environment differs from the one the retrofit was built for
    var service: AccountService = getRetrofit().create(AccountService::class.java)
        get() {
            val old = nowNetType.value
            val current = BaseApplication.netType.value
            // While the current type is null this branch runs on every read, and each such read
            // builds a new service.
            if (current == null || old != current.value) {
                field = getRetrofit().create(AccountService::class.java)
            }
            return field
        }

    const val CLIENT_ID = "YOUR_CLIENT_ID"
    const val CLIENT_SECRET = "YOUR_CLIENT_SECRET"

}
