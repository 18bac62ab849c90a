/*
 * Checks the active network's internet capability; a null context, a missing ConnectivityManager
 * or no active network each give false.
 */
package com.daltalix.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * 网络状态工具类
 */
object NetUtil {

    /**
     * 当前是否有可用网络
     */
    @JvmStatic
    fun netWorkIsValid(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // This checks the declared capability, not validated access.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
