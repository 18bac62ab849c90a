/*
 * Routes semantic event keys to one injected tracking vendor. start wires up a vendor and its
 * tracker. deliver resolves each key to a binding, synthesize merges, cleans and translates the
 * parameters, and dispatch calls onEvent with at most one immediate retry. The vendor and tracker
 * references, the page stack, the counters and the unbound-key set are read and written inside
 * PlatformLock.withLock. The enabled, debug and logger flags are plain fields. Events sent before
 * start or after shutdown are counted as dropped, and counters survive shutdown until
 * resetForTesting zeroes them.
 */
package com.daltalix.kmp.lib.eventtracking

import com.daltalix.kmp.lib.eventtracking.binding.EventBinding
import com.daltalix.kmp.lib.eventtracking.binding.TrackEventKey
import com.daltalix.kmp.lib.eventtracking.config.TrackingConfig
import com.daltalix.kmp.lib.eventtracking.config.TrackingLimits
import com.daltalix.kmp.lib.eventtracking.config.TrackingVendorMeta
import com.daltalix.kmp.lib.eventtracking.contract.DeliveryResult
import com.daltalix.kmp.lib.eventtracking.contract.EventTracker
import com.daltalix.kmp.lib.eventtracking.contract.PageCapability
import com.daltalix.kmp.lib.eventtracking.contract.PageHandle
import com.daltalix.kmp.lib.eventtracking.contract.TrackingVendor
import com.daltalix.kmp.lib.eventtracking.internal.DiagnosticsCounters
import com.daltalix.kmp.lib.eventtracking.internal.EventSanitizer
import com.daltalix.kmp.lib.eventtracking.internal.PageStack
import com.daltalix.kmp.lib.eventtracking.internal.PlatformLock
import com.daltalix.kmp.lib.eventtracking.internal.TrackingDiagnostics
import com.daltalix.kmp.lib.eventtracking.log.PlatformTrackingLogger
import com.daltalix.kmp.lib.eventtracking.log.TrackingLogger

/**
 * 事件打点门面（单例）。业务层唯一入口。
 *
 * 设计要点：
 * - 不管理队列/线程——由各厂商 SDK 负责；门面只在 RETRY_LATER 时立即重试一次。
 * - 可变状态（厂商、tracker、页面栈、计数）统一经 [PlatformLock] 访问。
 */
public object EventTracking {

    private const val TAG = "[EventTracking]"

    /** 最多回报多少个不同的未绑定语义键（去重）。 */
    private const val MAX_UNBOUND_REPORTED = 32

    /** 内置平台相关默认日志（未注入 [logger] 时使用）。 */
    private val log: TrackingLogger get() = logger ?: PlatformTrackingLogger

    // ------------------------------------------------------------
    // 全局开关（debug=调试日志；enabled=是否上报）
    // ------------------------------------------------------------

    /** 是否投递事件，默认 true。 */
    public var enabled: Boolean = true

    /** 是否开启详细调试日志（事件名 / 合并后参数 / 映射）。 */
    public var debug: Boolean = false

    /** 可选外部日志接入；不设置则用 [PlatformTrackingLogger]。 */
    public var logger: TrackingLogger? = null

    // ------------------------------------------------------------
    // 可变状态（访问一律经 PlatformLock，保证多线程 event/beginPage/diagnostics 原子可见）
    // ------------------------------------------------------------

    private var vendor: TrackingVendor? = null

    /**
     * Can be null while vendor is set, when the vendor is unsupported or createTracker failed;
     * deliver then synthesizes the event and counts it as dropped.
     */
    private var tracker: EventTracker? = null

    /**
     * Starts with a NoOp sink so beginPage works before start. start and resetForTesting replace
     * the whole stack, and pages still open in the old stack are not ended.
     */
    private var pageStack: PageStack = PageStack(PageStack.PageSink.NoOp)

