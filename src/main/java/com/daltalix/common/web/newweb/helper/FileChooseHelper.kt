/*
 * Routes a web page's file-input request to a camera capture, the system Photo Picker or a generic
 * content picker, and returns the picked URIs through one stored callback. onShowFileChooser
 * stores the callback and shows a two-item dialog. The camera branch first requests permission,
 * then has the camera write into a cache file exposed through FileProvider. The album branch uses
 * the Photo Picker when every accept type is image or video, and the generic chooser otherwise.
 * Each launcher handler answers the stored callback with URIs or null and then clears it, and
 * imageSelectMaxCount caps how many URIs are returned.
 */
package com.daltalix.common.web.newweb.helper

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import java.io.File
import java.util.ArrayList

/**
 * WebView 文件选择辅助类，处理 [WebChromeClient.onShowFileChooser] 回调。
 *
 * 选择相册单张/多张使用系统 Photo Picker。
 * 选择拍照则通过 FileProvider 将图片输出到临时文件，选取后以 URI 方式回传。
 */
class FileChooseHelper(
    val mContext: ComponentActivity
) {

    companion object {
        private const val TAG = "FileChooseHelper"
    }

    /**
     * Callback of the request in progress. Each result path answers it once with URIs or null and
     * then sets it to null, and a new request first cancels any leftover one with null.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /** 最大可多选图片数量，由业务逻辑按需设置。默认 9 */
    private var imageSelectMaxCount: Int = 9

    /** 普通 fallback 文件选择器，用于音频、文档、通用文件等场景。 */
    private val fileChooserLauncher: ActivityResultLauncher<Intent>

    /** 单文件/图片选择（Photo Picker） */
    private val singleImageLauncher: ActivityResultLauncher<PickVisualMediaRequest>

    /** 多文件/多图片选择（Photo Picker，按 imageSelectMaxCount 动态设置最大数量） */
    private val multipleImageLauncher: ActivityResultLauncher<PickVisualMediaRequest>

    /** 拍照输出 URI */
    private var cameraImageUri: Uri? = null

    /** 拍照磁盘文件 */
    private var cameraImageFile: File? = null

    /**
     * Kept because the permission and camera results arrive later, so the album fallbacks in
     * launchCamera can still see the page's accept types and mode.
     */
    private var pendingFileChooserParams: WebChromeClient.FileChooserParams? = null

    private val cameraLauncher: ActivityResultLauncher<Intent>

    private val cameraPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Registration happens in the constructor because the Activity Result API only allows
     * launchers to be registered before the activity reaches STARTED. Creating this helper later
     * makes registerForActivityResult throw IllegalStateException.
     */
    init {
        // 注册通用文件选择及相册单张/多张选择（Photo Picker）
        fileChooserLauncher = mContext.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val callback = filePathCallback ?: return@registerForActivityResult
            var uris = parseUrisFromResult(result.resultCode, result.data)
            // fallback 入口同样限制数量，不超过最大选择数。
            if (uris != null && uris.size > imageSelectMaxCount) {
                // For example, with a cap of 3 and five returned URIs, only the first three are
                // passed on.
                uris = uris.copyOfRange(0, imageSelectMaxCount)
            }
            callback.onReceiveValue(uris)
            filePathCallback = null
        }

        singleImageLauncher = mContext.registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri ->
            val callback = filePathCallback ?: return@registerForActivityResult
            // A null URI means the user left the picker, and it is forwarded as null, which the
            // page treats as a cancel.
            callback.onReceiveValue(if (uri != null) arrayOf(uri) else null)
            filePathCallback = null
        }

        // The contract reads imageSelectMaxCount when each intent is built, so a value set through
        // setImageSelectMaxCount applies from the next launch.
        multipleImageLauncher = mContext.registerForActivityResult(
            DynamicPickMultipleVisualMedia()
        ) { uriList ->
            val callback = filePathCallback ?: return@registerForActivityResult
            // An empty list is a cancel and is sent as null, not as an empty array.
            if (uriList.isEmpty()) {
                callback.onReceiveValue(null)
            } else {
                val limit = imageSelectMaxCount
                // For example, 12 picked with a cap of 9 sends the first 9.
                val limitedList = if (uriList.size > limit) uriList.subList(0, limit) else uriList
                callback.onReceiveValue(limitedList.toTypedArray())
            }
            filePathCallback = null
        }

        // 注册拍照
        cameraLauncher = mContext.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val currentUri = cameraImageUri
            // The camera writes into the EXTRA_OUTPUT file, so the prepared URI is returned
            // instead of anything in the result intent.
            if (result.resultCode == Activity.RESULT_OK && currentUri != null) {
                filePathCallback?.onReceiveValue(arrayOf(currentUri))
            } else {
                filePathCallback?.onReceiveValue(null)
            }
            // All camera state is reset so the next capture starts without a stale URI or file.
            filePathCallback = null
            cameraImageUri = null
            cameraImageFile = null
        }

        cameraPermissionLauncher = mContext.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                // Continues with the params stored when the camera item was chosen.
                launchCamera()
            } else {
                toast("需要相机权限才能拍照")
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
            }
        }
    }

    /**
     * 从选择器返回结果中解析 URI 列表。
     */
    private fun parseUrisFromResult(
        resultCode: Int,
        data: Intent?
    ): Array<Uri>? {
        // The platform parser is tried first. The manual parse below covers results it rejects,
        // such as several picks delivered only through clipData.
        val parsed = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
        if (parsed != null) {
            return parsed
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null
        }
        // A single data URI takes precedence over clipData.
        data.data?.let { return arrayOf(it) }
        val clipData = data.clipData ?: return null
        val uris = ArrayList<Uri>(clipData.itemCount)
        for (index in 0 until clipData.itemCount) {
            clipData.getItemAt(index)?.uri?.let(uris::add)
        }
        // Clip data with no usable URIs gives null, which counts as a cancel.
        return uris.takeIf(List<Uri>::isNotEmpty)?.toTypedArray()
    }

    /**
     * 启动系统相机拍照。
     */
    private fun launchCamera() {
        try {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // When no app handles the capture intent, the user is sent to the album picker
            // instead.
            if (intent.resolveActivity(mContext.packageManager) != null) {
                val photoFile = createCameraImageFile()
                if (photoFile == null) {
                    openAlbumChooser(pendingFileChooserParams)
                    return
                }
                // getUriForFile throws IllegalArgumentException if this authority or the cache
                // path is not configured for the provider. That exception is caught below and also
                // falls back to the album.
                val photoUri = FileProvider.getUriForFile(
                    mContext,
                    "com.daltalix.fhrinstrumentspro.fileProvider",
                    photoFile,
                )
                cameraImageUri = photoUri
                cameraImageFile = photoFile
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                cameraLauncher.launch(intent)
            } else {
                toast("未找到相机应用")
                openAlbumChooser(pendingFileChooserParams)
            }
        } catch (e: Exception) {
            LogCommon.w(TAG, "启动相机失败: ${e.message}")
            openAlbumChooser(pendingFileChooserParams)
        }
    }

    private fun createCameraImageFile(): File? {
        return try {
            val imagePath = File(mContext.cacheDir, "camera_photos")
            if (!imagePath.exists()) imagePath.mkdirs()
            val photoFile = File(imagePath, "IMG_${System.currentTimeMillis()}.jpg")
            // An exception from creating the directory or the file returns null, and launchCamera
            // then falls back to the album picker.
            photoFile.createNewFile()
            photoFile
        } catch (e: Exception) {
            LogCommon.w(TAG, "创建拍照临时文件失败: ${e.message}")
            null
        }
    }

    /**
     * 打开相册选择器，优先使用 ActivityResultContracts.PickVisualMedia 系统 Photo Picker。
     */
    private fun openAlbumChooser(fileChooserParams: WebChromeClient.FileChooserParams?) {
        val mediaType = resolvePhotoPickerMediaType(fileChooserParams?.acceptTypes)
        // A null type means the accept list is missing or contains something other than image or
        // video, so the generic chooser is used.
        if (mediaType == null) {
            openFileChooser(fileChooserParams)
            return
        }
        // Multiple selection needs both the page's multiple mode and a cap above 1. With a cap of
        // 1 the single picker is used.
        val isMultiple = fileChooserParams?.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE
            && imageSelectMaxCount > 1
        val visualMediaRequest = PickVisualMediaRequest.Builder()
            .setMediaType(mediaType)
            .build()
        if (isMultiple) {
            multipleImageLauncher.launch(visualMediaRequest)
        } else {
            singleImageLauncher.launch(visualMediaRequest)
        }
    }

    /**
     * 是否可使用系统 Photo Picker 处理当前 accept 类型。
     */
    private fun resolvePhotoPickerMediaType(acceptTypes: Array<String>?): ActivityResultContracts.PickVisualMedia.VisualMediaType? {
        if (acceptTypes.isNullOrEmpty()) {
            return null
        }
        var includesImage = false
        var includesVideo = false
        acceptTypes.forEach { type ->
            val normalizedType = type.trim()
            when {
                normalizedType.startsWith("image/") -> includesImage = true
                normalizedType.startsWith("video/") -> includesVideo = true
                else -> return null
            }
        }
        return when {
            includesImage && includesVideo -> ActivityResultContracts.PickVisualMedia.ImageAndVideo
            includesImage -> ActivityResultContracts.PickVisualMedia.ImageOnly
            includesVideo -> ActivityResultContracts.PickVisualMedia.VideoOnly
            else -> null
        }
    }

    /**
     * 普通文件选择 fallback。
     *
     * 无可用的 FileChooserParams 意图时走 ACTION_GET_CONTENT；
     * 是否允许多选由 EXTRA_ALLOW_MULTIPLE 决定，返回数量在结果回调中截断。
     */
    private fun openFileChooser(fileChooserParams: WebChromeClient.FileChooserParams?) {
        try {
            // An intent from the params carries the page's accept types. CATEGORY_OPENABLE is
            // added in both branches so only content that can be opened as a stream is offered.
            val intent = fileChooserParams?.createIntent()?.also { params ->
                params.addCategory(Intent.CATEGORY_OPENABLE)
            } ?: Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*"
            }
            val allowMultiple = fileChooserParams?.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE
                && imageSelectMaxCount > 1
            // EXTRA_ALLOW_MULTIPLE only asks the picker for multiple selection. The result handler
            // still truncates to the cap.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
            fileChooserLauncher.launch(intent)
        } catch (_: Exception) {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
    }

    fun setImageSelectMaxCount(maxCount: Int) {
        // Values below 1 are raised to 1, for example 0 becomes 1, which turns off multiple
        // selection.
        imageSelectMaxCount = maxCount.coerceAtLeast(1)
    }

    fun onShowFileChooser(
        webView: WebView?,
        uploadFile: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        // 取消上一次未完成的回调
        filePathCallback?.onReceiveValue(null)
        // The callback is stored before the null check, so a null uploadFile also clears whatever
        // callback was pending.
        filePathCallback = uploadFile

        if (uploadFile == null) {
            return false
        }
        // A finishing or destroyed activity cannot show the dialog, so the request is answered
        // with null right away and still reported as handled.
        if (mContext.isFinishing || mContext.isDestroyed) {
            cancelFileChoose()
            return true
        }

        val options = arrayOf<CharSequence>("拍照", "从相册选择")
        try {
            AlertDialog.Builder(mContext)
                .setTitle("选择操作")
                .setItems(options) { _, which ->
                    when (which) {
                        0 -> {
                            // Index 0 is the camera. The params are saved because they are needed
                            // after the asynchronous permission result.
                            pendingFileChooserParams = fileChooserParams
                            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                        }
                        1 -> openAlbumChooser(fileChooserParams)
                    }
                }
                .setNegativeButton("取消") { _, _ -> cancelFileChoose() }
                .setOnCancelListener { cancelFileChoose() }
                .show()
        } catch (e: Exception) {
            LogCommon.w(TAG, "弹出文件选择对话框失败: ${e.message}")
            cancelFileChoose()
        }
        return true
    }

    private fun cancelFileChoose() {
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
    }

    /**
     * 释放资源。
     */
    fun release() {
        // Answers any pending callback with null. The launchers remain registered with the
        // activity.
        cancelFileChoose()
    }

    /**
     * The base max of 99 is overridden on every launch with the current cap, clamped to the range
     * 2 to 99, so 1 becomes 2, 150 becomes 99 and 9 stays 9. The same value is written under three
     * extra keys, so a picker that reads any one of them receives the cap.
     */
    private inner class DynamicPickMultipleVisualMedia : ActivityResultContracts.PickMultipleVisualMedia(99) {
        override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {
            val baseIntent = super.createIntent(context, input)
            val maxCount = imageSelectMaxCount.coerceIn(2, 99)
            baseIntent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, maxCount)
            baseIntent.putExtra(
                "com.google.android.gms.provider.extra.PICK_IMAGES_MAX",
                maxCount,
            )
            baseIntent.putExtra(
                "androidx.activity.result.contract.extra.PICK_IMAGES_MAX",
                maxCount,
            )
            return baseIntent
        }
    }
}
