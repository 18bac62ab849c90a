/*
 * Polls a repository for an ovulation AI trend card and publishes progress through a StateFlow
 * that moves from Generating to either Success or Failure. request either launches pollLoop in the
 * caller's scope or, if a loop is already active, refills the attempt counter and wakes the loop's
 * wait. Each attempt fetches once, and isFresh accepts the card only if it is newer than the
 * generateTime of the last accepted card. request and pollLoop share the mutable fields
 * remainingCount, pollJob and lastGenerateTime.
 */
package com.daltalix.kmp.mod.ovulation.usecase

import com.daltalix.kmp.mod.ovulation.model.OvulationAiTrendBean
import com.daltalix.kmp.mod.ovulation.repository.OvulationAiTrendRepository
import com.daltalix.kmp.overseas.utils.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.datetime.LocalDateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

// 排卵AI趋势轮询 UseCase
// 调用 request 后，UseCase 异步轮询最新卡片
class OvulationAiTrendUseCase(
    // 最大轮询次数
    private val maxPollCount: Int = 5,
    // 每次轮询之间的间隔（毫秒）
    private val pollIntervalMillis: Long = 3000L
) : KoinComponent {

    /**
     * Resolved from Koin when the use case is constructed, so a repository binding must exist by
     * then.
     */
    private val repository: OvulationAiTrendRepository = get()

    // 当前 AI 趋势状态
    private val _state = MutableStateFlow<OvulationAiTrendState>(OvulationAiTrendState.Idle)
    val state: StateFlow<OvulationAiTrendState> = _state.asStateFlow()

    // 当前进行中的轮询 Job
    private var pollJob: Job? = null

    // 当前轮询的剩余请求次数
    private var remainingCount = 0

    // 上一张成功卡的 generateTime（新鲜度对比基线）
    private var lastGenerateTime: LocalDateTime? = null

    // 轮询期间再次触发时的信号，用于唤醒等待提前进入下一次请求
    private val resetSignal = Channel<Unit>(Channel.CONFLATED)

    /**
     * 触发一次 AI 趋势轮询
     * - 若当前没有轮询在执行，启动一次完整轮询（最多 maxPollCount 次）
     * - 若已有轮询在执行，重新设置剩余请求次数为 maxPollCount，并唤醒等待立即重试
     */
    fun request(scope: CoroutineScope) {
        // 无论当前是否有轮询在跑，都重新设置剩余请求次数
        remainingCount = maxPollCount

        // A live job means a loop is already consuming remainingCount, so refilling it above is
        // enough to extend that loop without starting a second one.
        val running = pollJob
        if (running != null && running.isActive) {
            // 已有轮询在执行，唤醒等待立即重试
            Logger.d(TAG, "轮询中再次触发：剩余轮询次数重置为 $maxPollCount 次")
            // The channel is CONFLATED, so trySend never suspends and repeated triggers collapse
            // into at most one pending wake-up.
            resetSignal.trySend(Unit)
            return
        }

        Logger.d(TAG, "开始AI趋势轮询（最多 $maxPollCount 次，间隔 ${pollIntervalMillis}ms，基线=$lastGenerateTime）")
        // The loop runs in the caller's scope, so cancelling that scope ends polling.
        pollJob = scope.launch {
            pollLoop()
        }
    }

    /**
     * 轮询主循环
     */
    private suspend fun pollLoop() {
        try {
            // 启动时清空可能残留的重置信号
            resetSignal.tryReceive()

            // The attempt number is derived from the remaining count, so it restarts after a
            // refill. With maxPollCount 5 and remainingCount 2, a refill sets it to 5, and the
            // next decrement gives attempt 5 - 4 = 1.
            while (remainingCount > 0) {
                // 消耗一次请求次数
                remainingCount--
                val attempt = maxPollCount - remainingCount
                _state.value = OvulationAiTrendState.Generating
                Logger.d(TAG, "第 $attempt/$maxPollCount 次请求（剩余 $remainingCount 次）")

                val bean = try {
                    val response = repository.getAiTrend().first()
                    // A null response or a code other than "200" becomes null, which still uses up
                    // one attempt.
                    if (response != null && response.code == "200") response.data else null
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that the general Exception branch below does not
                    // swallow it and keep looping.
                    throw e
                } catch (e: Exception) {
                    Logger.d(TAG, "第 $attempt 次请求异常：${e.message}")
                    null
                }

                Logger.d(TAG, "第 $attempt 次响应：status=${bean?.status}，generateTime=${bean?.generateTime}")

                if (bean != null && isFresh(bean)) {
                    // 采纳新内容
                    toLocalDateTimeOrNull(bean.generateTime)?.let { lastGenerateTime = it }
                    Logger.d(TAG, "采纳新内容：generateTime=${bean.generateTime}（第 $attempt 次请求）")
                    _state.value = OvulationAiTrendState.Success(bean)
                    remainingCount = 0
                    return
                }

                // 未拿到新内容，且还有剩余次数，等待间隔后重试
                if (remainingCount > 0) {
                    // The wait ends after pollIntervalMillis or as soon as request sends a signal,
                    // whichever comes first. The null returned on timeout is ignored.
                    withTimeoutOrNull(pollIntervalMillis) {
                        resetSignal.receive()
                    }
                }
            }

            // 轮询完成仍未拿到新内容
            Logger.w(TAG, "轮询结束：$maxPollCount 次请求均未拿到新内容，保持原内容不变")
            // Reached only when every attempt is used up without a fresh card, and
            // lastGenerateTime is left as it was.
            _state.value = OvulationAiTrendState.Failure("排卵AI趋势生成失败：已达到最大轮询次数（$maxPollCount 次）")
        } finally {
            // Clearing the field lets the next request launch a new loop.
            pollJob = null
        }
    }

    /**
     * 判断本次响应是否为新鲜卡片
     * - status 必须为 SUCCESS
     * - generateTime 缺失或格式异常时记录日志并按 SUCCESS 跳过新鲜度校验直接采纳
     * - generateTime 严格大于上一张成功卡的 generateTime 才算新鲜
     */
    private fun isFresh(bean: OvulationAiTrendBean): Boolean {
        // A response whose status is not SUCCESS is rejected before any time comparison.
        if (OvulationAiTrendStatus.from(bean.status) != OvulationAiTrendStatus.SUCCESS) return false

        val resp = toLocalDateTimeOrNull(bean.generateTime)
        if (resp == null) {
            Logger.w(TAG, "generateTime 缺失或格式异常（${bean.generateTime}），跳过新鲜度校验直接采纳")
            return true
        }

        val base = lastGenerateTime
        if (base == null) {
            // 基线为空：直接采纳
            return true
        }

        // The comparison is strict, so a card with the same generateTime as the baseline counts as
        // old.
        return if (resp > base) {
            true
        } else {
            Logger.d(TAG, "仍为旧卡片（generateTime=$resp <= 基线=$base），继续轮询")
            false
        }
    }

    /**
     * 把 generateTime 字符串归一化为 LocalDateTime 并解析
     * 把空格替换为 T 后调用 LocalDateTime.parse()；失败返回 null
     */
    private fun toLocalDateTimeOrNull(raw: String?): LocalDateTime? {
        if (raw == null) return null
        // A date and time separated by a space is rewritten into the ISO form with a T separator.
        val normalized = raw.trim().replace(' ', 'T')
        // A parse failure yields null instead of throwing.
        return runCatching { LocalDateTime.parse(normalized) }.getOrNull()
    }

    private companion object {
        const val TAG = "OvulationAiTrend"
    }
}
