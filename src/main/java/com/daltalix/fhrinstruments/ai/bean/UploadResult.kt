/*
 * Holds the record returned for an uploaded file. Every field is nullable and defaults to null, so
 * a partial response still builds.
 */
package com.daltalix.fhrinstruments.ai.bean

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
