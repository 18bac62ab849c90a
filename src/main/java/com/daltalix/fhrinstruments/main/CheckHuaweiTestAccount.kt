/*
 * Fetches the server's test-account flag and keeps it in the application-wide field and in MMKV
 * under the caller-supplied key.
 */
package com.daltalix.fhrinstruments.main

import android.util.Log
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun MainViewModel.checkHuaweiTestAccount(keyHuaweiAccount: String) {
    try {
        val response = HttpRepo.homeHealthService.isHuaweiTestMobile()
        // Null or false data both count as false.
        val isHuaweiTestAccount = response.data == true

        BaseApplication.isHuaweiTestAccount = isHuaweiTestAccount
        MMKVTools.encode(keyHuaweiAccount, isHuaweiTestAccount)
        Log.e(
            "MainViewModel",
            "checkHuaweiTestAccount, 获取是否是华为测试账号，服务器数据：" + isHuaweiTestAccount,
        )
    } catch (e: Exception) {
        // If the request throws, neither stored value is touched.
        e.printStackTrace()
    }
}
