/*
 * Provides a FetalHeartService over the shared IClient Retrofit and OkHttpClient, rebuilt from
 * getRetrofit when BaseApplication reports a network type other than the recorded one.
 */
package com.daltalix.fhrinstruments.fetalheart.http

import com.daltalix.common.base.BaseApplication
import com.daltalix.common.http.IClient

object FetalHeartClient : IClient<FetalHeartService>() {


    private val TAG = FetalHeartClient::class.java.simpleName
    override fun getTAG(): String = TAG

    // Recreated whenever the current network environment differs from the one the retrofit was built for
    var service: FetalHeartService =
        getRetrofit().create(FetalHeartService::class.java)
        get() {
            val old = nowNetType.value
            val current = BaseApplication.netType.value
            // A null current type counts as a change, so every read in that state creates a new
            // Retrofit and service.
            if (current == null || old != current.value) {
                field = getRetrofit().create(FetalHeartService::class.java)
            }
            return field
        }

    const val CLIENT_ID = "YOUR_CLIENT_ID"
    const val CLIENT_SECRET = "YOUR_CLIENT_SECRET"

}
