/*
 * Uploads a batch of files to Qiniu storage in parallel and then signs the resulting URLs in one
 * batch. Each task waits for a semaphore permit, loads its bytes, fetches an upload token and
 * posts a multipart form. The two token kinds are first merged into UnifiedQiniuToken, and the
 * post's response is parsed into a QiniuUploadResponse carrying a built URL. Per-task progress
 * lives in a mutex-guarded map and is reported as an average that never decreases. After every
 * task finishes, non-diary uploads that have a URL are signed together; if signing fails, those
 * results become failures, and results come back in the same order as the tasks.
 */
package com.daltalix.kmp.adpt.qiniu.uploader

import com.daltalix.kmp.adpt.qiniu.api.QiniuUploadApiService
import com.daltalix.kmp.adpt.qiniu.model.OnDiaryQiniuTokenBean
import com.daltalix.kmp.adpt.qiniu.model.OnQiniuTokenBean
import com.daltalix.kmp.adpt.qiniu.model.QiniuUploadResponse
import com.daltalix.kmp.adpt.qiniu.model.QiniuUploadSense
import com.daltalix.kmp.adpt.qiniu.model.QiniuUploadTask
import com.daltalix.kmp.adpt.qiniu.model.TransformationUrlRequestBean
import com.daltalix.kmp.overseas.utils.Logger
import io.ktor.client.HttpClient
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit
import kotlinx.serialization.json.Json