    /**
     * Accumulates across start and shutdown calls; only resetForTesting zeroes it.
     */
    private val counters = DiagnosticsCounters()

    /** 已回报过的未绑定语义键（去重，LinkedHashSet 保序） */
    private val unboundKeys = LinkedHashSet<String>()

    // ------------------------------------------------------------
    // 生命周期
    // ------------------------------------------------------------

    /**
     * 初始化并注入一个厂商。厂商各回调抛出的异常在内部吸收并记日志，不抛给调用方。
     *
     * - `vendor.configure` 抛错 → 回落原始 config。
     * - 不支持 / createTracker 抛错 → 仍记录该厂商，但无 tracker，事件只记日志、不缓冲。
     * - initialize / onReady 抛错 → 只记日志，tracker 照常使用。
     */
    public fun start(vendor: TrackingVendor, config: TrackingConfig) {
        // A failing configure falls back to the caller's config, so later steps still have a
        // config to use.
        val cfg = try {
            vendor.configure(config)
        } catch (t: Throwable) {
            log.error("$TAG vendor.configure 失败，使用原始配置", t)
            config
        }
        // A throwing isSupported counts as unsupported without its own log; the message below
        // reports supported=false instead.
        val supported = try {
            vendor.isSupported()
        } catch (t: Throwable) {
            false
        }
        // createTracker is attempted only when supported and receives platformContext from the
        // possibly vendor-adjusted cfg.
        val t: EventTracker? = if (supported) {
            try {
                vendor.createTracker(cfg.platformContext)
            } catch (t: Throwable) {
                log.error("$TAG createTracker 失败 vendor=${vendor.name}", t)
                null
            }
        } else {
            null
        }
        // Without a tracker, initialize and onReady are skipped entirely.
        if (t == null) {
            log.error(
                "$TAG 厂商不可用，事件将无法上报（只记日志、不缓冲）" +
                        "vendor=${vendor.name} supported=$supported",
            )
        } else {
            // initialize and onReady each have their own try, so a failure in one neither skips
            // the other nor removes the tracker.
            try {
                t.initialize(cfg)
            } catch (t2: Throwable) {
                log.error("$TAG tracker.initialize 失败 vendor=${vendor.name}", t2)
            }
            try {
                vendor.onReady()
            } catch (t2: Throwable) {
                log.error("$TAG vendor.onReady 失败 vendor=${vendor.name}", t2)
            }
        }
        // All three fields are swapped in one lock, so deliver and diagnostics never see a vendor
        // paired with another start's tracker. A previous tracker is replaced without its shutdown
        // being called.
        PlatformLock.withLock {
            this.vendor = vendor
            this.tracker = t
            // The sink depends on both the tracker and the vendor's page capability.
            this.pageStack = PageStack(pageSinkFor(t, vendor))
        }
        log.debug("$TAG start vendor=${vendor.name} tracker=${t != null}")
    }

    /**
     * 合规开关（同意 / 撤回），只做门面级断路：
     * 关 → [enabled]=false，事件入口丢弃；
     * 开 → [enabled]=true。
     * 不重播已丢事件（没有缓冲）。
     */
    public fun setConsent(granted: Boolean) {
        // Drops made while disabled are not counted in droppedCount; nothing here touches the
        // vendor, tracker or counters.
        enabled = granted
        if (!granted) {
            log.warn("$TAG 合规撤回，已停止投递")
        } else {
            log.debug("$TAG 合规同意，恢复投递")
        }
    }

