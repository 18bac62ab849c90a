package com.daltalix.kmp.healthdata.repository

import com.daltalix.kmp.healthdata.model.SaveHealthDataRequestBean
import kotlinx.datetime.LocalDate

/**
 * 按哈希将各日期的上报任务划分为待上传与已上传（跳过）两部分
 *
 * @return 待上传的 (日期, 记录, 哈希) 列表 与 因哈希已存在而跳过的日期列表
 */
internal fun partitionUploadTasksByHash(
    dayTasks: List<Pair<LocalDate, List<SaveHealthDataRequestBean.Record>>>,
    platform: String,
    userId: String,
    cache: UploadDedupCache,
): Pair<
        List<Triple<LocalDate, List<SaveHealthDataRequestBean.Record>, String>>,
        List<LocalDate>,
        > {
    // Each day keeps its position from dayTasks. The date is not part of the hash, so two days
    // with identical records get the same hash.
    val toUpload = mutableListOf<Triple<LocalDate, List<SaveHealthDataRequestBean.Record>, String>>()
    val skippedDays = mutableListOf<LocalDate>()
    for ((day, records) in dayTasks) {
        val hash = UploadDedupCache.computeHash(platform, userId, records)
        // This only reads the cache. Nothing is appended here, so uploaded hashes must be recorded
        // elsewhere.
        if (cache.contains(hash)) skippedDays += day
        else toUpload += Triple(day, records, hash)
    }
    return toUpload to skippedDays
}
