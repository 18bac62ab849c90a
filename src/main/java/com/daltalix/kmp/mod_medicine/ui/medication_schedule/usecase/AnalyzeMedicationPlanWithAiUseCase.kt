/*
 * Turns a user-picked medication plan file into UI-ready prescription recognition results. invoke
 * runs four steps in order: upload the file bytes, submit a recognition task with the returned
 * URL, poll the task once per second, then map each recognized plan. Only the uploaded URL and the
 * task id pass between steps, and each step stops the flow by returning null or an
 * ApiResult.Error. Polling ends after five minutes or five consecutive fetch errors. Mapping fills
 * gaps with defaults such as unit "U", dose text "1" and a default frequency.
 */
package com.daltalix.kmp.mod_medicine.ui.medication_schedule.usecase

import com.daltalix.kmp.adpt.qiniu.QiniuUploadManager
import com.daltalix.kmp.adpt.qiniu.model.QiniuUploadSense
import com.daltalix.kmp.mod_medicine.bean.Drug
import com.daltalix.kmp.mod_medicine.bean.MedicationFrequencyOption
import com.daltalix.kmp.mod_medicine.bean.MedicationRecognitionFile
import com.daltalix.kmp.mod_medicine.bean.MedicationRecognitionResultData
import com.daltalix.kmp.mod_medicine.bean.MedicationRecognitionTaskData
import com.daltalix.kmp.mod_medicine.bean.MedicationRecognizedPlan
import com.daltalix.kmp.mod_medicine.bean.PrescriptionRecognitionResult
import com.daltalix.kmp.mod_medicine.repository.MedicineRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.name
import io.github.vinceglb.filekit.readBytes
import java.util.Locale
import kotlinx.coroutines.delay
import kotlin.math.abs
import kotlin.math.round
import kotlin.time.Duration.Companion.minutes
import kotlin.time.TimeSource
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

/**
 * 用药计划 AI 识别流程：
 * 1) 上传文件到 Qiniu
 * 2) 提交识别任务
 * 3) 轮询识别结果
 * 4) 映射为 UI 可用的识别结果模型
 */
