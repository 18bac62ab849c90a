/*
 * Reads report parameters from either a launch URI or intent extras and passes them to the view
 * model's initData, then draws the upload screen from the view model's state flow. Screen
 * callbacks lead back into the view model. Picked images are batch-uploaded, and each returned URL
 * is added through an AddImage event. The date picker sends UpdateCheckDate, and save calls
 * uploadReport. A successful save posts a refresh event, opens the report detail unless editing,
 * and finishes. A failed save shows the error as a toast. isEdit is written only while reading a
 * URI and is read only in the save result.
 */
package com.daltalix.fhrinstruments.healthplan.check.compose.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.FragmentActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.compose.BaseComposeActivity
import com.daltalix.common.bean.PreviewInfo
import com.daltalix.common.preview.PreviewActivity
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.startSelectImage
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.healthplan.check.compose.ui.screen.PregnantCheckReportUploadScreen
import com.daltalix.fhrinstruments.healthplan.check.compose.viewmodel.PregnantCheckReportUploadEvent
import com.daltalix.fhrinstruments.healthplan.check.compose.viewmodel.PregnantCheckReportUploadViewModel
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.luck.picture.lib.entity.LocalMedia
import java.util.ArrayList
import java.util.Calendar

class PregnantCheckReportUploadActivity : BaseComposeActivity<PregnantCheckReportUploadViewModel>() {
    /**
     * Stays false for launches through startActivity; only a URI whose host is editCheckupReport
     * sets it, which skips the jump to the detail page after a save.
     */
    private var isEdit = false

    override fun viewModelClass(): Class<PregnantCheckReportUploadViewModel> {
        return PregnantCheckReportUploadViewModel::class.java
    }

    override fun initView() {
        super.initView()
        StatusBarUtils.setTranslucentBar(
            window,
            isTransparent = true,
            isStatusText = false,
            isLayout = true
        )
    }

    override fun initData() {
        // A non-null data URI takes precedence: extras are then ignored and the image list starts
        // empty.
        val uri = intent.data

        val reportId: String?
        val vipObstetricsId: String?
        val vipObstetricsName: String?
        val hospitalRoundId: String?
        val imagePathList: List<String>? // 接收图片路径列表

        if (uri != null) {
            if (uri.host == "editCheckupReport") {
                // Any other host leaves isEdit false but still reads the same query parameters.
                isEdit = true
            }
            // A parameter absent from the URI comes back as null and is passed on as such.
            reportId = uri.getQueryParameter("reportId")
            vipObstetricsId = uri.getQueryParameter("vipObstetricsId")
            vipObstetricsName = uri.getQueryParameter("vipObstetricsName")
            hospitalRoundId = uri.getQueryParameter("hospitalRoundId")
            // URI launches carry no image paths, so the view model gets an empty list rather than
            // null.
            imagePathList = emptyList()
        } else {
            reportId = intent.getStringExtra("reportId")
            vipObstetricsId = intent.getStringExtra("vipObstetricsId")
            vipObstetricsName = intent.getStringExtra("vipObstetricsName")
            hospitalRoundId = intent.getStringExtra("hospitalRoundId")
            // 接收图片路径列表
            val list = intent.getStringArrayListExtra("imagePathList")
            // Null when no extra was put, which startActivity does for a null or empty list.
            imagePathList  = list
        }
        mViewModel.initData(reportId, vipObstetricsId, vipObstetricsName, hospitalRoundId, imagePathList)
    }

