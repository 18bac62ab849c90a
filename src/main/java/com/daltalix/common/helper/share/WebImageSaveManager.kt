/*
 * Saves a bitmap to the photo album once StoragePermissionHelper reports that storage permission
 * is either not needed or already held. Otherwise it requests permission and passes denials to the
 * helper's handlers. The write itself runs on the IO dispatcher, and the success or failure toast
 * is shown back on the main thread.
 */
package com.daltalix.common.helper.share

import android.graphics.Bitmap

import androidx.fragment.app.FragmentActivity

import com.daltalix.common.utils.toast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object WebImageSaveManager {

    fun trySaveImage(activity: FragmentActivity, bitmap: Bitmap) {
        if (!StoragePermissionHelper.needStoragePermission()) {
            saveInternal(activity, bitmap)
            return
        }

        if (StoragePermissionHelper.hasStoragePermission(activity)) {
            saveInternal(activity, bitmap)
            return
        }

        StoragePermissionHelper.requestStoragePermission(activity) { result ->
            when (result) {
                StoragePermissionHelper.RequestResult.Granted -> {
                    // A grant does not resume this save: the bitmap is dropped here, and the user
                    // must tap save again.
                    toast("权限已开启，请重新点击保存")
                }
                StoragePermissionHelper.RequestResult.Denied -> StoragePermissionHelper.handleDenied(activity)
                StoragePermissionHelper.RequestResult.DeniedForever -> StoragePermissionHelper.handleDeniedForever(activity)
            }
        }
    }

    private fun saveInternal(activity: FragmentActivity, bitmap: Bitmap) {
        CoroutineScope(Dispatchers.Main).launch {
            val success = withContext(Dispatchers.IO) {
                ImageSaveExecutor.saveBitmapToAlbum(activity, bitmap)
            }
            if (success) toast("图片保存相册成功") else toast("图片保存失败")
        }
    }
}
