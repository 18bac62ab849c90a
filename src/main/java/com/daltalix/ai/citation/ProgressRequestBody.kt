/*
 * A request body that uploads a file and reports progress. writeTo copies the file to the sink in
 * reads of up to 2048 bytes. After each read it calls the callback with the bytes sent so far and
 * the file length, on whatever thread writes the body.
 */
package com.daltalix.ai.citation

import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.source

/**
 * 进度请求体
 */
class ProgressRequestBody(
    private val file: File,
    private val mediaType: MediaType?,
    private val callback: (current: Long, total: Long) -> Unit
) : RequestBody() {
    override fun contentType(): MediaType? {
        return mediaType
    }

    override fun contentLength(): Long {
        return file.length()
    }

    override fun writeTo(sink: BufferedSink) {
        val total = file.length()
        file.source().use { source ->
            val buffer = Buffer()
            var uploaded = 0L
            var read: Long
            // read returns -1 at end of file. With full reads, a 5000-byte file reports 2048,
            // 4096, then 5000.
            while (source.read(buffer, 2048L).also { read = it } != -1L) {
                sink.write(buffer, read)
                uploaded += read
                callback(uploaded, total)
            }
        }
    }
}