    @Composable
    override fun composeApp() {
        // Collecting the flow recomposes the screen each time the view model publishes a new
        // state.
        val state by mViewModel.state.collectAsState()

        // 报告类型选项：去掉 value 为 "5" 的项，只取名称
        val reportTypeOptions = mViewModel.reportTypeOptions.filter {
            // Drops the option whose value is "5"; the screen receives only the names, rebuilt on
            // each recomposition.
            it.value != "5"
        }.map { it.name }

        // Back and cancel both just finish without saving. The picker limit is ten minus the
        // current count: with 7 images selected, at most 3 more can be chosen. The date callback
        // returns early and shows nothing if checkDateStr fails to parse as yyyy/MM/dd.
        PregnantCheckReportUploadScreen(
            state = state,
            reportTypeOptions = reportTypeOptions,
            onEvent = mViewModel::onEvent,
            onBackClick = { finish() },
            onCancelClick = { finish() },
            onPreviewImageClick = { index, _ ->
                // 使用PreviewInfo预览图片
                // 将路径列表转换为PreviewInfo列表
                val selectedImageList = mViewModel.state.value.selectedImages
                val previewInfoList = selectedImageList.map { imagePath ->
                    PreviewInfo().apply {
                        // Entries are built from the state at click time, in selectedImages order,
                        // so the clicked index matches the entry opened first.
                        path = imagePath
                        isRota = true
                    }
                }
                PreviewActivity.start(this@PregnantCheckReportUploadActivity, previewInfoList, index)
            },
            onAddImageClick = {
                startSelectImage(
                    this as FragmentActivity, 10-mViewModel.state.value.selectedImages.size,
                    "为了让您实现上传报告图片功能，天使医生需要获取您的文件存储权限", isCrop = false
                ) { images: List<LocalMedia> ->
                    // 1. 先将所有图片路径转换为一个干净的路径列表
                    val validPaths = images.mapNotNull { media ->
                        // 优先使用剪切后的路径，其次是原始路径
                        media?.cutPath ?: media?.realPath ?: media?.path
                    }.filter { it.isNotBlank() } // 过滤掉空的路径

                    // 2. 检查路径列表是否为空
                    if (validPaths.isNotEmpty()) {
                        // 3. 调用批量上传方法，传入一个回调
                        mViewModel.uploadImage(validPaths) { isSuccess, errorMessage, successfulUrls ->
                            if (isSuccess && successfulUrls != null) {
                                // Images are added only after the batch upload succeeds, one
                                // AddImage event per returned URL in list order. On failure the
                                // selection stays unchanged.
                                successfulUrls.forEach { url ->
                                    // 4. 为每一个成功的 URL 发送一个事件
                                    mViewModel.onEvent(PregnantCheckReportUploadEvent.AddImage(url))
                                }
                            }
                        }
                    }
                }
            },
            onShowDatePickerClick = {
                val currentDate = mViewModel.formatToDate(mViewModel.state.value.checkDateStr, "yyyy/MM/dd")
                    ?: return@PregnantCheckReportUploadScreen

                val minCalendar = Calendar.getInstance().apply {
                    // The range runs from ten years before the current check date up to today.
                    // If checkDateStr does not parse as yyyy/MM/dd, no picker is shown.
                    time = currentDate
                    // Example: a check date of 2020/05/01 gives a lower bound of 2010/05/01. The
                    // upper bound is the current moment, whatever the check date is.
                    add(Calendar.YEAR, -10)
                }
                val maxCalendar = Calendar.getInstance()
                val selectedCalendar = Calendar.getInstance().apply { time = currentDate }
                mViewModel.showDatePicker(
                    context = this,
                    title = "检查时间",
                    dateFormat = "yyyy/MM/dd",
                    selectDate = selectedCalendar,
                    startDate = minCalendar,
                    endDate = maxCalendar
                ) { _, dateStr ->
                    mViewModel.onEvent(PregnantCheckReportUploadEvent.UpdateCheckDate(dateStr))
                }
            },
            onSaveClick = {
                mViewModel.uploadReport { isSuccess, errorMessage, data ->
                    if (isSuccess) {
                        // Only a new report jumps to the detail page; an edit just closes this
                        // screen.
                        if (!isEdit) {
                            // Falls back to an empty id when the response has no report info.
                            val reportId = data?.vipReportInfo?.reportId ?: ""
                            // A blank name in the response counts as missing. The name from the
                            // originally loaded report is used next, then an empty string.
                            val vipObstetricsName = data?.vipReportInfo?.vipObstetricsName?.takeIf { it.isNotBlank() }
                                ?: mViewModel.originReportBean?.vipObstetricsName ?: ""
                            JumpUtils.jumpToInspectionReportDetailDirectly(
                                this, reportId, vipObstetricsName
                            )
                        }
                        // 发送刷新事件给H5页面
                        LiveEventBus.get<Boolean>("liveevent_key_refresh_h5_page").post(true)
                        // Runs after every successful save, following the refresh post and the
                        // optional jump, so this screen leaves the back stack in both the new and
                        // edit cases.
                        finish()
                    } else {
                        // On failure the screen stays open with the entered data intact.
                        toast(errorMessage)
                    }
                }
            }
        )
    }

    /**
     * Entry point for callers in the app; it always launches without a data URI.
     */
    companion object {
        /**
         * 启动孕检报告上传页面
         * @param context 上下文
         * @param reportId 报告ID（可选）
         * @param vipObstetricsId VIP Obstetrics ID
         * @param vipObstetricsName VIP Obstetrics名称
         * @param hospitalRoundId 住院轮次ID
         * @param imagePathList 图片路径列表（可选）
         */
        fun startActivity(
            context: Context,
            reportId: String? = null,
            vipObstetricsId: String? = null,
            vipObstetricsName: String? = null,
            hospitalRoundId: String? = null,
            imagePathList: List<String>? = null
        ) {
            // No data URI is set, so initData takes the extras branch and isEdit stays false.
            val intent = Intent(context, PregnantCheckReportUploadActivity::class.java).apply {
                // Null arguments are still put, and getStringExtra reads them back as null.
                putExtra("reportId", reportId)
                putExtra("vipObstetricsId", vipObstetricsId)
                putExtra("vipObstetricsName", vipObstetricsName)
                putExtra("hospitalRoundId", hospitalRoundId)
                // 添加图片路径列表
                if (!imagePathList.isNullOrEmpty()) {
                    // Copied into an ArrayList because putStringArrayListExtra requires that type.
                    // A null or empty list puts no extra at all.
                    putStringArrayListExtra("imagePathList", ArrayList(imagePathList))
                }
            }
            // The context is used as given, so a non-activity context would need its own task
            // flag.
            context.startActivity(intent)
        }
    }

    override fun userBaseLayout(): Boolean {
        return false
    }
}
