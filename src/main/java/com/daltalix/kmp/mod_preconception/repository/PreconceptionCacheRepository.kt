/*
 * Keeps picked report files in one process-wide object so that screens can pass them along. The
 * list stays until clear is called or another update replaces it.
 */
package com.daltalix.kmp.mod_preconception.repository

import io.github.vinceglb.filekit.PlatformFile

/**
 * @Description 孕备记忆缓存库，用于暂存孕检报告等跨页面传递的数据
 */
object PreconceptionCacheRepository {
    var pendingReportFiles: List<PlatformFile> = emptyList()

    fun update(files: List<PlatformFile>) {
        pendingReportFiles = files
    }

    fun clear() {
        pendingReportFiles = emptyList()
    }
}
