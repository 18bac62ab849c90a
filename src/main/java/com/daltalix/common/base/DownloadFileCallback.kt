/*
 * Streams an OkHttp response body into file and reports through callback(flag, progress): -2 on
 * cancel, 0 on failure, -1 with a percentage while copying, and 1 with 100 when done. The failure
 * paths also log and show a toast. OkHttp calls these methods on its own background thread, so
 * callback runs there too.
 */
package com.daltalix.common.base

import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class DownloadFileCallback(
    private val callback: (flag: Int, progress: Int) -> Unit,
    private val file: File
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // OkHttp also reports cancellation through onFailure, so this check tells a cancel (-2)
        // apart from a real error (0).
        val isCanceled = call.isCanceled()
        if (isCanceled) {
            LogCommon.d("downloadfile", "--------请求取消")
            callback(-2, 0)
        } else {
            // 下载失败
            callback(0, 0)
            LogCommon.d("downloadfile", "--------请求异常")
            toast("网络请求异常")
        }

    }

    override fun onResponse(call: Call, response: Response) {
        // 下载失败
        if (!response.isSuccessful) {
            callback(0, 0)
            LogCommon.d("downloadfile", "--------请求失败")
            toast("网络请求失败")
            return
        }

        val body = response.body
        if (body == null) {
            // 下载失败
            callback(0, 0)
            LogCommon.d("downloadfile", "--------内容为空")
            toast("网络请求异常，内容为空")
            return
        }

        // This is -1 when the server sends no length, and then no -1 progress events fire, only
        // the final 1, 100.
        val contentLength = body.contentLength()
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null

        try {
            inputStream = body.byteStream()
            outputStream = FileOutputStream(file)

            val buffer = ByteArray(8192)
            var totalRead = 0L
            var bytesRead: Int

            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                // Cancellation is checked once per chunk, and if a cancel makes read throw
                // instead, the catch block reports 0 rather than -2. The partial file stays on
                // disk.
                val isCanceled = call.isCanceled()
                if (isCanceled) {
                    LogCommon.d("downloadfile", "--------请求取消1")
                    callback(-2, 0)
                    inputStream.close()
                    outputStream.close()
                    body.close()
                    return
                }
                outputStream.write(buffer, 0, bytesRead)
                totalRead += bytesRead
                if (contentLength > 0) {
                    // Multiplying before dividing keeps the precision: 4096 of 8192 bytes gives
                    // 409600 / 8192 = 50.
                    val progress = (totalRead * 100 / contentLength).toInt()
                    callback(-1, progress)
                }
            }
            outputStream.flush()
            inputStream?.close()
            outputStream.close()
            body.close()
            // 下载成功
            callback(1, 100)
        } catch (e: Exception) {
            e.printStackTrace()
            LogCommon.d("downloadfile", "--------请求异常1")
            // 下载失败
            callback(0, 0)
            inputStream?.close()
            outputStream?.close()
            body.close()
        }
    }

}
