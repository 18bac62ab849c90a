package com.daltalix.kmp.ai.repository

import com.daltalix.kmp.ai.bean.httprequest.GetTokenResult
import kotlin.time.Clock

/**
 * A snapshot of a freshly-fetched agent bearing token (from the `Get Token` API).
 *
 * @property value     bearing token, always normalized to `Bearer` + 空格 + 原始 token.
 * @property issuedAtMillis  [AgentTokenSnapshot.Companion.nowMillis] 时间戳（毫秒）, 用来和 [tokenTimeoutMillis] 做比对.
 * @property tokenTimeoutMillis 接口返回的 token 超时时间（毫秒）. `null` = 上游未返回, 走 [DEFAULT_TTL_MILLIS] 兜底 (5 min).
 */
data class AgentTokenSnapshot(
    val value: String,
    val issuedAtMillis: Long,
    val tokenTimeoutMillis: Long? = null,
    /** token 归属的 userId. `null` = 没存 userId, [AgentTokenStore.isUsableFor] 不做账号比对. */
    val userId: String? = null,
) {
    /** 实际 TTL（毫秒）。tokenTimeoutMillis 为 null 或 ≤ 0 → 走默认 5 min。 */
    val effectiveTtlMillis: Long
        get() = tokenTimeoutMillis?.takeIf { it > 0 } ?: DEFAULT_TTL_MILLIS

    /**
     * 是否还能用 — 距离超时时间还剩 [min(REFRESH_MARGIN_MILLIS, effectiveTtlMillis/10)] ms 时算快过期，
     * 短寿命 token 的 margin 按比例缩小。
     */
    fun isUsable(nowMillis: Long = nowMillis()): Boolean {
        // An empty value is never usable, whatever its age.
        if (value.isEmpty()) return false
        val ttl = effectiveTtlMillis
        // The margin is a tenth of the TTL, capped at 30 s. With the 5 min default that is 30 s,
        // so the token is usable while age < 270_000 ms. With a 60 s TTL the margin is 6 s, so it
        // is usable while age < 54_000 ms.
        val margin = minOf(REFRESH_MARGIN_MILLIS, ttl / 10)
        val age = nowMillis - issuedAtMillis
        return age < (ttl - margin)
    }

    companion object {
        /** 5 min — 未配置超时时的默认值. */
        const val DEFAULT_TTL_MILLIS: Long = 5 * 60 * 1_000L

        /** 判定 "快过期" 的 buffer 上限 — token 距离过期不足该时长时算失效. */
        const val REFRESH_MARGIN_MILLIS: Long = 30_000L

        /** 当前 epoch 毫秒. */
        fun nowMillis(): Long = Clock.System.now().toEpochMilliseconds()

        /**
         * 从解包后的 [GetTokenResult] 构造. 归一化 token 前缀、把 `tokenTimeout` 字符串（秒）转成 ms.
         * `tokenValue` 为 `null` 或空时返回 `null`.
         */
        fun from(result: GetTokenResult, nowMillis: Long = nowMillis()): AgentTokenSnapshot? {
            val raw = result.tokenValue ?: return null
            if (raw.isEmpty()) return null
            val normalized = "Bearer $raw"
            // The timeout is in seconds, so "120" becomes 120_000 ms. A non-numeric or ≤ 0 value
            // gives null, and the 5 min default applies.
            val timeoutMs = result.tokenTimeout
                ?.toLongOrNull()
                ?.takeIf { it > 0 }
                ?.let { it * 1_000L }
            // userId stays null here, so isUsableFor skips the account check unless a userId is
            // set later.
            return AgentTokenSnapshot(
                value = normalized,
                issuedAtMillis = nowMillis,
                tokenTimeoutMillis = timeoutMs,
            )
        }
    }
}