class AnalyzeMedicationPlanWithAiUseCase(
    private val repository: MedicineRepository,
    private val qiniuUploadManager: QiniuUploadManager,
) {

    private enum class RecognizeStatus {
        PROCESSING,
        SUCCESS,
        FAIL,
        NOT_FOUND;

        companion object {
            /**
             * Matching ignores case. A null status and any unknown value, such as "RUNNING", count
             * as PROCESSING, so polling continues instead of failing.
             */
            fun from(status: String?): RecognizeStatus {
                return when (status?.uppercase(Locale.ROOT)) {
                    "SUCCESS" -> SUCCESS
                    "FAIL" -> FAIL
                    "NOT_FOUND" -> NOT_FOUND
                    else -> PROCESSING
                }
            }
        }
    }

    /**
     * Returns Error when the upload yields no URL, the submission fails, polling fails or times
     * out, or no plan can be mapped. A Cache result from polling becomes a Cache of the mapped
     * results.
     */
    suspend operator fun invoke(platformFile: PlatformFile): ApiResult<List<PrescriptionRecognitionResult>> {
        val fileUrl = uploadPlatformFile(platformFile)
            ?: return ApiResult.Error("文件上传失败")

        // A cached task id is polled the same way as a fresh one.
        val taskId = when (val submitResult = submitRecognizeTask(listOf(fileUrl))) {
            is ApiResult.Success -> submitResult.data
            is ApiResult.Error -> return ApiResult.Error(submitResult.message)
            is ApiResult.Cache -> submitResult.data
        }

        return when (val result = pollRecognizeResult(taskId)) {
            is ApiResult.Success -> {
                // Success with null data is reported as an error with no message.
                val data = result.data ?: return ApiResult.Error(null)
                // Only one file URL was submitted, so the first file's info is applied to every
                // plan.
                val fileInfo = data.files.orEmpty().firstOrNull()
                val mappedResults = data.medicationPlans.orEmpty().map { plan ->
                    plan.toPrescriptionRecognitionResult(
                        fallbackFileUrl = fileUrl,
                        fallbackTaskId = data.taskId,
                        fileInfo = fileInfo,
                    )
                }
                // An empty plan list becomes an error carrying the server's errorMessage, which
                // may itself be null.
                if (mappedResults.isNotEmpty()) ApiResult.Success(mappedResults) else ApiResult.Error(data.errorMessage)
            }

            is ApiResult.Error -> ApiResult.Error(result.message)
            is ApiResult.Cache -> {
                // This mirrors the Success branch but accepts null data, which maps to an empty
                // list and so ends in Error(null).
                val data = result.data
                val fileInfo = data?.files.orEmpty().firstOrNull()
                val mappedResults = data?.medicationPlans.orEmpty().map { plan ->
                    plan.toPrescriptionRecognitionResult(
                        fallbackFileUrl = fileUrl,
                        fallbackTaskId = data?.taskId,
                        fileInfo = fileInfo,
                    )
                }
                if (mappedResults.isNotEmpty()) ApiResult.Cache(mappedResults) else ApiResult.Error(data?.errorMessage)
            }
        }
    }

    private suspend fun uploadPlatformFile(platformFile: PlatformFile): String? {
        // A blank name becomes the fallback, which has no dot, so the extension check below still
        // returns null.
        val fileName = platformFile.name.ifBlank { "medication_plan" }
        // For example, "scan.v2.PDF" gives "PDF", and a name with no dot gives "".
        val extension = fileName.substringAfterLast('.', "")
        if (extension.isBlank()) return null
        // Only the image and PDF types listed in getMimeTypeFromExtension are uploaded; any other
        // extension ends the upload.
        val mimeType = getMimeTypeFromExtension(extension) ?: return null
        val bytes = platformFile.readBytes()
        if (bytes.isEmpty()) return null

        // The declared size is the byte count already read, and the lambda hands back those same
        // in-memory bytes.
        val uploadRes = qiniuUploadManager.uploadSingleFile(
            QiniuUploadSense.CHECK_UP_MANUAL_RECORD,
            fileName,
            bytes.size.toLong(),
            mimeType,
            { bytes }
        )

        // A failed upload or a blank URL becomes null, which invoke reports as "文件上传失败".
        return uploadRes.getOrNull()?.url?.takeIf { it.isNotBlank() }
    }

    private suspend fun submitRecognizeTask(fileUrls: List<String>): ApiResult<String> {
        // Only the last emission is kept, so a cache emission followed by a network one resolves
        // to the network result. The flow must complete before collect returns.
        var result: ApiResult<MedicationRecognitionTaskData>? = null
        repository.recognizeMedicationPlan(fileUrls).collect { emitted ->
            result = emitted
        }
        return when (val current = result) {
            is ApiResult.Success -> current.data?.taskId?.takeIf { it.isNotBlank() }
                ?.let { ApiResult.Success(it) }
                ?: ApiResult.Error(null)

            is ApiResult.Cache -> current.data?.taskId?.takeIf { it.isNotBlank() }
                ?.let { ApiResult.Cache(it) }
                ?: ApiResult.Error(null)

            is ApiResult.Error -> ApiResult.Error(current.message)
            // A flow that emits nothing is treated as an error with no message.
            null -> ApiResult.Error(null)
        }
    }

    private suspend fun pollRecognizeResult(taskId: String): ApiResult<MedicationRecognitionResultData> {
        // Elapsed time is measured from this monotonic mark, so changes to the wall clock do not
        // shorten or extend the timeout.
        val deadline = TimeSource.Monotonic.markNow()
        // Any Success resets this counter, so only an unbroken run of errors ends polling early.
        var consecutiveFetchErrors = 0
        var latestError: String? = null

        while (deadline.elapsedNow() < RECOGNIZE_TIMEOUT) {
            // This is reset on every attempt so a previous round's result is never reused.
            var fetchResult: ApiResult<MedicationRecognitionResultData>? = null
            repository.getMedicationPlanRecognitionResult(taskId).collect { result ->
                fetchResult = result
            }

            // Cache and empty emissions neither reset nor increment the error counter; they simply
            // wait for the next round.
            when (val current = fetchResult) {
                is ApiResult.Success -> {
                    consecutiveFetchErrors = 0
                    // Null data reads as PROCESSING and keeps polling.
                    when (RecognizeStatus.from(current.data?.status)) {
                        RecognizeStatus.SUCCESS -> return current
                        RecognizeStatus.FAIL -> return ApiResult.Error(current.data?.errorMessage)
                        RecognizeStatus.NOT_FOUND -> return ApiResult.Error(current.data?.errorMessage)
                        RecognizeStatus.PROCESSING -> Unit
                    }
                }

                is ApiResult.Error -> {
                    consecutiveFetchErrors++
                    latestError = current.message
                    // With a limit of 5, the fifth error in a row returns that error's message.
                    if (consecutiveFetchErrors >= MAX_CONSECUTIVE_FAILURES) {
                        return ApiResult.Error(latestError)
                    }
                }

                else -> Unit
            }

            // The timeout is checked only at the top of the loop, so a request started just before
            // five minutes can finish after the limit.
            delay(1000)
        }

        return ApiResult.Error("AI识别超时")
    }

    private fun MedicationRecognizedPlan.toPrescriptionRecognitionResult(
        fallbackFileUrl: String,
        fallbackTaskId: String?,
        fileInfo: MedicationRecognitionFile?,
    ): PrescriptionRecognitionResult {
        val unitName = doseUnitName?.takeIf { it.isNotBlank() } ?: "U"
        val finalFileUrl = fileInfo?.fileUrl?.takeIf { it.isNotBlank() } ?: fallbackFileUrl
        val previewUrl = fileInfo?.previewUrl?.takeIf { it.isNotBlank() }
        // A zero or negative dose counts as absent, so dosage becomes null and quantity becomes 1.
        val dose = doseQuantity?.takeIf { it > 0.0 }
        val doseText = dose?.let { formatDoseText(it) } ?: "1"
        // imageUri prefers the OCR image, then the preview, then the file URL. Quantity truncates
        // the dose with a floor of 1 (0.5 gives 1, 2.7 gives 2). selectedDrug is null when the
        // name is blank. Frequency 3 is shown as "每日3次". A times list with no parsable entry
        // becomes null rather than empty.
        return PrescriptionRecognitionResult(
            imageUri = ocrImageUrl?.takeIf { it.isNotBlank() } ?: previewUrl ?: finalFileUrl,
            previewUrl = previewUrl,
            fileUrl = finalFileUrl,
            fileType = fileInfo?.fileType?.takeIf { it.isNotBlank() },
            selectedDrug = Drug(
                id = definitionCommonId?.toString().orEmpty(),
                name = medicineName.orEmpty(),
                unit = unitName,
                quantity = dose?.toInt()?.coerceAtLeast(1) ?: 1,
                commonDoseText = "常用剂量 $doseText$unitName",
                unitId = doseUnit
            ).takeIf { it.name.isNotBlank() },
            dosage = dose,
            unit = unitName,
            usage = usageMethod,
            frequency = frequency?.let { MedicationFrequencyOption(code = it, name = "每日${it}次") }
                ?: MedicationFrequencyOption.defaultOption(),
            medicationTimes = doseTimes.orEmpty()
                .mapNotNull(::parseTimeOrNull)
                .takeIf { it.isNotEmpty() },
            startDate = startDate?.let(::parseDateOrNull),
            endDate = endDate?.let(::parseDateOrNull),
            taskId = fallbackTaskId
        )
    }

    private fun formatDoseText(value: Double): String {
        // The value is rounded to one decimal, with ties going to the even digit: 2.34 gives 23
        // and "2.3", 3.0 gives 30 and "3", and 0.25 gives 2 and "0.2".
        val scaled = round(value * 10.0).toInt()
        val intPart = scaled / 10
        // abs keeps the decimal digit unsigned if a negative value is ever passed; the mapper
        // passes only positive doses.
        val decimalPart = abs(scaled % 10)
        return if (decimalPart == 0) {
            intPart.toString()
        } else {
            "$intPart.$decimalPart"
        }
    }

    private fun parseTimeOrNull(raw: String): LocalTime? {
        val normalized = raw.trim()
        // "08:30:00" has "08:30" before its last colon, and that still holds a colon, so it is
        // parsed. "08:30" leaves "08" with no colon, so the whole string is used instead.
        val firstPart = normalized.substringBeforeLast(":", missingDelimiterValue = "")
        val source = if (firstPart.count { it == ':' } >= 1) firstPart else normalized
        val parts = source.split(":")
        // "8" has no minute part and returns null, and an out-of-range value such as 25:00 is
        // caught by runCatching.
        val hour = parts.getOrNull(0)?.toIntOrNull() ?: return null
        val minute = parts.getOrNull(1)?.toIntOrNull() ?: return null
        return runCatching { LocalTime(hour = hour, minute = minute) }.getOrNull()
    }

    private fun parseDateOrNull(raw: String): LocalDate? {
        // A "YYYY/MM/DD HH:mm" value keeps its date before the space, and slashes become dashes.
        // Missing or non-numeric parts return null, and impossible dates such as month 13 fail
        // inside runCatching.
        val datePart = raw.trim().substringBefore(" ")
        val parts = datePart.replace("/", "-").split("-")
        val year = parts.getOrNull(0)?.toIntOrNull() ?: return null
        val month = parts.getOrNull(1)?.toIntOrNull() ?: return null
        val day = parts.getOrNull(2)?.toIntOrNull() ?: return null
        return runCatching { LocalDate(year, month, day) }.getOrNull()
    }

    private fun getMimeTypeFromExtension(extension: String): String? {
        // The extension is compared case-insensitively, so "JPG" maps the same as "jpg".
        return when (extension.lowercase(Locale.ROOT)) {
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

    companion object {
        /**
         * This bounds the total polling time, measured from the first attempt.
         */
        private val RECOGNIZE_TIMEOUT = 5.minutes
        private const val MAX_CONSECUTIVE_FAILURES = 5
    }
}
