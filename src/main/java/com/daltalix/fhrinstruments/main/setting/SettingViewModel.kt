/*
 * Measures and clears three local cache locations and runs network calls for update checks, logout
 * and personalization settings. Each result is posted to its own LiveData field, and failures
 * either post a status value or show a toast. Clearing the cache deletes the photo, download and
 * voice locations, then reruns the size calculation so that cacheSize shows what remains.
 * getCacheSize sets the inherited showLoading to false on both success and error, which ends the
 * loading state that clearCache starts.
 */
package com.daltalix.fhrinstruments.main.setting

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.byte2Size
import com.daltalix.fhrinstruments.homehealth.bean.ModifyUserRecommondContent
import com.daltalix.fhrinstruments.main.bean.Version
import com.daltalix.fhrinstruments.net.HttpRepo
import java.io.File
import kotlin.io.deleteRecursively

class SettingViewModel : BaseViewModel() {
    /**
     * Holds the formatted total of the three cache locations, as produced by getCacheSize.
     */
    val cacheSize = MutableLiveData<String>()  // 获取缓存
    val updateDate = MutableLiveData<Version>()
    val logoutValue = MutableLiveData<Boolean>()
    /**
     * Holds 1 when an update exists, 0 when none is reported or the response is null, and -1 when
     * the request fails.
     */
    val newVersionData = MutableLiveData<Int>()
    val modifyIndividuationSettingData = MutableLiveData<Boolean>()
    val getUserIndividuationVoByIdData = MutableLiveData<ModifyUserRecommondContent>()

    /**
     * 缓存总大小
     */
    fun getCacheSize(context: Context) {
        launch({
            var l: Long
            //图片缓存的路径
            val photoCacheDir = Glide.getPhotoCacheDir(context)
            //下载文件的路径
            val getFileDownload = Constant.getFileCacheDir("DownLoadFile")
            //语音路径
            val voicePath = Constant.getFileCacheDir("IMVoice")

            // Adds the byte counts of the three locations, and a null or missing location counts
            // as 0. For example, 1000 photo bytes, 0 download bytes and 500 voice bytes give 1500
            // bytes before formatting.
            l = getFileChildLength(photoCacheDir)
            l += getFileChildLength(getFileDownload)
            l += getFileChildLength(voicePath)

            cacheSize.postValue(l.byte2Size())
            // This also runs after clearCache, so the loading indicator that clearCache turned on
            // is hidden once the recount finishes.
            showLoading.postValue(false)
        }, {
            showLoading.postValue(false)
        })
    }

    /**
     * 按顺序判断 分别对缓存文件进行删除
     */
    fun clearCache(context: Context) {
        launch({
            showLoading.postValue(true)
            //图片缓存的路径
            val photoCacheDir = Glide.getPhotoCacheDir(context)
            //下载文件的路径
            val getFileDownload = Constant.getFileCacheDir("DownLoadFile")
            //语音路径
            val voicePath = Constant.getFileCacheDir("IMVoice")
            // Glide's photo cache directory is nullable, so only it uses ?. here; the two Constant
            // directories are called directly.
            photoCacheDir?.deleteRecursively()
            getFileDownload.deleteRecursively()
            voicePath.deleteRecursively()
            // Recounting after the deletions makes the posted size reflect whatever is left in the
            // three locations.
            getCacheSize(context)
        }, {
            showLoading.postValue(false)
        })
    }

    /**
     * 返回值为byte
     */
    private fun getFileChildLength(file: File?): Long {
        if (file == null) {
            return 0L
        } else if (!file.exists()) {
            return 0L
        }
        var len = 0L
        // Only the directory's direct entries are summed, each by File.length, while a plain file
        // gives its own length. A directory whose list call returns null yields 0.
        if (file.isDirectory) {
            val list = file.list()
            if (list != null) {
                for (i in list) {
                    len += File(file, i).length()
                }
            }
        } else {
            len = file.length()
        }
        return len
    }

    /**
     * 获取更新
     */
    fun getUpdateData() {
        launchClient(
            request = {
                HttpRepo.homeHealthService.getUpdateAppData(140)
            },
            success = { res, _, _ ->
                if (res != null && res.isUpdate == true) {
                    // Converts the boolean flag into the integer forceInstall field on the version
                    // object that updateDate observers receive.
                    if (res.isForceInstall) {
                        res.version?.forceInstall = 1
                    } else {
                        res.version?.forceInstall = 0
                    }
                    updateDate.postValue(res.version)
                } else {
                    // Reached both when no update is reported and when the response is null.
                    com.daltalix.common.utils.toast("已是最新版本")
                }
            },
            error = { _, _, _ ->
                com.daltalix.common.utils.toast("请求失败,请稍后重试")
            })
    }

    /**
     * 获取更新
     */
    fun getNewVersion() {
        launchClient(
            request = {
                HttpRepo.homeHealthService.getUpdateAppData(140)
            },
            success = { res, _, _ ->
                if (res != null && res.isUpdate == true) {
                    // Unlike getUpdateData, this shows no toast and posts only a status code.
                    newVersionData.postValue(1)
                } else {
                    newVersionData.postValue(0)
                }
            },
            error = { _, _, _ ->
                newVersionData.postValue(-1)
            })
    }

    /**
     * 退出登录
     */
    fun getLogout() {
        launchClient(
            request = {
                HttpRepo.homeHealthService.getLogout()
            },
            success = { _, _, _ ->
                logoutValue.postValue(true)
            },
            error = { msg, _, _ ->
                logoutValue.postValue(false)
                com.daltalix.common.utils.toast(msg)
            })
    }

    /**
     * 修改个性化设置
     */
    fun modifyIndividuationSetting(modifyUser: ModifyUserRecommondContent) {
        launchClient(
            request = {
                HttpRepo.homeHealthService.modifyIndividuationSetting(modifyUser)
            },
            success = { _, _, _ ->
                modifyIndividuationSettingData.postValue(true)
            },
            error = { msg, _, _ ->
                com.daltalix.common.utils.toast(msg)
            })
    }

    /**
     * 获取个性化设置
     */
    fun getUserIndividuationVoById() {
        launchClient(
            request = {
                HttpRepo.homeHealthService.getUserIndividuationVoById()
            },
            success = { res, _, _ ->
                getUserIndividuationVoByIdData.postValue(res)
            },
            error = { msg, _, _ ->
                com.daltalix.common.utils.toast(msg)
            })
    }
}
