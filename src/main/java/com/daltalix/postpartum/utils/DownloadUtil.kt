/*
 * Downloads a URL with OkHttp, either into a file or into memory, as suspend functions. Each
 * overload builds a GET request, enqueues it on the injected call factory, and suspends until an
 * OkHttp callback resumes the coroutine with a result or an exception. Cancelling the waiting
 * coroutine cancels the HTTP call. Both overloads run on the injected scope's context and log each
 * failure before raising it.
 */
package com.daltalix.postpartum.utils

import com.daltalix.common.utils.log.LogCommon
import java.io.File
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

@Singleton
class DownloadUtil @Inject constructor(
    private val callFactory: Call.Factory,
    private val ioScope: CoroutineScope,
) {

    /**
     * Returns normally once the whole body has been copied to target; network failures, write
     * failures and non-2xx responses are thrown to the caller.
     */
    suspend fun downloadFile(url: String, target: File) = withContext(ioScope.coroutineContext) {
        LogCommon.d(TAG, "downloadFile: \"$url\" -> \"$target\"")

        // Setup call.
        val request = Request.Builder()
            .url(url)
            .build()
        val call = callFactory.newCall(request)

        // A resume on an already cancelled continuation is ignored, so a callback arriving after
        // call.cancel() does not throw.
        suspendCancellableCoroutine { cont ->
            cont.invokeOnCancellation { call.cancel() }

            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    LogCommon.w(TAG, "onFailure: Failed to download from \"$url\"")
                    cont.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    // isSuccessful covers status codes 200 to 299; anything else, such as 404,
                    // resumes with an Exception carrying the response message.
                    if (response.isSuccessful) {
                        // write file.
                        try {
                        response.body?.byteStream()?.use { input ->
                            if (!target.createNewFile()) {
                                LogCommon.w(
                                    TAG,
                                    "downloadFile: File already exists, overwriting. target=\"$target\""
                                )
                            }
                            target.outputStream().use { output ->
                                input.copyTo(output)
                            }
                        }
                        } catch (e: IOException) {
                            LogCommon.w(TAG, "onResponse: Failed to write \"$target\"")
                            cont.resumeWithException(e)
                            // Returning here skips the resume below, because resuming a
                            // continuation twice throws IllegalStateException.
                            return
                        }

                        // resume.
                        cont.resume(Unit)
                    } else {
                        LogCommon.w(TAG, "onResponse: Failed to fetch from response=$response")
                        cont.resumeWithException(Exception(response.message))
                    }
                }
            })
        }
    }

    suspend fun downloadFile(url: String): ByteArray {
        // An empty url fails at once with IllegalArgumentException, before any request is built.
        require(url.isNotEmpty()) { "下载地址为空" }

        return withContext(ioScope.coroutineContext) {
            LogCommon.d(TAG, "downloadFile: \"$url\"")
            // Setup call.
            val request = Request.Builder()
                .url(url)
                .build()
            val call = callFactory.newCall(request)

            suspendCancellableCoroutine { cont ->
                cont.invokeOnCancellation { call.cancel() }

                call.enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        LogCommon.w(TAG, "onFailure: Failed to download from \"$url\"")
                        cont.resumeWithException(e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        if (response.isSuccessful) {
                            // read body.
                            val bytes = try {
                                // bytes() reads the entire body into memory and closes it, so the
                                // full payload is held at once.
                                response.body?.bytes()
                            } catch (e: IOException) {
                                LogCommon.w(TAG, "onResponse: Failed to read body from \"$url\"")
                                cont.resumeWithException(e)
                                return
                            }

                            // A missing body becomes an error instead of an empty array.
                            if (bytes != null) {
                                cont.resume(bytes)
                            } else {
                                cont.resumeWithException(Exception("Body is empty."))
                            }
                        } else {
                            LogCommon.w(TAG, "onResponse: Failed to fetch from response=$response")
                            cont.resumeWithException(Exception(response.message))
                        }
                    }
                })
            }
        }
    }

    companion object {
        private const val TAG = "DownloadUtil"
    }
}
