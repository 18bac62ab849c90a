/*
 * Adapts legacy string-id tracking calls to the EventTracking library. Every onEvent overload
 * flattens its parameters to a string map and passes it to report. report turns the id and map
 * into a fingerprint, maps that to a semantic key, resolves the key in EventCatalog, and only then
 * emits the event. Page timing keeps a stack of handles for each page name, so onPageStart and
 * onPageEnd must be called in matching pairs.
 */
package com.daltalix.common.helper.track

import android.content.Context

import com.daltalix.common.helper.track.value.TrackEvent
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.kmp.lib.eventtracking.EventTracking
import com.daltalix.kmp.lib.eventtracking.binding.TrackEventKey
import com.daltalix.kmp.lib.eventtracking.contract.PageHandle
import com.daltalix.kmp.lib.eventtracking.event.EventCatalog

import java.util.concurrent.ConcurrentHashMap

import kotlin.collections.ArrayDeque

@Deprecated(
    message = "埋点已迁移到 KMP：新代码请直接调 EventTracking.event(SomeEventKeys.xxx)（见 KDoc 的 TODO）。" +
            "本类仅为迁移前的老调用点保留，全部替换后删除。",
    level = DeprecationLevel.WARNING
)
object TrackHelper {
    // 页面句柄栈：key=pageName，value=该页打开的句柄队列（onPageStart压入、onPageEnd弹出）
    private val pageHandles = ConcurrentHashMap<String, ArrayDeque<PageHandle>>()

    /** 记录一个事件 */
    fun onEvent(eventId: String) {
        report(eventId, emptyMap())
    }

    /** 记录带参事件（第一个参数忽略，兼容旧签名） */
    fun onEvent(context: Context, eventId: String, params: TrackParams) {
        // The context argument is never read.
        report(eventId, toPlainMap(params.toMap()))
    }

    /** 记录带参事件 */
    fun onEvent(eventId: String, params: TrackParams) {
        report(eventId, toPlainMap(params.toMap()))
    }

    fun onEvent(tackevent: TrackEvent) {
        val eventId = tackevent.eventId.eventId
        val params = tackevent.toMap()
        // This log is written before the lookup, so it appears even when report later drops the
        // event.
        LogCommon.d(">>>统计事件", "eventId:$eventId map:$params")
        report(eventId, toPlainMap(params))
    }

    /** 开始页面统计：通过 KMP 开启页面句柄并压栈（未启动时忽略） */
    fun onPageStart(pageName: String) {
        // No handle is pushed before tracking starts, so a later onPageEnd finds nothing to pop
        // and does nothing.
        if (!TrackingInit.isStarted) return
        runCatching {
            // Each page name gets one deque, created on its first start and kept afterwards even
            // when empty.
            val stack = pageHandles.getOrPut(pageName) { ArrayDeque() }
            stack.addLast(EventTracking.beginPage(pageName))
        }.onFailure { LogCommon.e("TrackHelper", "onPageStart 失败: ${it.message}") }
    }

    /** 结束页面统计：弹出该页最近的句柄并结束 */
    fun onPageEnd(pageName: String) {
        // Pops the newest handle, so two starts of one page end last-in first-out; a missing or
        // empty stack does nothing.
        runCatching { pageHandles[pageName]?.removeLastOrNull()?.end() }
            .onFailure { LogCommon.e("TrackHelper", "onPageEnd 失败: ${it.message}") }
    }

    // ── 内部：旧协议适配 + 经 KMP 上报 ──

    private fun report(eventId: String, raw: Map<String, String>) {
        runCatching {
            val fingerprint = TrackLegacyBridge.fingerprint(eventId, raw)
            val key = TrackLegacyBridge.fingerprintToKey[fingerprint]
            // The return exits report itself, because runCatching is inline.
            if (key == null) {
                LogCommon.w("TrackHelper", "未匹配到语义键，已丢弃: $fingerprint")
                return
            }
            // A known fingerprint can still map to a key absent from the catalog, and that event
            // is dropped too.
            val eventKey: TrackEventKey = EventCatalog.byKey(key) ?: run {
                LogCommon.w("TrackHelper", "语义键不在事件目录中，已丢弃: $key")
                return
            }
            EventTracking.event(eventKey, *TrackLegacyBridge.runtimeParamsOf(raw))
        }.onFailure { LogCommon.e("TrackHelper", "埋点上报失败: ${it.message}") }
    }

    /** TrackParams.toMap 是 Map<String, Any>，这里统一转成纯字符串映射 */
    private fun toPlainMap(source: Map<String, Any>?): Map<String, String> =
        source?.mapValues { it.value.toString() } ?: emptyMap()

}
