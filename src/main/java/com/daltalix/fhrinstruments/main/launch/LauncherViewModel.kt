/*
 * Launch-screen view model that decides whether AI features are hidden for the installed version
 * code and refreshes the login token. The AI check answers a cached false at once. Otherwise it
 * asks the server on the IO dispatcher, stores the answer in BaseApplication.needHideAi and MMKV,
 * and passes it to the callback. On failure it passes null and clears the cache. Token refresh
 * posts to one of two LiveData fields.
 */
package com.daltalix.fhrinstruments.main.launch

import android.content.pm.PackageManager
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.daltalix.account.bean.LoginInfo
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.newNet.ResponseExceptionEnum
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.net.HttpRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.daltalix.account.http.HttpRepo as AccountHttpRepo

class LauncherViewModel : BaseViewModel() {
    val loginInfoData = MutableLiveData<LoginInfo>()
    val loginInfoFailData = MutableLiveData<Boolean>()

    fun checkNeedHideAi(callback: (Boolean?) -> Unit) {
        val packageManager: PackageManager = BaseApplication.instance.packageManager
        val packInfo = packageManager.getPackageInfo(BaseApplication.instance.packageName, 0)
        val versionCode = packInfo.versionCode.toString()
        val needHideAiCacheKey = "NEED_HIDE_AI_VERSION_CODE_140"
        // Only a cached false (AI shown) skips the request; a cached true or no stored value goes
        // to the server again.
        val showAi140: Boolean? = MMKVTools.decode(needHideAiCacheKey, null)
        if (showAi140 == false) {
            callback(showAi140)
            return
        }
        viewModelScope.launch (Dispatchers.IO) {
            try {
                val response = HttpRepo.homeHealthService.getVersionAiStatus(versionCode)
                if (response.code == ResponseExceptionEnum.SUCCESS.code) {
                    Log.i("guide", "in launcher enable: ${response.data}")
                    // Status 2 means hide; any other value, e.g. 1, gives false, which is cached
                    // and so skips the request on later launches.
                    val needHide = response.data == 2
                    BaseApplication.needHideAi = needHide
                    MMKVTools.encode(needHideAiCacheKey, needHide)
                    // The callback runs on the IO thread, so callers must switch to the main
                    // thread before touching views.
                    callback(needHide)
                } else {
                    // A non-success code reports null and removes the cached answer, so the next
                    // launch queries again.
                    callback(null)
                    MMKVTools.encode(needHideAiCacheKey, null)
                }
            } catch (e: Exception) {
                callback(null)
                MMKVTools.encode(needHideAiCacheKey, null)
            }
        }
    }

    //刷新token
    fun refreshToken(refreshToken: String) {
        launchClient(request = {
            AccountHttpRepo.accountService.refreshToken("jumper-angelApp", "jumper-angelApp",
                "refresh_token", refreshToken
            )
        }, success = { loginInfo, _, _ ->
            loginInfoData.postValue(loginInfo)
        }, error = { _, _, _ ->
            loginInfoFailData.postValue(true)
        })
    }

}