    /**
     * 关停：
     *  1. 锁内关闭所有打开的页面，并把 tracker/vendor 置为 null；
     *  2. 锁外调用厂商 `shutdown()` + `onTerminate()`，异常只记日志。
     * 不清已投递计数（诊断累计保留）。
     */
    public fun shutdown() {
        // After this block, new deliver calls find no vendor and count their events as dropped.
        val (t, v) = PlatformLock.withLock {
            val curTracker = tracker
            val curVendor = vendor
            // Open pages are closed before the tracker and vendor references are cleared and
            // before tracker.shutdown runs.
            pageStack.closeAll()
            tracker = null
            vendor = null
            curTracker to curVendor
        }
        // 在锁外关停厂商 SDK。
        try { t?.shutdown() } catch (th: Throwable) { log.error("$TAG tracker.shutdown 失败", th) }
        // Separate try blocks mean a throwing tracker.shutdown still lets onTerminate run.
        try { v?.onTerminate() } catch (th: Throwable) { log.error("$TAG vendor.onTerminate 失败", th) }
        log.debug("$TAG shutdown")
    }

    // ------------------------------------------------------------
    // 事件入口（发送前经过 过滤 → 参数裁剪 → 参数翻译）
    // ------------------------------------------------------------

    /** 记录事件（不带参数）。 */
    public fun event(key: TrackEventKey) {
        deliver(key)
    }

    /**
     * 记录事件（最常用、最简洁）。参数用 `"key" to "value"` 传：
     * `EventTracking.event(Key, "a" to "1", "b" to "2")`。
     * 数值 Int/Boolean 用 `"k" to value.toString()` 自转。
     */
    @Suppress("unused")
    public fun event(key: TrackEventKey, vararg params: Pair<String, String>) {
        // The pairs go through key.with and then follow the same deliver path as the plain
        // overload.
        deliver(key.with(*params))
    }

    /** 批量记录（逐条投递）。 */
    public fun event(vararg keys: TrackEventKey) {
        // Each key runs the full deliver path on its own, including the enabled check and
        // counting; an empty call does nothing.
        for (key in keys) deliver(key)
    }

    /**
     * 手动页面 start。open 页栈由 [PageStack] 维护，在锁内操作；
     * 厂商不支持手动页面起止时页面回调为 no-op。
     */
    public fun beginPage(pageName: String): PageHandle {
        // begin runs under the lock so concurrent begin and close calls see one consistent stack.
        return PlatformLock.withLock { pageStack.begin(pageName) }
    }

    /**
     * 页面追踪：进入 block 前 beginPage，离开 block 时自动结束，
     * 异常/提前 return 也保证 end（try/finally）。
     *
     * 用法：`EventTracking.trackPage("page_name") { ... }`
     */
    public inline fun <T> trackPage(pageName: String, block: () -> T): T {
        // beginPage runs before try, so if it throws there is no handle and end is not called.
        val handle = beginPage(pageName)
        try {
            return block()
        } finally {
            // Runs on normal return, on exceptions and on non-local returns out of the inline
            // block.
            handle.end()
        }
    }

    // ------------------------------------------------------------
    // 诊断
    // ------------------------------------------------------------

    public fun diagnostics(): TrackingDiagnostics {
        // Every field is read under one lock, so the counts form one consistent snapshot. After
        // shutdown vendorName is null and pageCapabilitySupported is false.
        return PlatformLock.withLock {
            TrackingDiagnostics(
                vendorName = vendor?.name ?: tracker?.meta?.name,
                pageCapabilitySupported = vendor?.pageCapability() == PageCapability.MANUAL_START_END,
                initialized = tracker != null,
                enabled = enabled,
                deliveredCount = counters.delivered,
                droppedCount = counters.dropped,
                retryCount = counters.retry,
                errorCount = counters.errors,
                unboundKeyCount = counters.unboundKeys,
                paramWarnCount = counters.paramWarns,
                invalidEventCount = counters.invalidEvents,
                openPageCount = pageStack.openCount,
                pageAnomalyCount = pageStack.anomalies,
                lastError = counters.lastError,
            )
        }
    }

    /** 本地回报的未绑定语义键清单（去重，最多 [MAX_UNBOUND_REPORTED] 个）。 */
    public fun unboundKeyList(): List<String> = PlatformLock.withLock { unboundKeys.toList() }

