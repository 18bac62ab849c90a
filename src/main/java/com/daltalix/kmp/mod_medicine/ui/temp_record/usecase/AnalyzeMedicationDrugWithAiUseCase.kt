/*
 * Turns one user-picked image or PDF into drug entries for a preview page, by a fixed sequence in
 * which each step needs the previous one's output. invoke uploads the file to get a URL, submits
 * that URL to create a recognition task, polls the task by its id until it settles or times out,
 * then maps the returned drugs. Any failing step ends the chain with an ApiResult.Error. Cache
 * results are treated like Success at every stage, and the class keeps no state between calls
 * beyond its two injected collaborators.
 */
package com.daltalix.kmp.mod_medicine.ui.temp_record.usecase

import com.daltalix.kmp.adpt.qiniu.QiniuUploadManager
import com.daltalix.kmp.adpt.qiniu.model.QiniuUploadSense
import com.daltalix.kmp.mod_medicine.bean.Drug
import com.daltalix.kmp.mod_medicine.bean.DrugRecognitionFile
import com.daltalix.kmp.mod_medicine.bean.DrugRecognitionItem
import com.daltalix.kmp.mod_medicine.bean.DrugRecognitionResult
import com.daltalix.kmp.mod_medicine.bean.DrugRecognitionResultData
import com.daltalix.kmp.mod_medicine.bean.MedicationRecognitionTaskData
import com.daltalix.kmp.mod_medicine.repository.MedicineRepository
import com.daltalix.kmp.overseas.bean.ApiResult

import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.name
import io.github.vinceglb.filekit.readBytes

import kotlin.math.abs
import kotlin.math.round
import kotlin.ranges.coerceAtLeast
import kotlin.time.Duration.Companion.minutes
import kotlin.time.TimeSource

import kotlinx.coroutines.delay

/**
 * 用药 AI 识别链路：
 * 1. 把图片或 PDF 上传到七牛可访问地址
 * 2. 调 AI 识别接口创建任务
 * 3. 轮询任务结果，拿到结构化药品列表
 * 4. 转成预览页使用的数据模型
 */
