/*
 * Enqueues a download of url into file and returns at once; DownloadFileCallback later reports
 * progress and the outcome through callback.
 */
package com.daltalix.common.base

import com.daltalix.common.net.RetrofitClient
import java.io.File
import okhttp3.Request

suspend fun BaseViewModel.downloadFileRequest(
    url: String,
    callback: (flag: Int, progress: Int) -> Unit,
    file: File
) {
    val request = Request.Builder().url(url).build()
    val call = RetrofitClient.downloadOkhttpClient.newCall(request)
    call.enqueue(DownloadFileCallback(callback, file))
}