    // ------------------------------------------------------------
    // 内部识别（供调试面板只读调用，不暴露内部可变状态）
    // ------------------------------------------------------------

    /** 事件识别结果：厂商侧事件名 + 发送前合并后的参数（供调试面板展示 / 比对实发）。 */
    public data class ResolvedEvent(val eventName: String, val params: Map<String, String>)

    /**
     * 识别某个语义键：查绑定表得厂商事件名 + 发送前合并后的参数。
     * 只读、不投递、不累计计数。不受 [enabled] 影响；未注入厂商、未绑定或事件名不合法时返回 null。
     */
    public fun resolveForInspection(key: TrackEventKey): ResolvedEvent? {
        /**
         * Returns null before start and after shutdown, because vendor is null then.
         */
        val currentVendor = PlatformLock.withLock { vendor } ?: return null
        val binding = currentVendor.bindings().resolve(key) ?: return null
        val currentTracker = PlatformLock.withLock { tracker }
        /**
         * Tracker meta is preferred. Without a tracker the vendor's meta supplies reserved keys
         * and limits, whereas deliver passes only the tracker meta and so falls back to default
         * limits.
         */
        val meta = currentTracker?.meta ?: currentVendor.meta
        // recordWarnings=false：只读识别不累计参数告警/非法事件计数。
        val synthesized = synthesize(key, binding, meta, recordWarnings = false) ?: return null
        /**
         * The returned name is the binding's vendorEventName as is; only the parameter names are
         * translated.
         */
        return ResolvedEvent(binding.vendorEventName, synthesized.params)
    }

    // ------------------------------------------------------------
    // 内部：解析→参数合并→清洗→事件名校验→翻译→投递（resolve/deliver 共用 synthesize）
    // ------------------------------------------------------------

    private fun deliver(key: TrackEventKey) {
        // 门面级合规开关：关闭时直接丢弃，不缓冲。
        if (!enabled) {
            // Disabled drops are only logged, and only in debug mode.
            if (debug) log.debug("$TAG 埋点已禁用，丢弃: ${key.key}")
            return
        }

        // One lock gives a matching vendor and tracker pair for the rest of this call.
        val (currentVendor, t) = PlatformLock.withLock { vendor to tracker }

        // 无活动厂商（尚未 start）：计入丢弃并记日志，不缓冲。
        if (currentVendor == null) {
            dropAndCount(key, "厂商未注入（尚未 start）")
            return
        }

        // Binding resolution runs outside the lock.
        val binding = currentVendor.bindings().resolve(key)
        if (binding == null) {
            PlatformLock.withLock {
                // The counter counts every unbound occurrence, but the set keeps distinct keys
                // capped at 32. The same unbound key sent 5 times gives unboundKeyCount 5 and one
                // list entry. Once 32 keys are listed, new keys are counted but not listed.
                counters.unboundKeys++
                if (unboundKeys.size < MAX_UNBOUND_REPORTED) unboundKeys.add(key.key)
                counters.lastError = "语义键未绑定厂商事件名: ${key.key}"
            }
            // Unbound events raise unboundKeyCount, not droppedCount.
            log.warn("$TAG 语义键未绑定厂商事件名，已丢弃: ${key.key}（请补全绑定表）")
            return
        }

        // Synthesis runs even without a tracker, so parameter warnings and invalid names are
        // counted before the event is dropped.
        val synthesized = synthesize(key, binding, t?.meta)
        // A null result means the event name failed validation, which synthesize has already
        // counted, so nothing is added here.
        if (synthesized != null) {
            if (debug) {
                log.debug(
                    "$TAG event key=${key.key} → ${binding.vendorEventName} " +
                            "params=${synthesized.params}",
                )
            }
            // Checked after the debug log, so the log shows the parameters an absent tracker would
            // have received.
            if (t == null) {
                dropAndCount(key, "厂商通道不可用")
                return
            }
            dispatch(t, binding.vendorEventName, synthesized.params)
        }
    }

