/*
 * Downloads the file attached to an IM file message into a caller-given directory, on the IO
 * dispatcher. The target file is first resolved and checked to stay inside that directory using
 * canonical paths. The file URL is then fetched with a lazily built OkHttp client, and the body is
 * streamed to disk by writeFileInDisk. While it writes, progress goes out through progressData,
 * and the outcome is posted once to result.
 */
package com.daltalix.im.ui.preview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.download.writeFileInDisk
import com.daltalix.im.message.FileMessage
import io.rong.imlib.model.Message
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

class IMPreviewFileViewModel : BaseViewModel() {

    val progressData = MutableLiveData<Double>()
    /**
     * First is success; second is the absolute path of the written file on success and null on
     * every failure.
     */
    val result = MutableLiveData<Pair<Boolean, String?>>()

    /**
     * Built once, on first download, then reused by later calls.
     */
    private val okHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(300, TimeUnit.SECONDS).build()
    }


    /**
     * A non-blank fileName overrides the message's own fileName.
     */
    fun download(msg: Message, path: String, fileName: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val fileMessage = msg.content
                if (fileMessage !is FileMessage) {
                    result.postValue(Pair(false, null))
                    return@launch
                }

                val name = fileName?.takeIf { it.isNotBlank() } ?: fileMessage.fileName ?: ""
                val file = File(path, name)
                // Example: path "/a/b" with name "../x" resolves to "/a/x", which does not start
                // with "/a/b/", so no request is made.
                if (!isInside(File(path, ""), file)) {
                    result.postValue(Pair(false, null))
                    return@launch
                }

                //如果目录不存在先创建目录
                if (!file.exists()) {
                    file.parentFile?.mkdirs()
                }

                val request = Request.Builder()
                    .get()
                    .url(fileMessage.fileUrl ?: "")
                    .build()
                // execute blocks the current thread, which is why the coroutine runs on
                // Dispatchers.IO.
                val response = okHttpClient.newCall(request).execute()
                if (!response.isSuccessful) {
                    // Closing releases the connection when the response is a non-2xx status.
                    response.close()
                    result.postValue(Pair(false, null))
                    return@launch
                }
                response.body.let {

                    // The body's contentLength is passed as the expected total for the progress
                    // calculation.
                    writeFileInDisk(it, file, it.contentLength()) { progress ->
                        progressData.postValue(progress)
                    }
                }
                // Posted only after writeFileInDisk has returned.
                result.postValue(Pair(true, file.absolutePath))

            } catch (e: Exception) {
                // Network, disk and invalid-URL exceptions all end up as a plain failure result.
                e.printStackTrace()
                result.postValue(Pair(false, null))
            }
        }
    }

    private fun isInside(base: File, file: File): Boolean {
        // The separator is appended so that a sibling such as "/a/bc" does not pass for base
        // "/a/b". Trimming first avoids a doubled separator when the base is the root.
        val basePath = base.canonicalPath.trimEnd(File.separatorChar) + File.separator
        return file.canonicalPath.startsWith(basePath)
    }

}
