/*
 * Tracks open pages in an insertion-ordered map keyed by a rising id and forwards start and end to
 * a PageSink. Each handle removes only its own entry. closeAll drains whatever is left, and if a
 * handle is ended after closeAll removed its entry, that end counts as an anomaly instead of
 * reaching the sink.
 */
package com.daltalix.kmp.lib.eventtracking.internal

import com.daltalix.kmp.lib.eventtracking.contract.PageHandle

/**
 * 页面生命周期管理。
 *
 * [begin] 创建句柄并调用 [PageSink.start]，[PageHandle.end] 调用 [PageSink.end]，
 * [closeAll] 按打开的逆序关闭所有未关闭页面（栈归零）。
 *
 * 防御行为：
 * - 重复 end / 操作已关闭句柄 → 计入 [anomalies]，**不调 end**，不抛异常
 */
class PageStack(private val sink: PageSink) {

    /** 页面开始/结束回调。 */
    interface PageSink {
        fun start(pageName: String)
        fun end(pageName: String)
        companion object { val NoOp = object : PageSink {
            override fun start(pageName: String) {} ; override fun end(pageName: String) {}
        }}
    }

    private val open = LinkedHashMap<Long, String>() // id -> name
    private var seq = 0L
    private var anomalyCount = 0
    val openCount: Int get() = open.size
    val anomalies: Int get() = anomalyCount

    fun openPages(): List<String> = open.values.toList()

    fun begin(pageName: String): PageHandle {
        // Entries are keyed by id, not name, so two pages with the same name can be open at once.
        val name = pageName.trim().ifEmpty { "unknown" }
        val id = ++seq
        open[id] = name
        sink.start(name)
        return Handle(id, name)
    }

    /** 关闭全部未关闭页面（栈归零），后打开的先关闭。 */
    fun closeAll() {
        // The keys are copied first so that removing entries does not disturb the iteration.
        open.keys.toList().asReversed().forEach { id ->
            val name = open.remove(id) ?: return@forEach
            sink.end(name)
        }
    }

    private inner class Handle(private val id: Long, override val name: String) : PageHandle {
        private var ended = false
        override fun end() {
            if (ended) { anomalyCount++; return }   // 重复 end：异常计数，不调 end
            ended = true
            // ended is set before this check, so a second end on the same handle is caught by the
            // flag and counted only once per call.
            if (open.remove(id) == null) { anomalyCount++; return } // 已被 closeAll 关闭
            sink.end(name)
        }
    }
}