class AnalyzeMedicationDrugWithAiUseCase(
    private val repository: MedicineRepository,
    private val qiniuUploadManager: QiniuUploadManager,
) {
    /**
     * The uploaded URL is kept in the final mapping as the fallback file address. It is used when
     * the server's result lists no file of its own.
     */
    suspend operator fun invoke(platformFile: PlatformFile): ApiResult<List<DrugRecognitionResult>> {
        val fileUrl = uploadPlatformFile(platformFile) ?: return ApiResult.Error("文件上传失败")
        val taskId = when (val taskResult = submitRecognizeTask(listOf(fileUrl))) {
            is ApiResult.Success -> taskResult.data
            is ApiResult.Cache -> taskResult.data
            is ApiResult.Error -> return ApiResult.Error(taskResult.message)
        }
        return when (val pollResult = pollRecognizeResult(taskId)) {
            is ApiResult.Success -> mapSuccess(pollResult.data, fileUrl)
            is ApiResult.Cache -> mapSuccess(pollResult.data, fileUrl)
            is ApiResult.Error -> ApiResult.Error(pollResult.message)
        }
    }

    // 轮询成功后先按 files 顺序找到主图，再把结构化药品映射成页面侧对象。
    private fun mapSuccess(
        data: DrugRecognitionResultData?,
        fallbackFileUrl: String,
    ): ApiResult<List<DrugRecognitionResult>> {
        // Null result data becomes an error with a null message.
        val recognizedData = data ?: return ApiResult.Error(null)
        // Only the first listed file is used, and it is shared by every drug. With no files it is
        // null, so each result falls back to the uploaded URL.
        val mainFile = recognizedData.files.orEmpty().firstOrNull()
        val results = recognizedData.drugs.orEmpty().map { item ->
            item.toDrugRecognitionResult(
                fallbackFileUrl = fallbackFileUrl,
                recognizedTaskId = recognizedData.taskId,
                recognizedFile = mainFile,
            )
        }
        // A finished task that yields no drugs is reported as an error carrying the server's
        // message.
        return if (results.isNotEmpty()) {
            ApiResult.Success(results)
        } else {
            ApiResult.Error(recognizedData.errorMessage)
        }
    }

    // 七牛上传固定走 CHECK_UP_MANUAL_RECORD 场景。
    private suspend fun uploadPlatformFile(file: PlatformFile): String? {
        val fileName = file.name.takeIf { it.isNotBlank() } ?: "medication_drug"
        // The extension is the text after the last dot, so "scan.PDF" gives "PDF". A name with no
        // dot gives an empty string and the upload is abandoned.
        val extension = fileName.substringAfterLast('.', "")
        if (extension.isBlank()) return null
        val mimeType = getMimeTypeFromExtension(extension) ?: return null
        // The whole file is read into memory once. The upload's data provider hands back this same
        // array.
        val bytes = file.readBytes()
        if (bytes.isEmpty()) return null

        // A failed upload result, or a blank returned URL, both become null. The caller treats
        // null as an upload failure.
        return qiniuUploadManager
            .uploadSingleFile(
                sense = QiniuUploadSense.CHECK_UP_MANUAL_RECORD,
                fileName = fileName,
                fileSize = bytes.size.toLong(),
                fileType = mimeType,
                fileDataProvider = { bytes },
            )
            .getOrNull()
            ?.url
            ?.takeIf { it.isNotBlank() }
    }

    // 创建识别任务时只取 taskId，真正的识别结果通过后续轮询接口拿。
    private suspend fun submitRecognizeTask(fileUrls: List<String>): ApiResult<String> {
        var taskResult: ApiResult<MedicationRecognitionTaskData>? = null
        // The flow is collected to completion and only its last emission is kept. A flow that
        // emits nothing leaves taskResult null.
        repository.recognizeMedicationDrug(fileUrls).collect { result ->
            taskResult = result
        }
        return when (val result = taskResult) {
            is ApiResult.Success -> {
                // A blank task id is treated as missing, because polling cannot proceed without
                // one.
                val taskId = result.data?.taskId?.takeIf { it.isNotBlank() }
                if (taskId != null) ApiResult.Success(taskId) else ApiResult.Error(null)
            }
            is ApiResult.Cache -> {
                val taskId = result.data?.taskId?.takeIf { it.isNotBlank() }
                // Cache is preserved as Cache rather than converted, though invoke handles both
                // alike.
                if (taskId != null) ApiResult.Cache(taskId) else ApiResult.Error(null)
            }
            is ApiResult.Error -> ApiResult.Error(result.message)
            null -> ApiResult.Error(null)
        }
    }

    // 识别轮询设有超时时间，并容忍少量连续失败。
    private suspend fun pollRecognizeResult(taskId: String): ApiResult<DrugRecognitionResultData> {
        // The monotonic clock keeps the timeout unaffected by wall-clock changes.
        val start = TimeSource.Monotonic.markNow()
        var consecutiveFailures = 0
        var lastErrorMessage: String? = null

        // The timeout is checked only before each request. A slow request can therefore run past
        // five minutes in total.
        while (start.elapsedNow() < RECOGNIZE_TIMEOUT) {
            var pollResult: ApiResult<DrugRecognitionResultData>? = null
            repository.getMedicationDrugRecognitionResult(taskId).collect { result ->
                pollResult = result
            }

            when (val result = pollResult) {
                is ApiResult.Success -> {
                    val data = result.data
                    // A null or unrecognised status maps to PROCESSING, so polling continues
                    // rather than failing.
                    when (RecognizeStatus.from(data?.status)) {
                        RecognizeStatus.SUCCESS -> return result
                        RecognizeStatus.FAIL -> return ApiResult.Error(data?.errorMessage)
                        RecognizeStatus.NOT_FOUND -> return ApiResult.Error(data?.errorMessage)
                        // Progress resets the counter, so only errors in a row count. For example,
                        // Error, Error, PROCESSING, Error leaves the count at 1.
                        RecognizeStatus.PROCESSING -> consecutiveFailures = 0
                    }
                }
                is ApiResult.Error -> {
                    consecutiveFailures++
                    lastErrorMessage = result.message
                    // The fifth consecutive error ends polling with that error's message.
                    if (consecutiveFailures >= MAX_CONSECUTIVE_FAILURES) {
                        return ApiResult.Error(lastErrorMessage)
                    }
                }
                is ApiResult.Cache, null -> {}
            }

            // Waits one second before the next poll, after errors as well as progress. Cache or
            // empty responses neither count as failures nor reset the counter.
            delay(1_000)
        }

        return ApiResult.Error("药品识别超时")
    }

    // 把识别出的药品映射成预览用的结果对象，剂量单位缺省为“片”，剂量缺省为 1。
    private fun DrugRecognitionItem.toDrugRecognitionResult(
        fallbackFileUrl: String,
        recognizedTaskId: String?,
        recognizedFile: DrugRecognitionFile?,
    ): DrugRecognitionResult {
        val unit = doseUnit?.takeIf { it.isNotBlank() } ?: "片"
        // Non-numeric, zero or negative doses become null. Such a dose then shows as "1" in the
        // text and as quantity 1.
        val normalizedDose = dose
            ?.trim()
            ?.toDoubleOrNull()
            ?.takeIf { it > 0 }
        // For example, "2.50" parses to 2.5 and formats as "2.5". A missing dose gives "1".
        val doseText = normalizedDose?.formatDoseText().orEmpty().ifBlank { "1" }
        val normalizedName = drugName?.trim().orEmpty()
        val resolvedFileUrl = recognizedFile?.fileUrl?.takeIf { it.isNotBlank() } ?: fallbackFileUrl
        val resolvedPreviewImageUrl = recognizedFile?.previewUrl?.takeIf { it.isNotBlank() }
        // The preview falls back to the file URL, but imageUri stays null when the server
        // sends no preview.
        val resolvedPreviewUrl = resolvedPreviewImageUrl ?: resolvedFileUrl
        // A blank type stays null. It is not filled from the upload's MIME type.
        val resolvedFileType = recognizedFile?.fileType?.takeIf { it.isNotBlank() }

        return DrugRecognitionResult(
            previewUrl = resolvedPreviewUrl,
            imageUri = resolvedPreviewImageUrl,
            fileUrl = resolvedFileUrl,
            fileType = resolvedFileType,
            selectedDrug = normalizedName.takeIf { it.isNotBlank() }?.let {
                // A Drug is built only when the trimmed name is non-blank, and its id is left
                // empty. toInt truncates, so 2.5 gives quantity 2 and 0.5 gives 0, which is raised
                // to 1.
                Drug(
                    id = "",
                    name = it,
                    unit = unit,
                    quantity = normalizedDose?.toInt()?.coerceAtLeast(1) ?: 1,
                    commonDoseText = "常用剂量 $doseText$unit",
                )
            },
            dosage = normalizedDose,
            unit = unit,
            taskId = recognizedTaskId,
        )
    }

    // 保留一位小数，小数部分为 0 时只输出整数。
    private fun Double.formatDoseText(): String {
        // kotlin.math.round sends ties to the even integer. So 2.34 scales to 23 and prints "2.3",
        // while 1.25 scales to 12.5, rounds to 12 and prints "1.2".
        val scaled = round(this * 10).toInt()
        val wholePart = scaled / 10
        // abs keeps a negative value's fraction digit free of a minus sign.
        val fraction = abs(scaled % 10)
        return if (fraction == 0) {
            wholePart.toString()
        } else {
            "$wholePart.$fraction"
        }
    }

    private fun getMimeTypeFromExtension(extension: String): String? {
        // Matching is case-insensitive. Any unlisted extension returns null, which stops the
        // upload before the file is read.
        return when (extension.lowercase()) {
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "webp" -> "image/webp"
            "heic" -> "image/heic"
            "heif" -> "image/heif"
            "dng" -> "image/x-adobe-dng"
            "pdf" -> "application/pdf"
            else -> null
        }
    }

    private enum class RecognizeStatus {
        PROCESSING,
        SUCCESS,
        FAIL,
        NOT_FOUND;

        companion object {
            fun from(value: String?): RecognizeStatus {
                // Matching is case-insensitive. Null and every other value fall through to
                // PROCESSING.
                return when (value?.uppercase()) {
                    "SUCCESS" -> SUCCESS
                    "FAIL" -> FAIL
                    "NOT_FOUND" -> NOT_FOUND
                    else -> PROCESSING
                }
            }
        }
    }

    companion object {
        /**
         * Together with the one-second delay, these allow at most five back-to-back errors, each
         * roughly a second apart, within a five-minute polling window.
         */
        private const val MAX_CONSECUTIVE_FAILURES = 5
        private val RECOGNIZE_TIMEOUT = 5.minutes
    }
}
