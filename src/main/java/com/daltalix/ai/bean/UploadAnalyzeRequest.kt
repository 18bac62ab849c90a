/*
 * Mutable holder for one file's name, size, type, URL and reqId; every field defaults to null.
 */
package com.daltalix.ai.bean

data class UploadAnalyzeRequest(
    var fileName: String? = null,
    var fileSize: Int? = null,
    var fileType: String? = null,
    var fileUrl: String? = null,
    var reqId: String? = null
)
