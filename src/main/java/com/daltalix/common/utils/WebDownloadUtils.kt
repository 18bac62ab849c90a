/*
 * Downloads an image URL into the app's external files area and then inserts it into the gallery.
 * Storage permission is checked first and requested through XXPermissions when it is missing. The
 * download task uses the URL's MD5 as its file name and listener key, falling back to the URL
 * itself. The listener registered under that key shows a toast on success or failure.
 */
package com.daltalix.common.utils

import android.Manifest
import android.app.Activity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.daltalix.common.bean.TaskInfo
import com.daltalix.common.download.Downloader
import com.daltalix.common.download.TaskDownloadListener
import com.daltalix.common.utils.log.LogCommon
import com.luck.picture.lib.permissions.PermissionChecker
import java.io.File

//网页文件下载工具类
class WebDownloadUtils {
    companion object {
        @JvmStatic //保证方法在 java代码中声明为了一个 Java的 static方法。改方法在伴随对象中声明时需要注意的一点
        fun downloadImages(mActivity: Activity, path: String?) {
            val permission = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // If the permission is already held, the download starts at once; otherwise it starts
            // only from the request callback.
            if (PermissionChecker.checkSelfPermission(mActivity, permission)) {
                showDownLoadDialog(mActivity, path)
            } else {
                var onPermissionCallback = object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        // all is true only when every requested permission was granted, so a
                        // partial grant is treated like a denial.
                        if (all) showDownLoadDialog(mActivity, path) else toast("存储权限已被拒绝,请到应用设置中打开")
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        super.onDenied(permissions, never)
                        toast("存储权限已被拒绝,请到应用设置中打开")
                    }

                }
                XXPermissions.with(mActivity).permission(permission).request(onPermissionCallback)
            }
        }

        /**
         * Returns the imageDownload folder inside the external files directory of type "file",
         * creating that folder if it is missing.
         */
        private fun getSavePath(mActivity: Activity?): String {
            var externalFilesDir: File? = mActivity?.getExternalFilesDir("file")
            if (externalFilesDir != null && (externalFilesDir?.exists() == true)) {
                externalFilesDir?.mkdirs()
            }
            val file: File = File(externalFilesDir, "imageDownload")
            if (!file.exists()) {
                file.mkdirs()
            }
            return file.path
        }

        // 下载图片并保存到相册
        private fun showDownLoadDialog(mActivity: Activity, url: String?) {

            if (url == null) return
            // Hashing the URL gives the same URL the same file name and listener key each time.
            var md5 = MD5Utils.getMD5(url)
            if (md5 == null)
                md5 = url;
            //开始下载
            Downloader.instant.enqueue(TaskInfo(getSavePath(mActivity), md5, url, md5))
            // Added after enqueue, under the same key that the task was given.
            Downloader.instant.addListener(md5, object : TaskDownloadListener {
                override fun onStart(info: TaskInfo?) {
                    super.onStart(info)
                }

                override fun onProgress(task: TaskInfo, progress: Double) {
                    super.onProgress(task, progress)
                }

                // isCache is not read, so a cached result is saved to the gallery just like a
                // fresh download.
                override fun onFinish(task: TaskInfo, success: Boolean, msg: String?, isCache: Boolean) {
                    if (success) {
                        val medieSaveUtils = MedieSaveUtils()
                        LogCommon.w("currentTimeMillis", "保存图片成功" + System.currentTimeMillis())
                        // The full path is built by joining the task's folder and file name with a
                        // slash.
                        medieSaveUtils.insertImage(task.filePath + "/" + task.fileName, mActivity, task.fileName)
                        toast("已保存到相册")
                    } else {
                        toast("保存失败")
                    }
                }
            })
        }
    }
}
