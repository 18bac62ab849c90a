/*
 * Declares a suspending contract for uploading several Qiniu tasks with bounded concurrency to a
 * region endpoint.
 */
package com.daltalix.kmp.adpt.qiniu.uploader

import com.daltalix.kmp.adpt.qiniu.model.QiniuUploadResponse
import com.daltalix.kmp.adpt.qiniu.model.QiniuUploadTask

interface QiniuUploader {
    /**
     * Each task's outcome is wrapped in its own Result, and overall progress is reported as a
     * Float.
     */
    suspend fun uploadFiles(
        tasks: List<QiniuUploadTask>,
        maxConcurrency: Int = 2,
        regionUrl: String = "https://up-z2.qiniup.com",
        onGlobalProgress: (Float) -> Unit,
    ): List<Result<QiniuUploadResponse>>
}