    /**
     * 参数合成流水线：固定参数(先) → catalog 参数 → 业务侧参数（跳过厂商保留键） →
     * 按 meta 限额清洗 → 事件名校验 → 翻译。返回 null = 事件不上报。
     */
    private fun synthesize(
        key: TrackEventKey,
        binding: EventBinding,
        meta: TrackingVendorMeta?,
        recordWarnings: Boolean = true,
    ): Synthesized? {
        // With fixed {a=1}, catalog {a=2,b=3}, business {b=4,r=5} and reserved {r}, the merge
        // yields {a=2,b=4}. An overwritten key keeps its first insertion position.
        val reservedParamKeys = meta?.reservedParamKeys ?: emptySet()
        val merged = LinkedHashMap<String, String>(binding.fixedParams.size + 8)
        merged.putAll(binding.fixedParams)   // 1. 固定参数（先置底，后续同名参数可覆盖）
        merged.putAll(key.catalogParams)     // 2. 打点目录参数
        // 3. 并入业务侧参数。若命中厂商保留键，丢弃该项并告警。
        val hasReserved = key.businessParams.keys.any { it in reservedParamKeys }
        for ((paramKey, value) in key.businessParams) {
            if (paramKey in reservedParamKeys) continue
            merged[paramKey] = value
        }

        // Reserved-key hits and sanitizer warnings each add one, so a single event can raise
        // paramWarnCount by 2.
        if (hasReserved && recordWarnings) {
            PlatformLock.withLock { counters.paramWarns++ }
            log.warn(
                "$TAG 业务侧参数命中厂商保留键，已忽略" +
                        "（key=${key.key}，保留键=$reservedParamKeys，业务参数=${key.businessParams.keys}）",
            )
        }

        // 4. 按限额清洗参数（meta 无 limits 用 DEFAULT）
        val limits = meta?.limits ?: TrackingLimits.DEFAULT
        // Sanitizing runs before translation, so the limits apply to the merged names, not the
        // vendor-side names.
        val cleaned = EventSanitizer.sanitize(merged, limits)
        if (cleaned.hasWarnings && recordWarnings) {
            PlatformLock.withLock { counters.paramWarns++ }
            if (debug) cleaned.warnings.forEach { log.warn("$TAG ${key.key}: $it") }
        }

        // 5. 事件名校验：不合法则不上报（记入非法事件计数）。
        val nameProblem = EventSanitizer.validateEventName(binding.vendorEventName, limits)
        // An invalid name stops the event after its parameters were already cleaned. The warning
        // is still logged during inspection even though nothing is counted.
        if (nameProblem != null) {
            if (recordWarnings) {
                PlatformLock.withLock {
                    counters.invalidEvents++
                    counters.lastError = nameProblem
                }
            }
            log.warn("$TAG $nameProblem（key=${key.key}）")
            return null
        }

        // 6. 参数名翻译
        return Synthesized(binding.translateParams(cleaned.params))
    }

    /**
     * Wrapped so null can mean the event is not sent.
     */
    private data class Synthesized(val params: Map<String, String>)

    /**
     * Used only for a missing vendor or a missing tracker channel.
     */
    private fun dropAndCount(key: TrackEventKey, reason: String) {
        PlatformLock.withLock {
            counters.dropped += 1
            counters.lastError = "$reason: ${key.key}"
        }
        log.error("$TAG 事件无法上报，已丢弃（$reason）: ${key.key}")
    }

