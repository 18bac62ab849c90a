/*
 * Drives a screen for uploading pregnancy check-up report images. The screen sends intents through
 * onIntent, and every change lands in one immutable state snapshot held by _uiState. One-shot
 * events such as toasts, navigation and success travel through a buffered channel. Images are
 * decoded on the IO dispatcher as they are added, capped at five. Saving first uploads each image
 * to get its URL, then posts the form fields plus those URLs to the repository. isUploading covers
 * both image decoding and uploading, and isSaving covers the final repository call.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_report_upload

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.adpt.qiniu.QiniuUploadManager
import com.daltalix.kmp.adpt.qiniu.model.QiniuUploadSense
import com.daltalix.kmp.lib.camera.utils.toImageBitmap
import com.daltalix.kmp.mod_preconception.getMimeTypeFromExtension
import com.daltalix.kmp.mod_preconception.bean.UploadVipReportBean
import com.daltalix.kmp.mod_preconception.bean.VipReportInfoUploadBO
import com.daltalix.kmp.mod_preconception.repository.PreconceptionCacheRepository
import com.daltalix.kmp.mod_preconception.repository.PreconceptionRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import com.daltalix.kmp.overseas.utils.Logger
import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.name
import io.github.vinceglb.filekit.readBytes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Clock
import kotlin.time.Instant
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 孕期产检报告上传 ViewModel
 *
 * [onIntent] 仅接收 View 按需触发的 PregnantReportUploadIntent；
 * MVI 流（_uiState / _sideEffect）封装在类内部，View 层通过 uiState 消费。
 */
