package com.daltalix.im.http

import com.daltalix.common.net.RetrofitClient

object HttpRepo {
    /**
     * Every IM request goes through the shared RetrofitClient configuration.
     */
    fun getIMService(): IMService {
        return RetrofitClient.getService(IMService::class.java)
    }

    /**
     * The same service as getIMService(), for the Kotlin callers that read it as a property.
     */
    val iMService: IMService
        @JvmName("iMService") get() = getIMService()
}
