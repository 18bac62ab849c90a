/*
 * Streams a download body into a file in 8 KB chunks, reporting the fraction written after each
 * chunk, and deletes files or whole directories.
 */
package com.daltalix.common.download

import java.io.File
import okhttp3.ResponseBody

/**
 * 把响应体写入文件，每写一块回调一次进度（0.0 ~ 1.0）；contentLength 未知（<= 0）时不回调进度
 */
suspend fun writeFileInDisk(body: ResponseBody, file: File, contentLength: Long, onProgress: suspend (Double) -> Unit) {
    // Missing parent directories are created first, because opening the output stream fails when
    // the directory does not exist.
    file.parentFile?.mkdirs()
    body.byteStream().use { input ->
        file.outputStream().use { output ->
            val buffer = ByteArray(8 * 1024)
            var written = 0L
            while (true) {
                val read = input.read(buffer)
                if (read == -1) break
                output.write(buffer, 0, read)
                written += read
                // Example: with contentLength 20000, a first chunk of 8192 bytes reports 0.4096.
                if (contentLength > 0) onProgress(written.toDouble() / contentLength)
            }
        }
    }
}

/**
 * 删除文件（目录连同其内容），不存在时不做任何事
 */
fun delFile(file: File?) {
    file?.deleteRecursively()
}
