/*
 * Describes one report file as a row for a multi-type list adapter; itemType selects the row kind.
 */
package com.daltalix.ai.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Only url and status are var, so they can change after creation; status starts at UPLOADING.
 */
data class ReportUpload(
        val filePath: String? = null,
        val path: String? = null,
        var url: String? = null,
        var status: ReportUploadStatus = ReportUploadStatus.UPLOADING,
        val isReadable :Boolean?=null,
        override val itemType: Int
) : MultiItemEntity
