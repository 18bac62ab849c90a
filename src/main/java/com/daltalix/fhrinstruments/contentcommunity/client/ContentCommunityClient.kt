/*
 * Supplies a ContentCommunityService built from the shared IClient Retrofit. It is re-created on
 * read whenever nowNetType, set by getRetrofit at its last rebuild, no longer equals the current
 * network type.
 */
package com.daltalix.fhrinstruments.contentcommunity.client

import com.daltalix.common.base.BaseApplication
import com.daltalix.common.http.IClient

object ContentCommunityClient : IClient<ContentCommunityService>() {

    private val TAG = ContentCommunityClient::class.java.simpleName
    override fun getTAG(): String = TAG

    // Recreated whenever the current network environment differs from the one the retrofit was built for
    var service: ContentCommunityService = getRetrofit().create(ContentCommunityService::class.java)
        get() {
            val old = nowNetType.value
            val current = BaseApplication.netType.value
            // Calling getRetrofit here also resets nowNetType, so the next read reuses the new
            // service.
            if (current == null || old != current.value) {
                field = getRetrofit().create(ContentCommunityService::class.java)
            }
            return field
        }

    const val CLIENT_ID = "YOUR_CLIENT_ID"
    const val CLIENT_SECRET = "YOUR_CLIENT_SECRET"

}
