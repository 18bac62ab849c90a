/*
 * Uploads the files held in HealthCacheRepository, submits the uploaded URLs as one AI recognition
 * task, polls that task until it settles, and returns one report per original file. invoke runs
 * the steps in order: upload, submit, poll, then reorder. Each step uses the previous step's
 * output. uploadPlatformFiles returns one entry per file, and a failed file gets an
 * ERROR_UPLOAD_PREFIX placeholder in its slot. Those placeholders keep positions aligned, so
 * matchReportsToOriginalOrder can rebuild the list in file order.
 */
package com.daltalix.kmp.mod_health.ui.health_record.usecase

import com.daltalix.kmp.adpt.qiniu.QiniuUploadManager
import com.daltalix.kmp.adpt.qiniu.model.QiniuUploadSense
import com.daltalix.kmp.mod_health.bean.VipReportRecognizeReport
import com.daltalix.kmp.mod_health.bean.VipReportRecognizeResultData
import com.daltalix.kmp.mod_health.getMimeTypeFromExtension
import com.daltalix.kmp.mod_health.respository.HealthCacheRepository
import com.daltalix.kmp.mod_health.respository.HealthRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.name
import io.github.vinceglb.filekit.readBytes
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.TimeSource
import kotlinx.coroutines.delay

/**
 * 基于 HealthCacheRepository 中的文件执行 AI 识别。
 * 内部处理上传和轮询，自治完成。
 */
