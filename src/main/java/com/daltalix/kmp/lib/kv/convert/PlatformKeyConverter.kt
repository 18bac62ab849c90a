/*
 * Maps three known keys to their platform names and returns any other key unchanged.
 */
package com.daltalix.kmp.lib.kv.convert

/**
 * 将本仓库内部逻辑键转为平台使用的物理键
 */
internal fun String.convertPlatformKey(): String = when (this) {
    KVStorageKeys.TOKEN -> "key_token"
    KVStorageKeys.REFRESH_TOKEN -> "key_refresh_token"
    KVStorageKeys.isAgreePrivacy -> "key_agree_user_agreement"
    else -> this
}
