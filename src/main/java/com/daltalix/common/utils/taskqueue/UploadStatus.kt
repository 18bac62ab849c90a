/*
 * Closed set of upload states: progress as an Int, an error code with a message, or a success URL.
 */
package com.daltalix.common.utils.taskqueue

sealed class UploadStatus {
    data class UpProgress(val progress: Int) : UploadStatus()
    data class UpError(val errorCode: String, val message: String) : UploadStatus()
    data class UpSuccess(val url: String) : UploadStatus()
}
