/*
 * Holds the state of a screen where recognized medical reports are reviewed, edited and saved in
 * one batch upload. On creation it reads from HealthCacheRepository either a single report being
 * edited, or a list of picked files plus their recognition results, and turns them into
 * RecordImage and MedicalReport entries in a StateFlow. It then loads report-type dictionary
 * options to fill in type names. UI events enter through onIntent, and field edits go to the
 * report at selectedImageIndex. rawReports keeps the source records in the same index order, so
 * save can lay the edited fields over them. Navigation and toasts are sent through a buffered
 * Channel exposed as a Flow.
 */
package com.daltalix.kmp.mod_health.ui.record_details

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_health.bean.VipReportBatchUploadItem
import com.daltalix.kmp.mod_health.bean.VipReportRecognizeReport
import com.daltalix.kmp.mod_health.respository.HealthCacheRepository
import com.daltalix.kmp.mod_health.respository.HealthRepository
import io.github.vinceglb.filekit.name
import io.github.vinceglb.filekit.path
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.DateUtils
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import com.daltalix.kmp.overseas.utils.Logger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Clock

/**
 * Takes the repository used for the dictionary lookup and the batch upload; everything else comes
 * from HealthCacheRepository.
 */
class RecordDetailsViewModel(
    private val repository: HealthRepository,
) : BaseViewModel() {
    /**
     * Every change goes through update { copy(...) }, so each change replaces the whole state
     * object rather than mutating it.
     */
    private val _uiState = MutableStateFlow(RecordDetailsUiState())
    val uiState: StateFlow<RecordDetailsUiState> = _uiState.asStateFlow()

    /**
     * A buffered Channel lets emitSideEffect send without waiting for a collector; receiveAsFlow
     * hands each effect to one collector, once.
     */
    private val _sideEffect = Channel<RecordDetailsSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<RecordDetailsSideEffect> = _sideEffect.receiveAsFlow()

    /**
     * Maps dictionary value to display name. It stays empty until the dictionary call returns, so
     * earlier lookups fall back to the raw type code.
     */
    private var dictionaryMap: Map<String, String> = emptyMap()

    /** 原始报告数据（含 detectionTime 等不在 MedicalReport 上的字段） */
    private var rawReports: List<VipReportRecognizeReport> = emptyList()

    companion object {
        // The same id is sent in the dictionary request and matched against each returned entry's
        // id to pick that entry's children.
        private const val DICT_REPORT_TYPE_CODE = "1649348017824612353"
    }

    init {
        // Runs at construction, so the cached data is already in uiState before the UI starts
        // collecting.
        loadPlatformFiles()
    }

    fun onIntent(intent: RecordDetailsIntent) {
        when (intent) {
            is RecordDetailsIntent.SelectImage -> selectImage(intent.index)
            is RecordDetailsIntent.DeleteImage -> deleteImage(intent.index)
            is RecordDetailsIntent.PreviewSelectedImage -> previewSelectedImage()
            is RecordDetailsIntent.OpenCheckTimeSheet -> openCheckTimeSheet()
            is RecordDetailsIntent.DismissCheckTimeSheet -> dismissCheckTimeSheet()
            is RecordDetailsIntent.ConfirmCheckTime -> confirmCheckTime(intent.value)
            is RecordDetailsIntent.OpenReportTypeSheet -> openReportTypeSheet()
            is RecordDetailsIntent.DismissReportTypeSheet -> dismissReportTypeSheet()
            is RecordDetailsIntent.ConfirmReportType -> confirmReportType(intent.value)
            is RecordDetailsIntent.UpdateField -> updateField(
                index = intent.index,
                value = intent.value,
            )

            is RecordDetailsIntent.Save -> save()
        }
    }

    private fun loadPlatformFiles() {
        // 优先处理编辑跳转
        val editing = HealthCacheRepository.editingReportItem
        // The edit path takes priority over picked files. Clearing editingReportItem consumes it,
        // so a later instance does not reopen the same report.
        if (editing != null) {
            HealthCacheRepository.editingReportItem = null
            // Flattens the top-level images followed by every aloneImages entry's imageUrls, and
            // null lists add nothing. For example, images [a, b] and one alone group [c] give [a,
            // b, c].
            val imageUrls = buildList {
                addAll(editing.reportResult?.images ?: emptyList())
                editing.reportResult?.aloneImages?.forEach { addAll(it.imageUrls ?: emptyList()) }
            }
            val firstImageUrl = imageUrls.firstOrNull()
            // A single raw report stands for every image. isInspectionReport is forced to true so
            // the report is not marked unrecognized, and detectionTime falls back to checkTime.
            val rawReport = VipReportRecognizeReport(
                detectionTime = editing.detectionTime ?: editing.checkTime,
                diagnosticResults = editing.diagnosticResults,
                doctorAdvice = editing.doctorAdvice,
                gestationalWeek = editing.gestationalWeek,
                inspectionItems = editing.inspectionItems,
                isInspectionReport = true,
                reportId = editing.reportId,
                imageUrl = firstImageUrl,
                reportName = editing.reportName,
                visitedHospitalName = editing.visitedHospitalName,
                reportType = editing.reportType,
                uploadType = editing.uploadType,
            )
            rawReports = listOf(rawReport)
            // Produces several images but one medicalReport. deleteImage relies on this size
            // mismatch to keep the report when images are removed.
            _uiState.update {
                it.copy(
                    images = imageUrls.map { url ->
                        RecordImage(thumbnailUri = url, originalUri = url, name = "")
                    },
                    medicalReports = listOf(rawReport.toMedicalReport()),
                )
            }
        } else {
            // Files and recognition results are paired by index. A file with no result at its
            // index gets a fallback report. Results beyond the file count produce no MedicalReport
            // but stay in rawReports.
            val files = HealthCacheRepository.platformFiles
            val reports = HealthCacheRepository.medicalReports
            rawReports = reports
            _uiState.update {
                it.copy(
                    images = files.mapIndexed { index, file ->
                        RecordImage(
                            thumbnailUri = resolveThumbnailUri(
                                filePath = file.path,
                                fileName = file.name,
                                rawReport = reports.getOrNull(index),
                            ),
                            originalUri = file.path,
                            name = file.name,
                        )
                    },
                    medicalReports = files.mapIndexed { index, _ ->
                        reports.getOrNull(index)?.toMedicalReport() ?: createFallbackMedicalReport(index)
                    },
                )
            }
            // Clears the cache after reading it, so these files are used only once.
            HealthCacheRepository.clear()
        }

        launchWithToaster {
            // May emit a Cache result and then a Success result. Each one rebuilds the options and
            // overwrites the previous ones.
            repository.getDictionaryList(listOf(DICT_REPORT_TYPE_CODE)).collect { result ->
                when (result) {
                    is ApiResult.Cache,
                    is ApiResult.Success,
                    -> {
                        // 过滤掉 value 为 "5" 的字典项
                        val reportTypeOptions = result.data
                            .orEmpty()
                            .firstOrNull { it.id == DICT_REPORT_TYPE_CODE }
                            ?.children
                            .orEmpty()
                            .filterNot { it.value == "5" }
                            .map { RecordReportTypeOption(value = it.value, name = it.name) }
                        // Reports built before this point used an empty map, so their
                        // reportTypeName held the raw code. The following update recomputes every
                        // name from the new map.
                        dictionaryMap = reportTypeOptions.associate { it.value to it.name }
                        _uiState.update {
                            it.copy(
                                medicalReports = it.medicalReports.map { report ->
                                    report.copy(reportTypeName = dictionaryMap[report.reportType] ?: report.reportType)
                                },
                                reportTypeOptions = reportTypeOptions,
                            )
                        }
                    }

                    is ApiResult.Error -> Logger.d("RecordDetailsViewModel", "加载字典数据失败: ${result.message}")
                }
            }
        }
    }

    /**
     * Converts a recognition result into editable strings, with null text fields becoming "".
     * isUnrecognized is true when the upload failed or isInspectionReport is anything other than
     * true, null included; save skips the same cases.
     */
    private fun VipReportRecognizeReport.toMedicalReport(): MedicalReport {
        return MedicalReport(
            checkTime = buildInitialCheckTime(detectionTime = detectionTime),
            reportType = reportType?.toString().orEmpty(),
            reportTypeName = dictionaryMap[reportType?.toString().orEmpty()] ?: reportType?.toString().orEmpty(),
            reportName = reportName.orEmpty(),
            hospital = visitedHospitalName.orEmpty(),
            examinationItem = inspectionItems.orEmpty(),
            diagnosisResult = diagnosticResults.orEmpty(),
            doctorAdvice = doctorAdvice.orEmpty(),
            isUnrecognized = isUploadFailed || isInspectionReport != true,
        )
    }

    /**
     * Only the date part is stored for editing. buildDetectionTime in save joins it back with the
     * original time of day.
     */
    private fun buildInitialCheckTime(detectionTime: String?): String {
        return when {
            // Only the part before the first space is kept, so "yyyy-MM-dd HH:mm:ss" becomes
            // "yyyy-MM-dd". A value with no space is kept as it is. A blank value is replaced by
            // today's local date.
            !detectionTime.isNullOrBlank() -> detectionTime.substringBefore(" ")
            else -> Clock.System.now()
                .toLocalDateTime(TimeZone.currentSystemDefault())
                .format(DateUtils.strFormatYMD)
        }
    }

    /**
     * Used when a file has no recognition result at its index. Because rawReports has no entry
     * there either, save leaves it out of the batch.
     */
    private fun createFallbackMedicalReport(index: Int): MedicalReport {
        return MedicalReport(
            reportType = "-1",
            reportName = "识别失败",
            isUnrecognized = true,
        )
    }

    private fun resolveThumbnailUri(
        filePath: String,
        fileName: String,
        rawReport: VipReportRecognizeReport?,
    ): String {
        // For a PDF with a recognition result, the result's non-blank imageUrl is shown, since the
        // file path itself is a PDF. In every other case, including a blank imageUrl, the
        // thumbnail is the file path.
        return if (isPdfSource(filePath, fileName) && rawReport != null) {
            rawReport.imageUrl?.takeIf { it.isNotBlank() } ?: filePath
        } else {
            filePath
        }
    }

    // PDF 源文件优先使用识别结果中的图片链接作为缩略图
    private fun isPdfSource(filePath: String, fileName: String): Boolean {
        // Both name and path are checked, since either one alone may carry the extension.
        return fileName.isPdfFile() || filePath.isPdfFile()
    }

    private fun String?.isPdfFile(): Boolean {
        // Compares the text after the last dot, ignoring case, so "scan.PDF" is true. A value with
        // no dot, or null, gives "" and so false.
        return orEmpty().substringAfterLast('.', "").equals("pdf", ignoreCase = true)
    }

    /**
     * Stores the index without a range check. Every reader of selectedImageIndex checks the range
     * itself.
     */
    private fun selectImage(index: Int) {
        _uiState.update {
            it.copy(selectedImageIndex = index)
        }
    }

    private fun deleteImage(index: Int) {
        val currentImages = _uiState.value.images
        // An out-of-range index does nothing.
        if (index !in currentImages.indices) return

        val nextImages = currentImages.toMutableList().apply {
            removeAt(index)
        }
        // Removing the last image leaves the state unchanged and only asks the screen to go back.
        if (nextImages.isEmpty()) {
            emitSideEffect(RecordDetailsSideEffect.NavigateBack)
            return
        }

        // When reports match images by index, the report and raw report at the same index are
        // removed, so they stay matched to images. An edited report covers all its images and is kept.
        val matchedByIndex = _uiState.value.medicalReports.size == currentImages.size
        val nextMedicalReports = _uiState.value.medicalReports.toMutableList().apply {
            if (matchedByIndex) removeAt(index)
        }
        // rawReports is trimmed only when the index exists there, because in the file branch its
        // size may differ from the image count.
        if (matchedByIndex && index in rawReports.indices) {
            rawReports = rawReports.toMutableList().apply { removeAt(index) }
        }
        val nextSelectedIndex = if (nextImages.isEmpty()) {
            -1
        } else {
            // Keeps the old position clamped to the new range. With 3 images left and index 3
            // selected, the selection becomes 2. Deleting an image before the selection keeps the
            // same index, which now points at the next image.
            _uiState.value.selectedImageIndex.coerceIn(nextImages.indices)
        }
        _uiState.update {
            it.copy(
                images = nextImages,
                selectedImageIndex = nextSelectedIndex,
                medicalReports = nextMedicalReports,
            )
        }
    }

    private fun previewSelectedImage() {
        val currentImages = _uiState.value.images
        val selectedImageIndex = _uiState.value.selectedImageIndex
        if (selectedImageIndex !in currentImages.indices) return

        // Blank thumbnails are dropped, so the list can be shorter than images; the selected index
        // is clamped to fit it.
        val previewUris = currentImages
            .map { it.thumbnailUri }
            .filter { it.isNotBlank() }
        if (previewUris.isEmpty()) return
        emitSideEffect(
            RecordDetailsSideEffect.NavigateToImagePreview(
                imageUrls = previewUris,
                index = selectedImageIndex.coerceIn(previewUris.indices),
            ),
        )
    }

    private fun openCheckTimeSheet() {
        _uiState.update {
            it.copy(showCheckTimeSheet = true)
        }
    }

    private fun dismissCheckTimeSheet() {
        _uiState.update {
            it.copy(showCheckTimeSheet = false)
        }
    }

    /**
     * Writes to the selected report and then closes the sheet. When no report matches the selected
     * index, only the sheet closes.
     */
    private fun confirmCheckTime(value: String) {
        updateCurrentMedicalReport { report ->
            report.copy(checkTime = value)
        }
        dismissCheckTimeSheet()
    }

    private fun openReportTypeSheet() {
        _uiState.update {
            it.copy(showReportTypeSheet = true)
        }
    }

    private fun dismissReportTypeSheet() {
        _uiState.update {
            it.copy(showReportTypeSheet = false)
        }
    }

    private fun confirmReportType(value: String) {
        // A value missing from the dictionary, for example before it loads, shows as the raw code.
        val label = dictionaryMap[value] ?: value
        updateCurrentMedicalReport { report ->
            report.copy(reportType = value, reportTypeName = label)
        }
        dismissReportTypeSheet()
    }

    private fun save() {
        // The snapshot is taken before launching, so edits made after this call are not part of
        // the upload.
        val currentState = _uiState.value
        if (!currentState.isSaveEnabled) return
        _uiState.update {
            it.copy(isSaving = true)
        }
        launchWithToaster(isShowLoading = true) {
            try {
                // Pairs each edited report with the raw report at the same index. Reports with no
                // raw counterpart are dropped.
                val batchItems = currentState.medicalReports
                    .mapIndexedNotNull { index, medicalReport ->
                        val rawReport = rawReports.getOrNull(index)
                            ?: return@mapIndexedNotNull null
                        // A failed upload or a non-inspection report is left out, matching
                        // isUnrecognized.
                        if (rawReport.isUploadFailed || rawReport.isInspectionReport != true) return@mapIndexedNotNull null
                        // Joins the edited date with the raw time of day; see buildDetectionTime.
                        val detectionTime = buildDetectionTime(
                            checkTime = medicalReport.checkTime,
                            rawDetectionTime = rawReport.detectionTime,
                        )
                        // Each edited text field is used unless it is empty; then the raw value is
                        // sent. reportType uses the edited code when it parses as an Int,
                        // otherwise the raw type. hospitalId and the obstetrics fields come from
                        // shared context, not from the report.
                        VipReportBatchUploadItem(
                            age = rawReport.age,
                            description = rawReport.description,
                            detectionTime = detectionTime,
                            diagnosticResults = medicalReport.diagnosisResult.ifEmpty { rawReport.diagnosticResults.orEmpty() },
                            doctorAdvice = medicalReport.doctorAdvice.ifEmpty { rawReport.doctorAdvice.orEmpty() },
                            gestationalWeek = rawReport.gestationalWeek,
                            hospitalId = HostProfileBridge.getPregnancyProfile()?.hospitalId?.toLongOrNull(),
                            inspectionItems = medicalReport.examinationItem.ifEmpty { rawReport.inspectionItems.orEmpty() },
                            isInspectionReport = rawReport.isInspectionReport,
                            pregnantStatus = rawReport.pregnantStatus,
                            reportId = rawReport.reportId,
                            reportImageUrl = rawReport.imageUrl?.takeIf { it.isNotBlank() }
                                ?: rawReport.reportImageUrl.orEmpty(),
                            reportName = medicalReport.reportName.ifEmpty { rawReport.reportName.orEmpty() },
                            reportStatus = rawReport.reportStatus,
                            reportType = medicalReport.reportType.toIntOrNull() ?: rawReport.reportType,
                            uploadType = rawReport.uploadType,
                            userId = rawReport.userId,
                            visitedHospitalName = medicalReport.hospital.ifEmpty { rawReport.visitedHospitalName.orEmpty() },
                            vipObstetricsId = HealthCacheRepository.obstetricsContext?.vipObstetricsId,
                            vipObstetricsName = HealthCacheRepository.obstetricsContext?.vipObstetricsName,
                            hospitalRoundId = HealthCacheRepository.obstetricsContext?.hospitalRoundId,
                        )
                    }
                // This is reached when every report was unrecognized or had no raw counterpart.
                if (batchItems.isEmpty()) {
                    emitSideEffect(RecordDetailsSideEffect.ShowToast("没有可保存的报告"))
                    return@launchWithToaster
                }
                // 校验检查时间和报告类型
                val hasIncomplete = batchItems.any { item ->
                    item.detectionTime.isNullOrBlank() || item.reportType == null
                }
                if (hasIncomplete) {
                    emitSideEffect(RecordDetailsSideEffect.ShowToast("请完善报告时间和报告类型"))
                    return@launchWithToaster
                }
                repository.batchUploadVipReport(batchItems).collect { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            // The context is read before clearing so the navigation below can
                            // still fall back to its vipObstetricsName.
                            val obstetricsContext = HealthCacheRepository.obstetricsContext
                            val fromCheckPlan = HealthCacheRepository.fromCheckPlan
                            HealthCacheRepository.clearObstetricsContext()
                            if (fromCheckPlan) {
                                // Takes the first result entry that has a vipReportInfo. Without
                                // one, or without a reportId, the screen just goes back.
                                val item = result.data?.firstNotNullOfOrNull { it.vipReportInfo }
                                val reportId = item?.reportId
                                if (item != null && reportId != null) {
                                    emitSideEffect(
                                        RecordDetailsSideEffect.NavigateToInspectionReport(
                                            reportId = reportId,
                                            vipObstetricsName = item.vipObstetricsName?.takeIf { it.isNotBlank() }
                                                ?: obstetricsContext?.vipObstetricsName,
                                        ),
                                    )
                                } else {
                                    emitSideEffect(RecordDetailsSideEffect.NavigateBack)
                                }
                            } else {
                                emitSideEffect(RecordDetailsSideEffect.NavigateBack)
                            }
                        }

                        is ApiResult.Error -> {
                            // A failed upload is only logged. The finally block still clears
                            // isSaving.
                            Logger.d("RecordDetails", "保存失败: ${result.message}")
                        }

                        else -> Unit
                    }
                }
            } catch (e: Exception) {
                Logger.d("RecordDetails", "保存失败: ${e.message}")
            } finally {
                // Runs on the early returns too, so isSaving never stays true after this coroutine
                // ends.
                _uiState.update {
                    it.copy(isSaving = false)
                }
            }
        }
    }

    /**
     * With checkTime "yyyy-MM-dd" and raw "X 08:30:00", the result is "yyyy-MM-dd 08:30:00". A raw
     * value with no space gives "yyyy-MM-dd 00:00:00", and so does a null raw value. A blank
     * checkTime returns the raw value unchanged, possibly "", which the completeness check then
     * rejects.
     */
    private fun buildDetectionTime(checkTime: String, rawDetectionTime: String?): String {
        return when {
            checkTime.isBlank() -> rawDetectionTime.orEmpty()
            !rawDetectionTime.isNullOrBlank()
            -> "$checkTime ${rawDetectionTime.substringAfter(" ", "").trim().ifBlank { "00:00:00" }}"

            else -> "$checkTime 00:00:00"
        }
    }

    private fun emitSideEffect(effect: RecordDetailsSideEffect) {
        // Each effect is sent from its own coroutine, so callers never suspend.
        viewModelScope.launch {
            _sideEffect.send(effect)
        }
    }

    /**
     * Index selects the field: 0 check time, 1 report type (name resolved like confirmReportType),
     * 2 name, 3 hospital, 4 items, 5 diagnosis, 6 advice. Any other index leaves the report
     * unchanged.
     */
    private fun updateField(index: Int, value: String) {
        updateCurrentMedicalReport { report ->
            when (index) {
                0 -> report.copy(checkTime = value)
                1 -> report.copy(reportType = value, reportTypeName = dictionaryMap[value] ?: value)
                2 -> report.copy(reportName = value)
                3 -> report.copy(hospital = value)
                4 -> report.copy(examinationItem = value)
                5 -> report.copy(diagnosisResult = value)
                6 -> report.copy(doctorAdvice = value)
                else -> report
            }
        }
    }

    private fun updateCurrentMedicalReport(transform: (MedicalReport) -> MedicalReport) {
        _uiState.update { state ->
            val currentReports = state.medicalReports.toMutableList()
            // When the selected index has no matching report, the state is returned unchanged and
            // the transform is not called.
            if (state.selectedImageIndex !in currentReports.indices) return@update state
            // The transform receives the state's currentMedicalReport, and its result is written
            // back at selectedImageIndex.
            currentReports[state.selectedImageIndex] = transform(state.currentMedicalReport)
            state.copy(medicalReports = currentReports)
        }
    }
}
