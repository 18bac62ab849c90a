/*
 * Lets the user photograph or pick a meal image, shrinks it, uploads it and asks
 * HomeHealthViewModel to identify the dishes, with a timed progress bar running while the answer
 * is pending. The upload callback calls cookIdentify, and the view model's LiveData then drives
 * polling, success or failure. Success opens AIDietResultDialog, whose save callback turns the
 * dishes into DefinitionCommonList items for saveDiet. requestId, isReceiveMsg and job are shared
 * by the upload, the progress timer and both result handlers, so a result from an older attempt is
 * not shown and a timeout cannot override a shown result. The CameraX preview is unbound while a
 * photo is being identified and rebound on retake.
 */
package com.daltalix.fhrinstruments.homehealth.dietexercise.aidiet

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.Environment
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.DietSportTrackValue
import com.daltalix.common.utils.JsonUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.common.utils.newUtil.toRound2Digits
import com.daltalix.common.utils.secondsTipsCommon
import com.daltalix.common.utils.startSelectImage
import com.daltalix.common.utils.taskqueue.QiniuSenseEnum
import com.daltalix.common.utils.taskqueue.UploadFileKotlinManager
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.databinding.ActivityDietAiRecognitionBinding
import com.daltalix.fhrinstruments.homehealth.bean.CookVo
import com.daltalix.fhrinstruments.homehealth.bean.Definition
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList
import com.daltalix.fhrinstruments.homehealth.bean.DietAIResult
import com.daltalix.fhrinstruments.homehealth.bean.Dish
import com.daltalix.fhrinstruments.homehealth.bean.IdentifyCookImageVoItem
import com.daltalix.fhrinstruments.homehealth.bean.MealTime
import com.daltalix.fhrinstruments.homehealth.bean.Nutrient
import com.daltalix.fhrinstruments.homehealth.dietexercise.AddDietActivity
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DietAIRecognitionActivity : BaseNewVMActivity<ActivityDietAiRecognitionBinding, HomeHealthViewModel>(ActivityDietAiRecognitionBinding::inflate) {

    /**
     * Tag for the compression log lines.
     */
    private val TAG = "TAG_DietAIRecognition"
    /**
     * Assigned in startCamera. pausePreview and resumePreview check isInitialized before calling
     * get().
     */
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    /**
     * Built only inside the camera provider listener. takePhoto therefore checks isInitialized and
     * starts the camera instead of capturing if the listener has not run yet.
     */
    private lateinit var imageCapture: ImageCapture
    private var camera: Camera? = null
    /**
     * Progress timer from startIdentifyProgress. It is cancelled on a new upload, on success, on
     * failure and in onDestroy.
     */
    var job: Job? = null
    private var scanAnimJob: Job? = null
    /**
     * Reset to false on every upload and set true only when a result with the current requestId is
     * shown. Once it is true, handleIdentifyFailure returns at once and the timeout loop stops
     * reporting failure.
     */
    var isReceiveMsg = false
    /**
     * Created on the first shown result and reused through updateData after that. The activity
     * result launcher reads its bean to merge manually added dishes.
     */
    var aiDietResultDialog: AIDietResultDialog? = null
    /**
     * Millisecond timestamp string, regenerated for every upload. It is passed to cookIdentify,
     * polling and the suggestion fetch, and compared with result.input.requestId so that only the
     * current attempt's result opens the dialog.
     */
    var requestId = ""
    /**
     * Read from the "date" extra. setReplaceDate joins it with the current time of day to form the
     * record's beginTime.
     */
    var yearMonthDayTime = ""//yyyy-MM-dd
    /**
     * URL returned by a successful upload. It becomes every recognised dish's image and the
     * identifyCookImage of saved items, and manual dishes get it with a thumbnail suffix.
     */
    var currentUploadAIImg = ""
    /**
     * Direction of the scan line; scanAnimationDown flips it at both ends of its travel.
     */
    var scanLineArrowIsDown = true
    /**
     * Both flags come from the launching intent and only decide what happens after the diet is
     * saved.
     */
    var fromAiAgent: Boolean = false
    var fromImGroup: Boolean = false

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(context: Context?, dateYmd: String, fromAiAgent: Boolean = false, fromImGroup: Boolean = false) {
            // Extras are read back in initViewVB under the same keys. Both flags default to false.
            context?.startActivity(Intent(context, DietAIRecognitionActivity::class.java)
                .putExtra("date", dateYmd)
                .putExtra("fromAiAgent", fromAiAgent)
                .putExtra("fromImGroup", fromImGroup))
        }
    }

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    /**
     * Highlights the three tip headings, then connects each view model stream to the success,
     * failure and save handlers.
     */
    override fun observe() {
        super.observe()
        val tipsList =
            "① 俯拍:从正上方拍摄菜品图片 \n② 移除干扰物:筷子、餐具、手尽量不入镜 \n③ 完全可见:保证图片中菜品完全显示，避免部分未入镜"
        // The span lengths 2, 5 and 4 equal the character counts of the three headings, so only
        // each heading is coloured. The headings must stay in tipsList with these exact lengths,
        // or indexOf gives -1 or the colour covers the wrong text.
        val startIndex1: Int = tipsList.indexOf("俯拍")
        val startIndex2: Int = tipsList.indexOf("移除干扰物")
        val startIndex3: Int = tipsList.indexOf("完全可见")
        val spannableString: SpannableString = SpannableString(tipsList)
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFFF406F")),
            startIndex1,
            startIndex1 + 2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFFF406F")),
            startIndex2,
            startIndex2 + 5,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFFF406F")),
            startIndex3,
            startIndex3 + 4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvTips.text = spannableString

        // Any emission ends the screen. Launched from the AI agent, it also toasts and, unless it
        // came from the IM group, opens DietExerciseActivity.
        mViewModel.saveAiDietLiveData.observe(this) {
            if (fromAiAgent) {
                toast("饮食记录成功")
                if (!fromImGroup) {
                    DietExerciseActivity.start(this)
                }
            }
            finish()
        }

        // A null submit result goes straight to failure. Otherwise polling starts for the
        // requestId current at the moment of emission.
        mViewModel.cookIdentifyLiveData.observe(this) { result ->
            if (result == null) {
                handleIdentifyFailure()
            } else {
                mViewModel.startCookIdentifyPolling(requestId)
            }
        }

        // The suggestion reaches the dialog only when the dialog already exists and the text is
        // non-null.
        mViewModel.cookSuggestionLiveData.observe(this) { suggestion ->
            TimLog.i("cook suggestion in act: ${suggestion.toJson()}")
            suggestion.cookIdentifySuggestion?.let { text ->
                aiDietResultDialog?.updateCookSuggestion(text)
            }
        }

        mViewModel.cookIdentifyResultLiveData.observe(this) { result ->
            handleIdentifySuccess(result!!)
        }

        // Polling failure. The reason, if not blank, replaces the default failure toast.
        mViewModel.cookIdentifyResultFailLiveData.observe(this) { failReason ->
            TimLog.i("ai diet failed in polling failReason=$failReason")
            handleIdentifyFailure(failReason)
        }
    }

    /**
     * Stops the scan animation, the progress timer and polling before the activity is torn down.
     */
    override fun onDestroy() {
        scanAnimJob?.cancel()
        job?.cancel()
        mViewModel.stopCookIdentifyPolling()
        super.onDestroy()
    }

    /**
     * Reads the launch extras, sets an initial requestId and starts the camera, asking for the
     * camera permission first when it is missing.
     */
    override fun ActivityDietAiRecognitionBinding.initViewVB() {
        setTopTitle("AI饮食识别")
        scanAnimationDown(this)
        yearMonthDayTime = intent.getStringExtra("date").toString()
        fromAiAgent = intent.getBooleanExtra("fromAiAgent", false)
        fromImGroup = intent.getBooleanExtra("fromImGroup", false)
        requestId = "" + System.currentTimeMillis()
        // Without the permission, an explanation dialog is shown first, and only its confirm
        // button triggers the system request. With it, the camera starts immediately.
        if (!XXPermissions.isGranted(this@DietAIRecognitionActivity, arrayOf(Manifest.permission.CAMERA))) {
            secondsTipsCommon(
                "权限申请",
                "取消",
                "确定",
                this@DietAIRecognitionActivity,
                "为了能实现拍照识别食物,需要相机权限才能使用",
                {}
            ) {
                requestPermission(this)
            }
        } else {
            onGranted(this)
        }
        // The album picker allows one item. realPath is preferred, then path, then an empty
        // string. For an empty or undecodable path, compressImage returns the path unchanged.
        btnSelectPrict.setOnClickListener {
            TrackHelper.onEvent(DietSportTrackValue.clickDietExerciseAlbumSelect)
            startSelectImage(
                this@DietAIRecognitionActivity,
                1,
                "为了让您实现拍照记录，健康助手需要获取您的文件存储权限"
            ) { result ->
                result.forEach { media ->
                    if (media != null) {
                        val path = media.realPath ?: media.path ?: ""
                        //识别压缩
                        uploadImg(this, path)
                    }
                }
            }
        }
        // The permission is checked again because the user may have declined it when the screen
        // opened.
        captureButton.setOnClickListener {
            TrackHelper.onEvent(DietSportTrackValue.clickDietExerciseTakePhoto)
            if (!XXPermissions.isGranted(this@DietAIRecognitionActivity, arrayOf(Manifest.permission.CAMERA))) {
                secondsTipsCommon(
                    "权限申请",
                    "取消",
                    "确定",
                    this@DietAIRecognitionActivity,
                    "为了能实现拍照识别食物,需要相机权限才能使用",
                    {}
                ) {
                    requestPermission(this)
                }
            } else {
                takePhoto(this)
            }
        }
        // Retake hides the failure view, shows the camera area again and rebinds the preview that
        // uploadImg unbound.
        btnRePhoto.setOnClickListener {
            svFailedView.visibility = View.GONE
            carmeView.visibility = View.VISIBLE
            resumePreview()
        }
        btnGive.setOnClickListener {
            finish()
        }
    }

    override fun ActivityDietAiRecognitionBinding.initDataVB() {

    }

    /**
     * The camera starts only when every requested permission is granted. A permanent denial shows
     * a toast, and any other denial does nothing.
     */
    private fun requestPermission(vb: ActivityDietAiRecognitionBinding) {
        XXPermissions.with(this)
            .permission(arrayOf(Manifest.permission.CAMERA))
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<String>,
                    allGranted: Boolean,
                ) {
                    if (allGranted) {
                        this@DietAIRecognitionActivity.onGranted(vb)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        toast("相机权限已被永久拒绝，请在系统设置中手动开启")
                    }
                }
            })
    }

    fun onGranted(vb: ActivityDietAiRecognitionBinding) {
        startCamera(vb)
    }

    /**
     * The listener runs on the main executor once the provider is ready. It builds a preview and a
     * 4:3 minimal-latency capture use case. unbindAll runs first so that repeated calls do not
     * stack bindings. A bind failure is only logged, leaving camera null.
     */
    private fun startCamera(vb: ActivityDietAiRecognitionBinding) {
        cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            val preview = Preview.Builder().build().apply {
                setSurfaceProvider(vb.previewView.surfaceProvider)
            }
            imageCapture = ImageCapture.Builder()
                .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .build()
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
            try {
                cameraProvider.unbindAll()
                camera = cameraProvider.bindToLifecycle(
                    this,
                    cameraSelector,
                    preview,
                    imageCapture,
                )
            } catch (e: Exception) {
                LogCommon.d("CameraX", "绑定失败")
            }
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * If the capture use case is not built yet, this call only starts the camera and the user has
     * to tap again. Photos go to the app-specific Pictures directory with a timestamped name.
     */
    private fun takePhoto(vb: ActivityDietAiRecognitionBinding) {
        if (!::imageCapture.isInitialized) {
            startCamera(vb)
            return
        }
        val photoFile = File(
            getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "photo_${System.currentTimeMillis()}.jpg"
        )
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // An empty path is passed on when the saved Uri is missing.
                    val imagePath = output.savedUri?.path ?: ""
                    uploadImg(vb, imagePath)
                }

                override fun onError(exc: ImageCaptureException) {
                    LogCommon.e("CameraX", "拍照失败: ${exc.message}")
                }
            })
    }

    /**
     * Starts a new identification attempt, replacing any running one. It runs on the UI thread
     * because the album callback may call it from elsewhere.
     */
    private fun uploadImg(
        vb: ActivityDietAiRecognitionBinding,
        path: String
    ) {
        runOnUiThread {
            // The old timer and polling are stopped and a fresh requestId is made before anything
            // else, so results of the previous attempt fail the requestId check in
            // handleIdentifySuccess.
            job?.cancel()
            mViewModel.stopCookIdentifyPolling()
            isReceiveMsg = false
            requestId = System.currentTimeMillis().toString()
            binding.progressBar.progress = 0
            pausePreview()
            // 将原图压缩后传服务器识别
            val compressedPath = compressImage(path)

            Glide.with(vb.imageView)
                .load(compressedPath)
                .fitCenter()
                .into(vb.imageView)
            vb.carmeView.visibility = View.INVISIBLE
            visibilityWaitResulting(vb)
            // For example, a 60000 ms poll timeout gives 60 seconds here.
            val totalTimeoutSecond = (HomeHealthViewModel.IDENTIFY_POLL_TIMEOUT_MS / 1000).toInt()
            vb.llWaitResulting.visibility = View.VISIBLE
            // Code 0 submits the uploaded URL for identification on the UI thread. Code 1 is
            // ignored. Any other code is a failure carrying the upload message.
            UploadFileKotlinManager.addUploadFileTask(QiniuSenseEnum.DIET_AI_RECOGNITION, compressedPath, null) { code, message, successFileUrl ->
                val result = code.toInt()
                UploadFileKotlinManager.printlnUploadLog("$message  $successFileUrl")

                when (result) {
                    0 -> {
                        runOnUiThread {
                            currentUploadAIImg = successFileUrl
                            mViewModel.cookIdentify(successFileUrl, requestId)
                        }
                    }
                    1 -> {}
                    else -> handleIdentifyFailure(message)
                }
            }

            // The timer is started right after the upload is queued, so it runs in parallel with
            // the upload and with polling. The 2000 steps are split across its two halves.
            startIdentifyProgress(vb, 2000, totalTimeoutSecond)
        }
    }

    /**
     * Shows the waiting panel and the chosen image, and clears any earlier result text.
     */
    fun visibilityWaitResulting(vb: ActivityDietAiRecognitionBinding) {
        vb.llWaitResulting.visibility = View.VISIBLE
        vb.imageView.visibility = View.VISIBLE
        vb.tvResult.text = ""
    }

    /**
     * Hides the waiting panel and the image, used when identification fails.
     */
    fun goneWaitResulting(vb: ActivityDietAiRecognitionBinding) {
        vb.llWaitResulting.visibility = View.GONE
        vb.imageView.visibility = View.GONE
    }

    /**
     * 压缩图片用于识别上传
     *
     * - 分辨率: 每边不超过1920px
     * - 未超过该分辨率且不大于500KB的jpg原图直接使用
     * - 压缩格式: JPG，质量80
     *
     * @param path 原图路径
     * @return 压缩后的图片路径，失败时返回原图路径
     */
    private fun compressImage(path: String): String {
        // The whole image is decoded first. A null decode returns the original path unchanged.
        try {
            val originalBitmap = BitmapFactory.decodeFile(path) ?: return path

            val originalFile = File(path)
            val originalWidth = originalBitmap.width
            val originalHeight = originalBitmap.height
            val fileSizeMB = String.format("%.2f", originalFile.length() / (1024.0 * 1024.0))
            LogCommon.d(TAG, "original image: size=${originalWidth}x${originalHeight}, fileSize=${fileSizeMB}MB")

            // 根据EXIF方向旋转图片
            val orientation = ExifInterface(path).getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            // Only 90, 180 and 270 degree EXIF values rotate the bitmap. Mirrored and other
            // orientations are left as they are.
            val degrees = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> null
            }
            val bitmap = if (degrees == null) {
                originalBitmap
            } else {
                val matrix = Matrix().apply { postRotate(degrees) }
                Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.width, originalBitmap.height, matrix, true)
            }
            // createBitmap may hand back the same instance, so the original is recycled only when
            // a new bitmap was produced.
            if (bitmap != originalBitmap) {
                originalBitmap.recycle()
            }

            // 目标分辨率：每边不超过1920px
            val maxDimension = 1920
            // Example: a 4032x3024 photo gives ratio 1920/4032, about 0.476, and is scaled to
            // 1920x1440.
            val ratio = maxDimension.toFloat() / maxOf(bitmap.width, bitmap.height)

            // A .jpg already within 1920 px on each side and at most 500 KB is uploaded as the
            // original file, EXIF included. A larger .jpg or any other format within that size is
            // re-encoded at scale 1.
            if (ratio >= 1.0f && path.endsWith(".jpg", ignoreCase = true)) {
                val fileSize = File(path).length() / 1024.0
                val fileSizeFormatted = String.format("%.2f", fileSize)
                LogCommon.d(TAG, "upload image (no compress): size=${bitmap.width}x${bitmap.height}, fileSize=${fileSizeFormatted}KB")
                if (fileSize <= 500) {
                    bitmap.recycle()
                    return path
                }
            }

            // coerceAtMost keeps small images from being enlarged. coerceAtLeast avoids a zero
            // dimension for very thin images.
            val newWidth = (bitmap.width * ratio.coerceAtMost(1.0f)).toInt().coerceAtLeast(1)
            val newHeight = (bitmap.height * ratio.coerceAtMost(1.0f)).toInt().coerceAtLeast(1)

            val resizedBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)

            // The output goes to the cache directory with a timestamped name, at JPEG quality 80.
            val compressedFile = File(cacheDir, "compressed_${System.currentTimeMillis()}.jpg")
            FileOutputStream(compressedFile).use { out ->
                resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
            }

            bitmap.recycle()
            resizedBitmap.recycle()

            val compressedFileSize = File(compressedFile.absolutePath).length() / (1024.0 * 1024.0)
            LogCommon.d(TAG, "upload image (compressed): size=${newWidth}x${newHeight}, fileSize=${String.format("%.2f", compressedFileSize)}MB")

            return compressedFile.absolutePath
        } catch (e: Exception) {
            LogCommon.e("compressImage", "压缩失败: ${e.message}")
            return path
        }
    }

    /**
     * 暂停预览
     */
    private fun pausePreview() {
        // Unbinding freezes the camera while a photo is being identified. get() blocks the UI
        // thread if the provider is not ready yet.
        if (::cameraProviderFuture.isInitialized) {
            cameraProviderFuture.get().unbindAll()
        }
    }

    /**
     * 恢复预览
     */
    private fun resumePreview() {
        // Rebinds a new preview together with the existing capture use case. If the camera was
        // never started, it runs the full startCamera path instead.
        if (::cameraProviderFuture.isInitialized) {
            cameraProviderFuture.get().unbindAll()
            val preview = Preview.Builder().build().apply {
                setSurfaceProvider(binding.previewView.surfaceProvider)
            }
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
            cameraProviderFuture.get().bindToLifecycle(this, cameraSelector, preview, imageCapture)
        } else {
            startCamera(binding)
        }
    }

    /**
     * The first result builds the dialog with its three callbacks. Later results only refresh it
     * through updateData. In both cases it is made non-cancelable and shown, so only its callbacks
     * close it.
     */
    fun showDialog(result: DietAIResult) {
        if (aiDietResultDialog == null) {
            aiDietResultDialog = AIDietResultDialog(
                result,
                callbackAddSelfSelect = { timeType ->
                    val calendar = Calendar.getInstance()
                    val year = calendar.get(Calendar.YEAR)
                    val month = calendar.get(Calendar.MONTH) + 1
                    val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
                    val dateStr =
                        DietUtils.getSelectDateStr(year, month, dayOfMonth)
                    val timeTypeNumber = timeType.toIntOrNull()
                    timeTypeNumber?.let {
                        // Manual additions use today's date, not yearMonthDayTime. A non-numeric
                        // timeType launches nothing. The picked food returns through
                        // activityResultLauncher.
                        val intent = Intent(this, AddDietActivity::class.java)
                            .putExtra("timeType", it)
                            .putExtra("time", dateStr)
                            .putExtra("fromAiRecognition", true)
                        activityResultLauncher.launch(intent)
                    }
                },
                callbackFinish = {
                    finish()
                },
                callbackSave = { timeType, dialog, dataList, recordTime ->
                    //保存饮食
                    var recordTimeLong = recordTime.toLong()
                    var bean: MutableList<DefinitionCommonList>? = null
                    if (dataList != null) {
                        // Each dish becomes one record tied to the identification requestId. A
                        // null dataList skips this and calls saveDiet with null.
                        bean = mutableListOf()
                        for (item in dataList) {
                            val data = DefinitionCommonList()
                            data.aiIdentifyRequestId = result.input?.requestId
                            data.recordTime = recordTimeLong.toString()
                            data.imgSmallUrl = item.dishImage
                            data.name = item.name
                            (timeType.toIntOrNull())?.let {
                                data.timeType = it
                            }
                            data.unit = 1
                            data.quantity = item.singlePortionWeight?.toDouble() ?: 0.0
                            // sourceQuantity holds calories per 100 g. For example, a weight of
                            // 150 and a sourceQuantity of 120 give 150 × 1.2 = 180.0.
                            data.calorie = ((item.singlePortionWeight?.toDouble()
                                ?: 0.0) * ((item.sourceQuantity ?: 0) / 100.0)).toRound2Digits()
                            // Only recognised dishes get identifyCookImage, built from the current
                            // timestamp and the uploaded image URL.
                            if(!item.isManuallyAdd){
                                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                data.identifyCookImage = IdentifyCookImageVoItem(sdf.format(Date()), currentUploadAIImg)
                            }

                            item.nutrients?.let {
                                // The Gson round trip yields new Nutrient objects, so the scaling
                                // below leaves the dish's own list untouched.
                                val nutrText = Gson().toJson(it)
                                val list: List<Nutrient> = Gson().fromJson(
                                    nutrText,
                                    object : TypeToken<List<Nutrient>>() {}.type
                                )
                                list.forEach { bean ->
                                    val quantityLong = (bean.quantity?.toDoubleOrNull() ?: 0.0)
                                    // Per-100 g amounts are scaled by the dish weight. For
                                    // example, 8 per 100 g at 150 g gives 12.0.
                                    bean.quantity =
                                        ((quantityLong / 100.0) * (data.quantity ?: 0.0)).toRound2Digits()
                                            .toString()
                                }
                                data.nutrients = list
                            }
                            // A dish with no positive weight shows a toast and leaves the callback
                            // before saveDiet, so nothing is saved and the dialog stays open.
                            if ((data.quantity ?: 0.0) <= 0.0) {
                                toast("食物的重量不能为空")
                                return@AIDietResultDialog
                            }
                            bean.add(data)
                        }
                    }

                    saveDiet(bean)
                    dialog.dismiss()
                })
        } else {
            aiDietResultDialog?.updateData(result)
        }
        aiDietResultDialog?.isCancelable = false
        aiDietResultDialog?.show(
            supportFragmentManager,
            "aiDietResultDialogs"
        )
    }


    /**
     * 保存饮食数据
     */
    fun saveDiet(dietList: List<DefinitionCommonList>?) {
        // 饮食 9
        val bean = Definition()
        // beginTime combines the page's date with the current time of day, and dataSource is fixed
        // to "1".
        bean.beginTime = setReplaceDate().toString()
        bean.data = dietList
        bean.businessId = 9
        bean.dataSource = "1"
        mViewModel.saveSportDietData(bean)
    }

    /**
     * Joins yearMonthDayTime with the time-of-day text from Tools, then parses the result back to
     * a timestamp through Tools.getStringDate.
     */
    fun setReplaceDate(): Long {
        // 当前时间
        val timeBs = Tools.getTimeByMillionTime(System.currentTimeMillis())
        return Tools.getStringDate("$yearMonthDayTime $timeBs")
    }

    fun scanAnimationDown(vb: ActivityDietAiRecognitionBinding) {
        // 获取 View 的尺寸
        val height = vb.carmeView.layoutParams.height
        var ty = 0f
        val scope = CoroutineScope(Dispatchers.IO + Job())
        scanAnimJob?.cancel()
        scanAnimJob = scope.launch {
            while (isActive) {
                if (ty >= height - 20) {
                    scanLineArrowIsDown = false
                }
                if (ty <= 20f) {
                    scanLineArrowIsDown = true
                }
                if (scanLineArrowIsDown) {
                    ty += 20f
                } else {
                    ty -= 20f
                }
                launch(Dispatchers.Main) {
                    vb.scanLine.translationY = ty
                }
                delay(50)
            }
        }
    }

    /**
     * Registered as a field initialiser, so it exists before the activity starts, as
     * registerForActivityResult requires. The data is merged only when the dialog already holds at
     * least one meal time.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: androidx.activity.result.ActivityResult ->
            if (result.data != null && result.resultCode == RESULT_OK) {
                val data = result.data
                val definitionJson = data?.getStringExtra("definition")

                if (!definitionJson.isNullOrBlank()) {
                    val definitionAi: Definition? = JsonUtils.fromJson<Definition>(definitionJson)

                    if (definitionAi != null) {
                        if (!(aiDietResultDialog?.bean?.cookVo?.mealTimes.isNullOrEmpty())) {
                            //总热量和所有项
                            val dishList =
                                aiDietResultDialog?.bean?.cookVo?.mealTimes?.firstOrNull()?.dishList
                            var totalEnergy: Double =
                                aiDietResultDialog?.bean?.cookVo?.mealTimes?.firstOrNull()?.totalEnergy
                                    ?.toDoubleOrNull() ?: 0.0

                            val addDishList = ArrayList<Dish>()
                            dishList?.let {
                                addDishList.addAll(it)
                            }
                            // Each manual food adds its calories to the first meal's total and
                            // becomes a Dish. sourceQuantity turns calories back into a per-100 g
                            // value, for example 90 kcal at 150 g gives 60. A zero weight gives 0.
                            definitionAi.data.forEach {
                                totalEnergy += it.calorie ?: 0.0
                                val dis = Dish(
                                    currentUploadAIImg + "?imageView2/2/h/300",
                                    it.calorie.toString(),
                                    it.name,
                                    it.nutrients,
                                    it.quantity.toString(),
                                    singlePortionWeight = it.quantity?.toFloat(),
                                    sourceQuantity = if ((it.quantity ?: 0.0) > 0.0)
                                        ((it.calorie ?: 0.0) * 100 / (it.quantity ?: 0.0)).toInt()
                                    else 0,
                                    isManuallyAdd = true
                                )
                                addDishList.add(dis)
                            }

                            // Only the first meal time is kept. The rebuilt result keeps the
                            // dialog's input, userId and start and end times, so the save callback
                            // still finds the original requestId.
                            val mealTime = MealTime(addDishList, totalEnergy.toString())

                            val cookVo = CookVo(listOf(mealTime))
                            val endTime = aiDietResultDialog?.bean?.endTime
                            val input = aiDietResultDialog?.bean?.input
                            val startTime = aiDietResultDialog?.bean?.startTime
                            val userId = aiDietResultDialog?.bean?.userId
                            val result = DietAIResult(
                                cookVo = cookVo,
                                endTime = endTime,
                                input = input,
                                startTime = startTime,
                                userId = userId
                            )
                            aiDietResultDialog?.updateData(result)
                        }

                    }
                }
            }
        }

    /**
     * Shows the failure view in place of the waiting panel, on the UI thread.
     */
    fun identifyFailures() {
        runOnUiThread {
            binding.svFailedView.visibility = View.VISIBLE
            goneWaitResulting(binding)
        }
    }

    /**
     * Each step waits totalTimeoutMs / 2 / countProcess. For example, 60 s and 2000 steps give 15
     * ms per step. The first half always fills the bar to 90%.
     */
    private fun startIdentifyProgress(
        vb: ActivityDietAiRecognitionBinding,
        countProcess: Int,
        totalTimeoutSecond: Int
    ) {
        val totalTimeoutMs = totalTimeoutSecond * 1000L
        val delaySliceMs = (totalTimeoutMs / 2F / countProcess).toLong().coerceAtLeast(1L)
        job = MainScope().launch {
            // 前半段进度到90%
            var i = 0
            while (i < countProcess) {
                delay(delaySliceMs)
                vb.progressBar.progress = (90F * (i + 1) / countProcess).toInt()
                i++
            }

            // 后半段进度到100%，仍未收到结果则判定识别失败
            var j = 0
            // The second half advances from 90% to 100% only while no result has been shown, and
            // its last step declares failure. Once isReceiveMsg is true, the remaining iterations
            // pass without delay.
            while (j < countProcess) {
                if (!isReceiveMsg) {
                    delay(delaySliceMs)
                    vb.progressBar.progress = (90F + 10F * (j + 1) / countProcess).toInt()
                    if (countProcess - 1 == j) {
                        TimLog.i("ai diet failed in not receive msg")
                        handleIdentifyFailure()
                    }
                }
                j++
            }
        }
    }

    /**
     * Stops polling and the timer, fills the bar and sets the uploaded URL as each dish image in
     * the first meal. It then shows the dialog and fetches the cooking suggestion only when the
     * result's requestId matches the current one.
     */
    private fun handleIdentifySuccess(result: DietAIResult) {
        mViewModel.stopCookIdentifyPolling()
        job?.cancel()
        binding.progressBar.progress = 100
        result.cookVo?.mealTimes?.firstOrNull()?.dishList?.forEach { dish ->
            dish.dishImage = currentUploadAIImg
        }
        if (result.input?.requestId == requestId) {
            isReceiveMsg = true
            showDialog(result)
            mViewModel.fetchCookIdentifySuggestionWithRetry(requestId)
        }
    }

    /**
     * Returns at once once a result has been shown. Otherwise it stops polling and the timer,
     * shows the failure reason or the default message, and switches to the failure view.
     */
    private fun handleIdentifyFailure(failReason: String? = null) {
        if (isReceiveMsg) return
        mViewModel.stopCookIdentifyPolling()
        job?.cancel()
        binding.progressBar.progress = 100
        toast(if (failReason.isNullOrBlank()) "AI识别失败,请重新上传清晰的用餐图片" else failReason)
        identifyFailures()
    }


}