class QiniuUploaderImpl(
    private val client: HttpClient,
    private val api: QiniuUploadApiService,
) : QiniuUploader {

    companion object {
        private const val TAG = "QiniuUploader"
        /**
         * With ignoreUnknownKeys, extra fields in the storage response body do not make decoding
         * throw; a throw there would be caught and would drop the parsed key, hash and error.
         */
        private val responseJson = Json { ignoreUnknownKeys = true }
    }

    override suspend fun uploadFiles(
        tasks: List<QiniuUploadTask>,
        maxConcurrency: Int,
        regionUrl: String,
        onGlobalProgress: (Float) -> Unit
    ): List<Result<QiniuUploadResponse>> = coroutineScope {
        // An empty batch returns before the Semaphore is built and before the final 1f progress is
        // reported.
        if (tasks.isEmpty()) return@coroutineScope emptyList()
        val taskCount = tasks.size
        // totalSize is only logged; per-file sizes are used for the token request and the progress
        // denominator.
        val totalSize = tasks.sumOf { it.fileSize }
        Logger.d(TAG, "Start uploadFiles count=$taskCount totalSize=$totalSize maxConcurrency=$maxConcurrency regionUrl=$regionUrl")
        // Keyed by task index and holding each task's latest fraction. Tasks that have not started
        // are absent, so they count as 0: with 4 tasks at 0.5 and 1.0 and two absent, the average
        // is 1.5 / 4 = 0.375.
        val taskProgressMap = mutableMapOf<Int, Float>()
        // A retry restarts a task's bytes from zero and lowers its map entry, so only the running
        // maximum is reported.
        var maxReportedProgress = 0f
        val progressMutex = Mutex()
        // kotlinx Semaphore rejects non-positive permit counts, so maxConcurrency must be at least
        // 1. The permit covers data loading, token fetch, upload and retries.
        val semaphore = Semaphore(maxConcurrency)

        val deferreds = tasks.mapIndexed { index, task ->
            async {
                semaphore.withPermit {
                    // A failing data provider is not retried and fails only this task;
                    // cancellation is rethrown so scope cancellation still propagates.
                    val fileData = try {
                        task.fileDataProvider()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        Logger.e(TAG, "Prepare file data failed fileName=${task.fileName}", e)
                        return@withPermit Result.failure(e)
                    }
                    // An empty byte array falls back to the declared size, floored at 1, so
                    // neither the token request nor the progress denominator sees 0; for example,
                    // empty data with fileSize 0 gives 1.
                    val actualFileSize = if (fileData.size > 0) fileData.size.toLong() else task.fileSize.coerceAtLeast(1L)

                    // Two attempts cover token fetch, upload and parsing together, so a retry asks
                    // for a fresh token; with times = 2 there is one 500 ms wait.
                    runCatchingWithRetry(times = 2) {
                        // 1. 获取Token（七牛直传 Token / 日记录音上传 Token 统一为同一内部结构）
                        val token: UnifiedQiniuToken = if (task.sense != QiniuUploadSense.MOOD_DIARY_AUDIO) {
                            // For "a.jpg" this gives "jpg"; for "noext" or "a." the empty result
                            // becomes null.
                            val fileSuffix = task.fileName.substringAfterLast('.', "").ifEmpty { null }
                            Logger.d(TAG, "Get token start fileName=${task.fileName} fileSize=$actualFileSize fileType=${task.fileType} suffix=$fileSuffix sense=${task.sense}")
                            val tokenResp = api.getQiniuToken(
                                businessType = task.sense.senseType,
                                fileSize = actualFileSize,
                                fileType = task.fileType,
                                suffix = fileSuffix
                            )
                            val tb: OnQiniuTokenBean? = tokenResp.effectiveData
                            // A response without token data throws, which counts as a failed
                            // attempt and triggers the retry.
                            if (tb != null) {
                                Logger.d(TAG, "Get token response fileName=${task.fileName} code=${tokenResp.code} msg=${tokenResp.effectiveMsg} hasData=${tokenResp.data != null} hasResult=${tokenResp.result != null}")
                                UnifiedQiniuToken(
                                    token = tb.token.orEmpty(),
                                    key = tb.key,
                                    domain = tb.domain,
                                    bucket = null,
                                    uploadRegionUrl = regionUrl,
                                    needSignature = true
                                )
                            } else throw Exception("Fetch Token Failed for file: ${task.fileName}")
                        } else {
                            // Diary audio without a type or name is requested as audio/mp4 under a
                            // fixed file name.
                            val contentType = (task.fileType ?: "audio/mp4")
                            val fileName = task.fileName.ifEmpty { "diary_audio.mp4" }
                            val diaryTokenResp = api.getDiaryAudioUploadToken(contentType = contentType, filename = fileName)
                            val localBean: OnDiaryQiniuTokenBean? = diaryTokenResp.effectiveData
                            if (localBean != null) {
                                Logger.d(TAG, "Get token response fileName=${task.fileName} code=${diaryTokenResp.code} msg=${diaryTokenResp.effectiveMsg} hasData=${diaryTokenResp.data != null} hasResult=${diaryTokenResp.result != null}")
                                // The same uploadUrl serves as the post target and as the domain
                                // for the final URL; when it is blank, the caller's regionUrl is
                                // used as the target.
                                val serverUploadUrl = localBean.uploadUrl.takeUnless { it.isNullOrBlank() }
                                UnifiedQiniuToken(
                                    token = localBean.uploadToken.orEmpty(),
                                    key = localBean.key,
                                    domain = localBean.uploadUrl,
                                    bucket = localBean.bucket,
                                    uploadRegionUrl = serverUploadUrl ?: regionUrl,
                                    needSignature = false
                                )
                            } else throw Exception("Fetch Diary Token Failed for file: ${task.fileName}")
                        }

                        Logger.d(TAG, "Upload request start fileName=${task.fileName} actualSize=${fileData.size}")
                        val qiniuResult: QiniuUploadResponse = client.submitFormWithBinaryData(
                            url = token.uploadRegionUrl,
                            formData = formData {
                                // The key field is sent only when non-empty, leaving key
                                // assignment to the storage side otherwise.
                                token.key?.takeIf { it.isNotEmpty() }?.let { append("key", it) }
                                append("token", token.token)
                                append("file", fileData, Headers.build {
                                    append(HttpHeaders.ContentType, "application/octet-stream")
                                    append(HttpHeaders.ContentDisposition, "filename=\"${task.fileName}\"")
                                })
                            }
                        ) {
                            // Failures inside the progress callback, including a throwing
                            // onGlobalProgress, are caught so they cannot fail the upload.
                            onUpload { bytesSentTotal, contentLength ->
                                runCatching {
                                    // contentLength is the whole multipart body, so it is
                                    // preferred when known: 512 bytes sent of 2048 gives 0.25. It
                                    // falls back to actualFileSize when the length is missing or
                                    // 0.
                                    val denom = (contentLength?.takeIf { it > 0 } ?: actualFileSize).coerceAtLeast(1L)
                                    val progress = (bytesSentTotal.toDouble() / denom.toDouble()).toFloat().coerceIn(0f, 1f)
                                    // Tasks update the shared map concurrently, so the write, the
                                    // sum and the max run under one lock.
                                    val global = progressMutex.withLock {
                                        taskProgressMap[index] = progress
                                        val total = taskProgressMap.values.sum()
                                        // progress reported to the caller never goes backwards
                                        maxReportedProgress = maxOf(maxReportedProgress, (total / taskCount).coerceIn(0f, 1f))
                                        maxReportedProgress
                                    }
                                    onGlobalProgress(global)
                                }.onFailure { it.printStackTrace() }
                            }
                        }.let {
                            Logger.d(TAG, "Upload response fileName=${task.fileName} status=${it.status}")
                            if (it.status.isSuccess()) {
                                val rawText = it.bodyAsText().trim()
                                Logger.d(TAG, "Upload success body fileName=${task.fileName} bodyLength=${rawText.length} startsWithJson=${rawText.startsWith("{")}")
                                // A body that is not JSON or fails to decode yields an empty
                                // response, and the upload still counts as a success.
                                val parsed: QiniuUploadResponse = try {
                                    when {
                                        rawText.startsWith("{") -> responseJson.decodeFromString<QiniuUploadResponse>(rawText)
                                        else -> QiniuUploadResponse()
                                    }
                                } catch (e: Exception) {
                                    QiniuUploadResponse()
                                }
                                // The key echoed by the server takes precedence over the key from
                                // the token.
                                val finalKey = parsed.key ?: token.key
                                Logger.d(TAG, "Build qiniu url fileName=${task.fileName} hasHash=${parsed.hash.isNullOrBlank().not()} hasFinalKey=${finalKey.isNullOrBlank().not()} hasDomain=${token.domain.isNullOrBlank().not()} error=${parsed.error}")
                                // url stays null when the domain or key is blank, which later
                                // keeps this result out of signing.
                                parsed.copy(
                                    key = finalKey,
                                    domain = token.domain,
                                    url = buildFullUrl(token.domain, finalKey),
                                    bucket = token.bucket
                                )
                            } else {
                                // The error body is cut to 500 characters and may be null if
                                // reading fails; the throw that follows triggers a retry.
                                val bodyText = runCatching { it.bodyAsText().take(500) }.getOrNull()
                                Logger.e(TAG, "Upload failed http fileName=${task.fileName} status=${it.status} body=$bodyText")
                                throw Exception("Upload Failed with HTTP status: ${it.status}")
                            }
                        }
                        qiniuResult
                    }
                }
            }
        }

        // Each async returns a Result rather than throwing, so awaitAll yields one entry per task
        // in task order; the list is mutable so signing failures can replace entries.
        val resultsPhase1 = deferreds.awaitAll().toMutableList()

        // Pairs each original index with its response, keeping only successful non-diary uploads
        // that have a URL.
        val successfulUploads = resultsPhase1.mapIndexedNotNull { index, res ->
            res.getOrNull()?.let {
                val needSign = tasks[index].sense != QiniuUploadSense.MOOD_DIARY_AUDIO
                val url = it.url
                if (!needSign || url.isNullOrEmpty()) null else index to it
            }
        }

        if (successfulUploads.isNotEmpty()) {
            // Signed URLs are matched back by position, so this list shares the order of
            // successfulUploads.
            val urlsToSign = successfulUploads.map { it.second.url.orEmpty() }
            Logger.d(TAG, "Sign urls start count=${urlsToSign.size}")
            runCatchingWithRetry(2) {
                val sign = api.transformationUrl(
                    TransformationUrlRequestBean(urls = urlsToSign)
                )
                Logger.d(TAG, "Sign urls response code=${sign.code} msg=${sign.effectiveMsg} dataSize=${sign.data?.size} resultSize=${sign.result?.size}")
                val signed = sign.effectiveData
                // A null list or a count mismatch would break positional matching, so it throws
                // and is retried.
                if (signed != null && signed.size == urlsToSign.size) signed
                else throw Exception("Signature API returned invalid data size or null.")
            }.onSuccess { signedUrls ->
                Logger.d(TAG, "Sign urls success count=${signedUrls.size}")
                // The response objects inside resultsPhase1 are mutated directly, so the returned
                // list sees the signed URLs.
                signedUrls.forEachIndexed { i, signedUrl ->
                    successfulUploads[i].second.url = signedUrl
                }
            }.onFailure {
                Logger.e(TAG, "Sign urls failed count=${urlsToSign.size}", it)
                it.printStackTrace()
                // Every signing candidate becomes a failure even though its file is stored; other
                // results are left unchanged.
                successfulUploads.forEach { (index, _) ->
                    resultsPhase1[index] = Result.failure(Exception("File uploaded, but URL transformation (signature) failed", it))
                }
            }
        }

        // 1f is reported even when some tasks failed, and any callback exception is swallowed.
        runCatching { onGlobalProgress(1f) }
            .onFailure { it.printStackTrace() }
        return@coroutineScope resultsPhase1
    }

    internal fun buildFullUrl(domain: String?, key: String?): String? {
        if (domain.isNullOrBlank() || key.isNullOrBlank()) return null
        val host = domain.trim().trimEnd()
        val k = key.trim().trimStart()
        val base = when {
            host.startsWith("http://", ignoreCase = true) -> host
            host.startsWith("https://", ignoreCase = true) -> host
            else -> "https://$host"
        }
        return "$base/$k"
    }

    /**
     * Runs block up to times, returning the first success and waiting 500 ms × attempt number
     * between tries. Cancellation is rethrown; with times ≤ 0 the block never runs and a
     * RuntimeException failure is returned.
     */
    private suspend fun <T> runCatchingWithRetry(
        times: Int,
        block: suspend () -> T
    ): Result<T> {
        var ultimateError: Throwable? = null
        repeat(times) { attempt ->
            try {
                return Result.success(block())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                ultimateError = e
                Logger.e(TAG, "runCatchingWithRetry failed attempt=${attempt + 1}/$times", e)
                if (attempt < times - 1) delay(500L * (attempt + 1))
            }
        }
        return Result.failure(ultimateError ?: RuntimeException("Unknown ultimate error"))
    }

    /**
     * Common shape for both token responses: uploadRegionUrl is the post target, domain builds the
     * final URL and bucket is copied into the result.
     */
    private data class UnifiedQiniuToken(
        val token: String,
        val key: String?,
        val domain: String?,
        val bucket: String? = null,
        val uploadRegionUrl: String,
        val needSignature: Boolean
    )
}