class PregnantReportUploadViewModel(
    private val repository: PreconceptionRepository
) : BaseViewModel(), KoinComponent {

    /** 通过 Koin 注入。 */
    private val qiniuUploadManager: QiniuUploadManager by inject()

    // ── MVI 状态 ──────────────────────────────────────────────────────────
    private val _uiState = MutableStateFlow(PregnantReportUploadUiState())
    val uiState: StateFlow<PregnantReportUploadUiState> = _uiState.asStateFlow()

    /**
     * Side effects use a buffered Channel rather than the state flow, so each event is delivered
     * once to a single collector and is not replayed on resubscribe.
     */
    private val _sideEffect = Channel<PregnantReportUploadSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<PregnantReportUploadSideEffect> = _sideEffect.receiveAsFlow()

    /**
     * Dictionary id sent to getDictionaryList; only the first returned dictionary's children are
     * read as report types.
     */
    private val reportTypeDictionaryId = "1649348017824612353"
    /**
     * Option value whose name becomes the initial reportType once the options arrive.
     */
    private val defaultReportTypeValue = 6

    init {
        // 设置默认检查日期
        _uiState.update {
            // formatDate yields yyyy-MM-dd in the device time zone; save later requires
            // checkDateStr to be non-blank.
            it.copy(checkDateStr = formatDate(Clock.System.now()))
        }
        loadReportTypeOptions()
        // 预填 PreconceptionCacheRepository.pendingReportFiles，消费后立即清空
        val pendingFiles = PreconceptionCacheRepository.pendingReportFiles
        // Pending files handed over through the cache repository are taken only when present;
        // clearing before loading keeps a later ViewModel from importing the same files again.
        if (pendingFiles.isNotEmpty()) {
            PreconceptionCacheRepository.clear()
            addLocalImages(pendingFiles)
        }
    }

    /** 处理来自 View 层的 Intent */
    fun onIntent(intent: PregnantReportUploadIntent) {
        when (intent) {
            is PregnantReportUploadIntent.RemoveImage -> removeImage(intent.image)
            is PregnantReportUploadIntent.SelectReportType -> selectReportType(intent.type)
            is PregnantReportUploadIntent.UpdateCheckDate -> updateCheckDate(intent.dateStr)
            is PregnantReportUploadIntent.UpdateCheckItems -> updateCheckItems(intent.text)
            is PregnantReportUploadIntent.UpdateDiagnosis -> updateDiagnosis(intent.text)
            is PregnantReportUploadIntent.UpdateDoctorAdvice -> updateDoctorAdvice(intent.text)
            is PregnantReportUploadIntent.AddLocalImages -> addLocalImages(intent.files)
            is PregnantReportUploadIntent.OpenImagePreview -> openImagePreview(intent.index)
            // Preview, sheet and date-picker visibility are plain state flags toggled here, with
            // no other logic.
            PregnantReportUploadIntent.CloseImagePreview -> _uiState.update { it.copy(previewIndex = null) }
            PregnantReportUploadIntent.ToggleReportTypeSheet -> _uiState.update { it.copy(showReportTypeSheet = !it.showReportTypeSheet) }
            PregnantReportUploadIntent.DismissReportTypeSheet -> _uiState.update { it.copy(showReportTypeSheet = false) }
            PregnantReportUploadIntent.OpenUploadMethodSheet -> _uiState.update { it.copy(showUploadMethodSheet = true) }
            PregnantReportUploadIntent.DismissUploadMethodSheet -> _uiState.update { it.copy(showUploadMethodSheet = false) }
            PregnantReportUploadIntent.OpenDatePicker -> _uiState.update { it.copy(showDatePicker = true) }
            PregnantReportUploadIntent.DismissDatePicker -> _uiState.update { it.copy(showDatePicker = false) }
            PregnantReportUploadIntent.Save -> save()
        }
    }

    // ── 数据加载 ─────────────────────────────────────────────────────────

    private fun loadReportTypeOptions() {
        launchWithToaster {
            repository.getDictionaryList(listOf(reportTypeDictionaryId))
                .collect { result ->
                    when (result) {
                        is ApiResult.Cache,
                        is ApiResult.Success -> {
                            // Children whose value is not an integer are dropped by mapNotNull, so
                            // the sheet only lists numeric types, e.g. values "1","5","6","x" give
                            // options 1 and 6.
                            val options = result.data
                                ?.firstOrNull()
                                ?.children
                                .orEmpty()
                                // 过滤掉值为 "5" 的报告类型
                                .filter { it.value != "5" }
                                .mapNotNull { item ->
                                    item.value.toIntOrNull()?.let { value ->
                                        ReportTypeOption(
                                            name = item.name,
                                            value = value
                                        )
                                    }
                                }

                            // Both Cache and Success results run this block, so a cached list is
                            // shown first and then replaced by the network list.
                            _uiState.update { state ->
                                val defaultOption = options.firstOrNull {
                                    // If no option has value 6, defaultOption is the empty string
                                    // and reportType stays empty, which makes save reject the form
                                    // until the user picks a type.
                                    it.value == defaultReportTypeValue
                                }?.name.orEmpty()
                                state.copy(
                                    reportTypeOptions = options,
                                    reportType = state.reportType.ifEmpty { defaultOption }
                                )
                            }
                        }

                        is ApiResult.Error -> {
                            showToast(result.message ?: "加载报告类型失败")
                        }
                    }
                }
        }
    }

    // ── 操作逻辑 ─────────────────────────────────────────────────────────

    private fun removeImage(image: LocalReportImage) {
        // The list is checked after the update so that removing the last image sends NavigateBack
        // instead of leaving an empty form.
        _uiState.update { it.copy(selectedImages = it.selectedImages - image) }
        // 删除后如果没图了，通知页面返回
        if (_uiState.value.selectedImages.isEmpty()) {
            emitSideEffect(PregnantReportUploadSideEffect.NavigateBack)
        }
    }

    /**
     * Only an empty list is guarded; the index is not checked against the list size here.
     */
    private fun openImagePreview(index: Int) {
        // 图片列表为空时不打开预览
        if (_uiState.value.selectedImages.isEmpty()) return
        _uiState.update { it.copy(previewIndex = index) }
    }

    private fun selectReportType(type: String) {
        _uiState.update { it.copy(reportType = type, showReportTypeSheet = false) }
    }

    private fun updateCheckDate(dateStr: String) {
        _uiState.update { it.copy(checkDateStr = dateStr) }
    }

    /**
     * Input longer than the limit is ignored rather than truncated, so the field keeps its
     * previous text; check items allow 50 characters, diagnosis and advice 100.
     */
    private fun updateCheckItems(text: String) {
        if (text.length <= 50) {
            _uiState.update { it.copy(checkItemsText = text) }
        }
    }

    private fun updateDiagnosis(text: String) {
        if (text.length <= 100) {
            _uiState.update { it.copy(diagnosisText = text) }
        }
    }

    private fun updateDoctorAdvice(text: String) {
        if (text.length <= 100) {
            _uiState.update { it.copy(doctorAdviceText = text) }
        }
    }

    private fun addLocalImages(files: List<PlatformFile>?) {
        if (files.isNullOrEmpty()) return
        // The free slot count is taken from the current list before loading; with 3 images and 4
        // picked files, remaining is 2 and only the first two files are read.
        val remaining = 5 - _uiState.value.selectedImages.size
        if (remaining <= 0) {
            emitSideEffect(PregnantReportUploadSideEffect.ShowToast("最多上传 5 张图片"))
            return
        }

        val filesToAppend = files.take(remaining)
        // isUploading doubles as the busy flag while files are decoded, and is cleared in the same
        // update that appends the images.
        _uiState.update { it.copy(isUploading = true) }

        viewModelScope.launch {
            // 在 IO 线程执行图片读取和解码（readBytes + toImageBitmap 均为耗时 I/O 和 CPU 操作）
            val newImages = withContext(Dispatchers.IO) {
                // Unreadable files become null and are skipped, so newImages can be shorter than
                // filesToAppend.
                filesToAppend.mapNotNull { file -> loadLocalImage(file) }
            }
            _uiState.update {
                it.copy(selectedImages = it.selectedImages + newImages, isUploading = false)
            }
            // A shorter result means some files failed; e.g. 2 files with one bad decode append 1
            // image and show the partial-failure toast.
            if (newImages.size < filesToAppend.size) {
                emitSideEffect(PregnantReportUploadSideEffect.ShowToast("部分图片读取失败"))
            }
        }
    }

    private suspend fun loadLocalImage(file: PlatformFile): LocalReportImage? {
        return try {
            // Blank names fall back to a timestamp-based name without an extension.
            val fileName = file.name.ifBlank { "report_${Clock.System.now().toEpochMilliseconds()}" }
            val bytes = file.readBytes()
            // Empty byte arrays and bytes that toImageBitmap cannot decode both yield null, the
            // same as a thrown exception.
            if (bytes.isEmpty()) return null
            val imageBitmap = bytes.toImageBitmap() ?: return null
            LocalReportImage(
                bitmap = imageBitmap,
                bytes = bytes,
                fileName = fileName
            )
        } catch (e: Exception) {
            Logger.d("PregnantReportUpload", "读取本地图片失败: ${e.message}")
            null
        }
    }

    private fun save() {
        // Validation runs on a snapshot in order: type, then date, then images; only the first
        // failing check shows a toast.
        val state = _uiState.value
        if (state.reportType.isBlank()) {
            emitSideEffect(PregnantReportUploadSideEffect.ShowToast("请选择报告类型"))
            return
        }
        if (state.checkDateStr.isBlank()) {
            emitSideEffect(PregnantReportUploadSideEffect.ShowToast("请选择检查时间"))
            return
        }
        if (state.selectedImages.isEmpty()) {
            emitSideEffect(PregnantReportUploadSideEffect.ShowToast("请上传报告图片"))
            return
        }

        _uiState.update { it.copy(isUploading = true) }

        viewModelScope.launch {
            // 在 IO 线程逐张上传图片，获取图片地址
            val imageUrls = withContext(Dispatchers.IO) {
                // map runs the uploads one after another in list order, and the resulting URLs
                // keep the same order as selectedImages.
                state.selectedImages.map { image -> uploadSingleImage(image) }
            }

            // One failed image aborts the whole save; e.g. if 1 of 3 uploads returns null, nothing
            // is sent to the repository and the user must retry all images.
            if (imageUrls.any { it == null }) {
                _uiState.update { it.copy(isUploading = false) }
                emitSideEffect(PregnantReportUploadSideEffect.ShowToast("图片上传失败，请重试"))
                return@launch
            }

            // After the null check filterNotNull only narrows the type; it never drops an entry
            // here.
            saveReport(imageUrls.filterNotNull())
        }
    }

    private suspend fun uploadSingleImage(image: LocalReportImage): String? {
        return try {
            // The extension is the text after the last dot, so "scan.page.jpg" gives "jpg" and a
            // name with no dot gives "", which fails the upload.
            val extension = image.fileName.substringAfterLast('.', "")
            if (extension.isBlank()) return null

            // Files whose extension has no known MIME type are treated as failed uploads.
            val contentType = getMimeTypeFromExtension(extension) ?: return null

            val result = qiniuUploadManager.uploadSingleFile(
                QiniuUploadSense.CHECK_UP_MANUAL_RECORD,
                image.fileName,
                image.bytes.size.toLong(),
                contentType,
                { image.bytes }
            )

            // A failed Result or a blank URL both count as a failed upload.
            result.getOrNull()?.url?.takeIf { it.isNotBlank() }
        } catch (e: Exception) {
            Logger.d("PregnantReportUpload", "单图上传失败: ${e.message}")
            null
        }
    }

    private fun saveReport(reportImages: List<String>) {
        // Reads the current state, not the snapshot taken in save, so text edited during uploading
        // is what gets sent.
        val state = _uiState.value
        _uiState.update { it.copy(isUploading = false, isSaving = true) }

        val bo = VipReportInfoUploadBO(
            detectionTime = "${state.checkDateStr} 00:00:00",
            diagnosticResults = state.diagnosisText.ifBlank { null },
            doctorAdvice = state.doctorAdviceText.ifBlank { null },
            inspectionItems = state.checkItemsText.ifBlank { null },
            uploadType = 2,
            reportType = state.selectedReportTypeValue,
            userId = HostProfileBridge.getUserInfo()?.id?.toLongOrNull()
        )

        val uploadVipReportBean = UploadVipReportBean(
            reportImages = reportImages,
            vipReportInfo = bo
        )

        launchWithToaster {
            repository.uploadVipReport(uploadVipReportBean).collect { result ->
                when (result) {
                    is ApiResult.Cache,
                    is ApiResult.Success -> {
                        // On success isSaving is not cleared here; the UploadSuccess event is left
                        // to the view to act on.
                        emitSideEffect(PregnantReportUploadSideEffect.UploadSuccess)
                    }

                    is ApiResult.Error -> {
                        // Only the error path resets isSaving so the user can press save again.
                        _uiState.update { it.copy(isSaving = false) }
                        emitSideEffect(
                            PregnantReportUploadSideEffect.ShowToast(
                                result.message ?: "保存失败"
                            )
                        )
                    }
                }
            }
        }
    }

    // ── 工具方法 ──────────────────────────────────────────────────────────

    private fun formatDate(instant: Instant): String {
        val ldt = instant.toLocalDateTime(TimeZone.currentSystemDefault())
        // Month and day are zero-padded to two digits, e.g. month 3 and day 5 give "-03-05".
        return "${ldt.year}-${ldt.monthNumber.toString().padStart(2, '0')}-${ldt.dayOfMonth.toString().padStart(2, '0')}"
    }

    private fun emitSideEffect(effect: PregnantReportUploadSideEffect) {
        // Each send runs in its own coroutine so callers never suspend; the buffered channel holds
        // events until the view collects them.
        viewModelScope.launch { _sideEffect.send(effect) }
    }
}
