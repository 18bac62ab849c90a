/*
 * Resolves DevicesService from RetrofitClient on every read; no field caches the result.
 */
package com.daltalix.devicelib.vm

import com.daltalix.common.net.RetrofitClient

object HttpRepoPostPartum {
    val deviceService: DevicesService
        get() = RetrofitClient.getService(DevicesService::class.java)
}