class AnalyzeFileWithAiUseCase(
    private val repository: HealthRepository,
    private val qiniuUploadManager: QiniuUploadManager
) {
    /**
     * Each stage that fails returns its own Error message. A SUCCESS status is accepted only if at
     * least one server report is not upload-failed and has isInspectionReport equal to true.
     */
    suspend operator fun invoke(): ApiResult<List<VipReportRecognizeReport>> {
        val platformFiles = HealthCacheRepository.platformFiles
        if (platformFiles.isEmpty()) {
            return ApiResult.Error("未找到可识别的文件")
        }

        val uploadUrls = uploadPlatformFiles(platformFiles)
        // Only real URLs are submitted. The full uploadUrls list, placeholders included, is kept
        // so the result can be expanded back to one entry per file.
        val uploadSuccessUrls = uploadUrls.filterNot { it.startsWith(ERROR_UPLOAD_PREFIX) }
        if (uploadSuccessUrls.isEmpty()) {
            return ApiResult.Error("所有文件上传失败")
        }

        val taskId = submitRecognizeTask(uploadSuccessUrls)
            ?: return ApiResult.Error("提交AI识别任务失败")

        val pollResult = pollRecognizeResult(taskId)
        return when (pollResult.status) {
            RecognizeStatus.SUCCESS -> {
                val serverReports = pollResult.data.reports.orEmpty()
                val hasSuccess = serverReports.any { !it.isUploadFailed && it.isInspectionReport == true }
                if (!hasSuccess || serverReports.isEmpty()) {
                    ApiResult.Error("AI识别失败")
                } else {
                    ApiResult.Success(
                        matchReportsToOriginalOrder(
                            originalImageUrls = uploadUrls,
                            successUrls = uploadSuccessUrls,
                            serverReports = serverReports
                        )
                    )
                }
            }
            RecognizeStatus.FAIL -> ApiResult.Error(pollResult.data.errorMessage ?: "AI识别失败")
            RecognizeStatus.NOT_FOUND -> ApiResult.Error(pollResult.data.errorMessage ?: "未查询到识别任务")
            RecognizeStatus.PROCESSING -> ApiResult.Error("AI识别仍在处理中")
        }
    }

    /**
     * 将服务器返回的识别结果按原始上传顺序重新映射，
     * 通过图片 URL（忽略查询参数）做匹配。
     */
    private fun matchReportsToOriginalOrder(
        originalImageUrls: List<String>,
        successUrls: List<String>,
        serverReports: List<VipReportRecognizeReport>
    ): List<VipReportRecognizeReport> {
        // Keys are report image URLs with the query string removed. If two reports share a key,
        // the later one wins. Reports without a usable URL are dropped.
        val imageUrlToReport = linkedMapOf<String, VipReportRecognizeReport>()
        serverReports.forEach { report ->
            val key = report.reportImageUrl?.takeIf { it.isNotBlank() }?.substringBefore("?")
            if (key != null) imageUrlToReport[key] = report
        }
        // Example: the uploads are [a.jpg?t=1, error_upload_file_fail_1, b.jpg], and the server
        // returns reports for b.jpg and a.jpg. The output is [report a, failed report, report b].
        return originalImageUrls.mapIndexed { index, originalUrl ->
            when {
                originalUrl.startsWith(ERROR_UPLOAD_PREFIX) -> createFailedReport(index)
                else -> imageUrlToReport[originalUrl.substringBefore("?")] ?: createFailedReport(index)
            }
        }
    }

    private fun createFailedReport(index: Int) = VipReportRecognizeReport(
        description = "该文件上传失败，无法识别",
        reportName = "识别失败",
        isUploadFailed = true
    )

    /**
     * Blank file names become report_1, report_2 and so on, by 1-based position. Any exception,
     * including one from reading the bytes, only marks that file as failed, and the loop
     * continues.
     */
    private suspend fun uploadPlatformFiles(files: List<PlatformFile>): List<String> {
        val urls = mutableListOf<String>()
        files.forEachIndexed { index, file ->
            val errorKey = ERROR_UPLOAD_PREFIX + index
            try {
                val fileName = file.name.ifBlank { "report_${index + 1}" }
                val bytes = file.readBytes()
                val ext = fileName.substringAfterLast('.', "")
                // Empty content, a missing extension, or an unmapped extension all skip the
                // upload. For example, "scan" has no dot, so ext is "" and the file gets a
                // placeholder.
                val mimeType = if (bytes.isEmpty() || ext.isBlank()) null
                               else getMimeTypeFromExtension(ext)
                if (mimeType == null) {
                    urls.add(errorKey)
                    return@forEachIndexed
                }
                val uploadResult = qiniuUploadManager.uploadSingleFile(
                    sense = QiniuUploadSense.CHECK_UP_MANUAL_RECORD,
                    fileName = fileName,
                    fileSize = bytes.size.toLong(),
                    fileType = mimeType,
                    fileDataProvider = { bytes }
                )
                val url = uploadResult.getOrNull()?.url
                // A failed upload result or a blank URL counts as an upload failure.
                if (!url.isNullOrBlank()) urls.add(url) else urls.add(errorKey)
            } catch (_: Exception) {
                urls.add(errorKey)
            }
        }
        return urls
    }

    /**
     * The whole flow is collected and taskId is overwritten on each emission, so only the last
     * emission decides. A trailing Error or Cache therefore clears an id that arrived earlier.
     */
    private suspend fun submitRecognizeTask(imageUrls: List<String>): String? {
        var taskId: String? = null
        repository.recognizeVipReport(imageUrls).collect { result ->
            taskId = when (result) {
                is ApiResult.Success -> result.data?.taskId?.takeIf { it.isNotBlank() }
                is ApiResult.Error, is ApiResult.Cache -> null
            }
        }
        return taskId
    }

    private suspend fun pollRecognizeResult(taskId: String): PollRecognizeResult {
        val startTime = TimeSource.Monotonic.markNow()
        var consecutiveFailures = 0
        // The timeout is checked before each request. Every pass waits at least one second, so
        // there are at most 300 requests within five minutes.
        while (startTime.elapsedNow() < RECOGNIZE_TIMEOUT) {
            var result: ApiResult<VipReportRecognizeResultData>? = null
            // Only the last emitted value is kept. A flow that emits nothing leaves result null,
            // which falls to the else branch.
            repository.getVipReportRecognizeResult(taskId).collect { result = it }
            when (val current = result) {
                is ApiResult.Success -> {
                    // A Success with null data is replaced by a default object. Any Success resets
                    // the failure counter, and polling continues while the status maps to
                    // PROCESSING.
                    val data = current.data ?: VipReportRecognizeResultData()
                    consecutiveFailures = 0
                    val status = RecognizeStatus.from(data.status)
                    if (status != RecognizeStatus.PROCESSING) {
                        return PollRecognizeResult(status, data)
                    }
                }
                is ApiResult.Error -> {
                    // Only Error increments the counter. Cache or empty results leave it
                    // unchanged, so five Errors without a Success in between end polling as FAIL.
                    consecutiveFailures++
                    if (consecutiveFailures >= MAX_CONSECUTIVE_FAILURES) {
                        return PollRecognizeResult(
                            RecognizeStatus.FAIL,
                            VipReportRecognizeResultData().apply { errorMessage = "AI识别服务连续请求失败" }
                        )
                    }
                }
                else -> Unit
            }
            delay(1000)
        }
        return PollRecognizeResult(
            RecognizeStatus.FAIL,
            VipReportRecognizeResultData().apply { errorMessage = "AI识别超时" }
        )
    }

    private data class PollRecognizeResult(
        val status: RecognizeStatus,
        val data: VipReportRecognizeResultData
    )

    private enum class RecognizeStatus {
        PROCESSING,
        SUCCESS,
        FAIL,
        NOT_FOUND;
        companion object {
            /**
             * Matching ignores case, so "success" maps to SUCCESS. A null or unrecognised status
             * maps to PROCESSING, which keeps the loop polling.
             */
            fun from(value: String?): RecognizeStatus = when (value?.uppercase()) {
                "SUCCESS" -> SUCCESS
                "FAIL" -> FAIL
                "NOT_FOUND" -> NOT_FOUND
                else -> PROCESSING
            }
        }
    }

    companion object {
        private val RECOGNIZE_TIMEOUT: Duration = 5.minutes
        private const val MAX_CONSECUTIVE_FAILURES = 5
        private const val ERROR_UPLOAD_PREFIX = "error_upload_file_fail_"
    }
}
