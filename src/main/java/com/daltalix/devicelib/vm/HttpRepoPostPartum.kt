package com.daltalix.devicelib.vm

import com.daltalix.common.net.RetrofitClient

object HttpRepoPostPartum {
    /**
     * Each call asks RetrofitClient.getService again; this object keeps no instance.
     */
    fun getDeviceService(): DevicesService =
        RetrofitClient.getService(DevicesService::class.java)
}
