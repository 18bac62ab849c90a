/*
 * Describes one download: its target path, source URL and byte progress.
 */
package com.daltalix.common.bean

data class TaskInfo(
    var filePath: String,
    var fileName: String,
    var url: String,
    var taskId:String
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore these three fields.
     */
    var downloadedBytes: Long = 0 // 已下载的字节数
    var totalBytes:Long = 0  // 总下载的字节数
    var cover:Boolean = false

    val absolutePath: String
        get() = "$filePath/$fileName"
}