    /**
     * 投递 + 重试：
     *   1) 首次 `onEvent`：DELIVERED 计成功，DROPPED 计丢弃，就此结束；
     *   2) RETRY_LATER ⇒ retry 计数加一，立即再调用一次 `onEvent`；
     *   3) 重试结果 DELIVERED 计成功，否则计丢弃并告警。
     * `onEvent` 抛异常时记入错误计数并记日志，不再继续。
     */
    private fun dispatch(t: EventTracker, eventName: String, params: Map<String, String>) {
        // An exception raises errorCount, not droppedCount, and no retry follows.
        val first = try {
            t.onEvent(eventName, params)
        } catch (th: Throwable) {
            PlatformLock.withLock { counters.recordError("onEvent 抛异常: ${th.message}") }
            log.error("$TAG 厂商 onEvent 抛异常，已捕获 event=$eventName", th)
            return
        }
        // DELIVERED and DROPPED are final after the first call.
        if (first != DeliveryResult.RETRY_LATER) {
            PlatformLock.withLock {
                when (first) {
                    DeliveryResult.DELIVERED -> counters.delivered += 1
                    DeliveryResult.DROPPED -> {
                        counters.dropped += 1
                        counters.lastError = "厂商丢弃事件: $eventName"
                    }
                    DeliveryResult.RETRY_LATER -> Unit
                }
            }
            return
        }

        // 仅 RETRY_LATER 才重试一次。
        PlatformLock.withLock { counters.retry += 1 }

        // Runs immediately with the same name and params, with no delay.
        val retryResult = try {
            t.onEvent(eventName, params)
        } catch (th: Throwable) {
            PlatformLock.withLock { counters.recordError("重试 onEvent 抛异常: ${th.message}") }
            log.error("$TAG 重试仍抛异常 event=$eventName", th)
            return
        }

        // A second RETRY_LATER is treated like DROPPED.
        PlatformLock.withLock {
            when (retryResult) {
                DeliveryResult.DELIVERED -> counters.delivered += 1
                else -> {
                    // DROPPED / RETRY_LATER：重试后仍未成功，计丢弃。
                    counters.dropped += 1
                    counters.lastError = "重试后仍未成功: $eventName ($retryResult)"
                }
            }
        }
        if (retryResult != DeliveryResult.DELIVERED) {
            log.warn("$TAG 重试后仍未成功，放弃 event=$eventName result=$retryResult")
        }
    }

    /**
     * The sink is NoOp when there is no tracker or when the vendor does not report
     * MANUAL_START_END.
     */
    private fun pageSinkFor(t: EventTracker?, v: TrackingVendor?): PageStack.PageSink {
        if (t == null) return PageStack.PageSink.NoOp
        if (v != null && v.pageCapability() != PageCapability.MANUAL_START_END) {
            // 不支持手动页面起止的厂商：页面回调 no-op。
            return PageStack.PageSink.NoOp
        }
        // sink 回调抛错在 sink 内捕获、记日志，不向外抛。
        return object : PageStack.PageSink {
            /**
             * Page callback failures are only logged and do not touch errorCount or lastError.
             */
            override fun start(pageName: String) {
                try {
                    t.onPageStart(pageName)
                } catch (th: Throwable) {
                    log.error("$TAG onPageStart 抛异常 page=$pageName", th)
                }
            }

            override fun end(pageName: String) {
                try {
                    t.onPageEnd(pageName)
                } catch (th: Throwable) {
                    log.error("$TAG onPageEnd 抛异常 page=$pageName", th)
                }
            }
        }
    }

    /** 仅供测试：复位内部状态（不调用厂商回调）。 */
    public fun resetForTesting() {
        // 锁内一次性复位生命周期引用 / 页面栈 / 计数 / 已报键。
        PlatformLock.withLock {
            // Vendor and tracker callbacks are not invoked; each counter field is zeroed
            // explicitly, along with lastError.
            tracker = null
            vendor = null
            pageStack = PageStack(PageStack.PageSink.NoOp)
            unboundKeys.clear()
            counters.delivered = 0
            counters.dropped = 0
            counters.retry = 0
            counters.errors = 0
            counters.unboundKeys = 0
            counters.paramWarns = 0
            counters.invalidEvents = 0
            counters.lastError = null
        }
        // The flags are reset outside the lock, like every other write to them.
        enabled = true
        debug = false
        logger = null
    }
}
