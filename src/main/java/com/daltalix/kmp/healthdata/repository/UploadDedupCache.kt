/*
 * Remembers which per-day uploads succeeded by storing content hashes as one comma-joined string
 * under a single key. computeHash turns platform, user id and records into a 16-digit hex FNV-1a
 * string. The repository calls contains before uploading and append after a successful save.
 * Hashes are kept oldest-first and capped, so old ones drop out and that content could be uploaded
 * again. Read and write errors are logged and swallowed.
 */
package com.daltalix.kmp.healthdata.repository

import com.daltalix.kmp.healthdata.model.SaveHealthDataRequestBean
import com.daltalix.kmp.lib.kv.KVStoreManager
import com.daltalix.kmp.lib.kv.abstracts.KVStore
import com.daltalix.kmp.overseas.utils.Logger

/**
 * 健康数据上报去重缓存（基于 KV 存储）
 *
 * 使用逗号分隔的字符串存储哈希，统一所有平台的读写操作
 */
internal class UploadDedupCache(
    private val store: KVStore = KVStoreManager.getStore(),
) {
    companion object {
        private const val TAG = "UploadDedupCache"
        private const val CACHE_KEY = "health_data_upload_hash_cache_v1"
        /**
         * This is the upper limit on stored hashes, and append drops the oldest once it is
         * exceeded.
         */
        private const val MAX_CACHE_COUNT = 2000
        private const val SEPARATOR = ","

        // 字段/记录分隔符（使用不太常见的控制字符）
        private const val FIELD_SEP = "\u0002"
        /**
         * Control characters separate fields and records, so ordinary values do not shift field
         * boundaries in the hashed string.
         */
        private const val RECORD_SEP = "\u0001"

        /**
         * 对 records 做确定性排序后拼字段，得到稳定哈希
         * 保证同一份数据在同一端和不同端都能生成相同的哈希
         */
        fun computeHash(
            platform: String,
            userId: String,
            records: List<SaveHealthDataRequestBean.Record>
        ): String {
            // 确定性排序：recordTime -> dataType -> unit
            val sorted = records.sortedWith(
                compareBy<SaveHealthDataRequestBean.Record> { it.recordTime }
                    .thenBy { it.dataType }
                    .thenBy { it.unit }
            )
            
            // Records are sorted first, so the input order of records does not change the hash.
            // The sort is stable, so records that tie on all three keys keep their input order. A
            // null value or extra hashes the same as an empty string.
            val sb = StringBuilder()
            sb.append("platform=").append(platform).append(FIELD_SEP)
                .append("userId=").append(userId).append(FIELD_SEP)
            for (r in sorted) {
                sb.append(RECORD_SEP)
                    .append(r.dataType).append(FIELD_SEP)
                    .append(r.recordTime).append(FIELD_SEP)
                    .append(r.value ?: "").append(FIELD_SEP)  // 使用默认值处理
                    .append(r.unit).append(FIELD_SEP)
                    .append(r.extra ?: "")  // extra 可能为 null
            }
            return fnv1a64(sb.toString())
        }

        /**
         * Each character is fed as two bytes, low byte first, with an xor then a multiply per
         * byte. The result is padded to 16 lowercase hex digits.
         */
        private fun fnv1a64(input: String): String {
            // 跨平台实现，不依赖 java.security.MessageDigest
            var hash = 0xcbf29ce484222325uL
            val prime = 0x100000001b3uL
            // 每个字符按 UTF-16 码元的低字节、高字节依次处理
            for (c in input) {
                hash = hash xor (c.code and 0xFF).toULong()
                hash *= prime
                hash = hash xor ((c.code shr 8) and 0xFF).toULong()
                hash *= prime
            }
            // 返回16位小写十六进制字符串
            return hash.toString(16).padStart(16, '0')
        }
    }

    /**
     * 是否已上传过该 hash
     * 将存储的字符串 split 后判断是否存在
     */
    fun contains(hash: String): Boolean {
        // Hashes are always 16 characters, so the single empty entry produced by splitting an
        // empty string never matches. A read error returns false, so that day is uploaded again.
        return try {
            val hashesString = store.getString(CACHE_KEY) ?: ""
            val hashes = hashesString.split(SEPARATOR)

            hashes.contains(hash)
        } catch (e: Exception) {
            Logger.e(TAG, "读取上传哈希缓存异常", e)
            false
        }
    }

    /**
     * 追加一个 hash，并按 FIFO 回收最旧记录
     */
    fun append(hash: String) {
        try {
            // A blank stored value is treated as no hashes, which starts a new list.
            val hashesString = store.getString(CACHE_KEY).takeIf { !it.isNullOrBlank() }
            val hashes = when {
                hashesString == null -> mutableListOf()
                // 如果已存在相同的 hash，不添加（去重）
                hashesString.split(SEPARATOR).contains(hash) -> {
                    // An existing hash is not appended again, and the stored string is left
                    // unchanged.
                    return
                }

                else -> hashesString.split(SEPARATOR).toMutableList()
            }

            // 添加新 hash
            hashes.add(hash)

            // 如果超过最大数量，移除最旧的（从数组开头移除）
            while (hashes.size > MAX_CACHE_COUNT) {
                // The list is oldest-first. Example: with 2000 stored, adding one gives 2001, so
                // index 0 is removed.
                hashes.removeAt(0)
            }

            // 保存回 KV 存储
            store.putString(CACHE_KEY, hashes.joinToString(SEPARATOR))
        } catch (e: Exception) {
            // If the write fails the hash is not recorded, so that day's content will be uploaded
            // again on a later sync.
            Logger.e(TAG, "保存上传哈希缓存异常", e)
        }
    }
}
