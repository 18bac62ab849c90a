/*
 * Read-only record of a stored file: its details, id, yn, creator, updater and times, each
 * nullable and defaulting to null.
 */
package com.daltalix.ai.bean

data class UploadResult(
    val createBy: String? = null,
    val createTime: String? = null,
    val fileName: String? = null,
    val fileSize: Int? = null,
    val fileType: String? = null,
    val fileUrl: String? = null,
    val id: String? = null,
    val updateBy: String? = null,
    val updateTime: String? = null,
    val yn: Int? = null
)
