/*
 * Obtains the agent token, the agent's business id and name, and the conversation id that chat
 * requests need. ensureSessionReady chains the steps: reuse or fetch the token through
 * AgentTokenStore, then load business info, then create the conversation. Business info loading
 * and session creation each keep a CompletableDeferred while a load runs, so a second caller
 * awaits that result instead of starting another. A changed token clears conversationId, so the
 * next session check creates a new conversation.
 */
package com.daltalix.kmp.ai.viewmodel.internal

import com.daltalix.kmp.ai.bean.AgentType
import com.daltalix.kmp.ai.bean.httprequest.MdtListBean
import com.daltalix.kmp.ai.repository.AgentTokenSnapshot
import com.daltalix.kmp.ai.repository.AgentTokenStore
import com.daltalix.kmp.ai.repository.AiRepository
import com.daltalix.kmp.ai.usecase.GetAgentTokenUseCase
import com.daltalix.kmp.ai.usecase.InitAgentSessionUseCase
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import com.daltalix.kmp.overseas.utils.toast.toast
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/** 服务响应异常时的通用提示文案。 */
internal const val SERVICE_ERROR_TIPS = "当前服务响应异常，请稍后再试。"

/**
 * Agent token、业务信息、会话 ID 的获取、校验和加载控制。
 * 统一管理并发，防止重复拉取业务信息和重复创建会话。
 *
 * @param onTokenReady token 获取成功后回调
 * @param onAgentInfoLoaded 智能体信息（含 businessId/businessName）拿到后回调
 * @param onSessionCreated 会话创建成功时回调
 */
class TokenSessionManager(
    private val scope: CoroutineScope,
    private val repository: AiRepository,
    private val agentType: AgentType?,
    private val getAgentTokenUseCase: GetAgentTokenUseCase,
    private val initAgentSessionUseCase: InitAgentSessionUseCase,
    private val onTokenReady: () -> Unit,
    private val onAgentInfoLoaded: (MdtListBean) -> Unit,
    private val onSessionCreated: (Boolean) -> Unit,
) {
    /** 智能体的 Token */
    var token: String? = null
    /** 会话 ID */
    var conversationId: String? = null

    var businessId: String? = null
    var businessName: String? = null
    /**
     * Guards fetchOnEnter only. Other paths call ensureTokenFetched directly.
     */
    private var isTokenGetting = false
    /** 防重复会话创建的锁 */
    private var sessionInitDeferred: CompletableDeferred<Boolean>? = null
    /** 防重复拉取业务信息的锁 */
    private var businessInfoDeferred: CompletableDeferred<Boolean>? = null

    /**
     * 进入页面时触发：获取 Token，获取成功后触发 [onTokenReady]。
     */
    fun fetchOnEnter() {
        if (isTokenGetting) return
        isTokenGetting = true
        // The token fetch runs on the main dispatcher, and isTokenGetting is cleared once it ends,
        // whatever the result.
        scope.launch(Dispatchers.Main) {
            ensureTokenFetched()
            isTokenGetting = false
            // onTokenReady fires only when a non-empty token was obtained.
            if (token.isNullOrEmpty()) return@launch
            // Token 获取成功 → 触发首次加载
            onTokenReady()
        }
    }

    /**
     * 获取/校验 Agent Token。全局 token 可用则直接复用，否则重置 conversationId 并重新拉取。
     */
    suspend fun ensureTokenFetched(forceRefresh: Boolean = false): Boolean {
        // 只有调用方显式要求重拉才强制失效 token
        if (forceRefresh) AgentTokenStore.invalidate()
        // A stored token that is not usable for the current user id is discarded before reuse is
        // tried.
        val currentUserId = HostProfileBridge.getUserInfo()?.id
        // 清理对当前用户不可用的残留 token
        if (AgentTokenStore.current != null && !AgentTokenStore.isUsableFor(currentUserId)) {
            AgentTokenStore.invalidate()
        }
        // A cached token is adopted and reported as success without any network call.
        AgentTokenStore.current?.let {
            adoptToken(it.value)
            return true
        }
        // 当前 token 已失效或 conversationId 仍残留 → 重置会话
        if (!token.isNullOrEmpty() || !conversationId.isNullOrEmpty()) {
            // The stale conversation is dropped before fetching, so it is never paired with a
            // different token.
            conversationId = null
        }

        // 未命中时经 AgentTokenStore 统一拉取
        val snapshot = AgentTokenStore.getOrFetch { fetchTokenSnapshot() }
        adoptToken(snapshot?.value)
        // Success means a non-empty token value. A null snapshot or an empty value both return
        // false.
        return !snapshot?.value.isNullOrEmpty()
    }

    /**
     * 内部实际拉取：由 [AgentTokenStore.getOrFetch] 调用。
     * 成功后为快照附上当前登录用户 id。
     */
    private suspend fun fetchTokenSnapshot(): AgentTokenSnapshot? {
        var result: AgentTokenSnapshot? = null
        var error: String? = null
        // Every emission is collected. The last Success sets result and the last Error sets the
        // message. Cache emissions are ignored.
        getAgentTokenUseCase.invoke()
            .collect { apiResult ->
                when (apiResult) {
                    is ApiResult.Success -> {
                        result = apiResult.data
                    }

                    is ApiResult.Error -> {
                        error = apiResult.message
                    }

                    is ApiResult.Cache -> {
                    }
                }
            }
        // With no success, the error message is shown, or a default text when the error had none.
        if (result == null) {
            toast(error ?: "获取token失败")
            return null
        }
        // 为快照附加当前登录用户 id，供 isUsableFor 判断是否可用
        return result?.copy(userId = HostProfileBridge.getUserInfo()?.id)
    }

    /** 采用新的 token；新旧 token 均非空且不同时重置会话 ID */
    private fun adoptToken(newToken: String?) {
        // The same token, including null to null, leaves the conversation untouched.
        if (newToken == token) return
        // The conversation is dropped only when a non-empty token is replaced by a different
        // non-empty one. Going from null to "abc" keeps conversationId.
        if (!token.isNullOrEmpty() && !newToken.isNullOrEmpty()) {
            conversationId = null
        }
        token = newToken
    }

    /** 确保会话已创建 */
    suspend fun ensureSessionReady(): Boolean {
        // An existing conversation id is trusted as is, and no session call is made.
        if (!ensureTokenFetched()) return false
        if (!conversationId.isNullOrEmpty()) return true
        return ensureSessionCreated()
    }

    /**
     * 拉取智能体 businessId/businessName；未指定智能体或已存在时直接返回 true，失败返回 false。
     */
    suspend fun ensureAgentBusinessInfoReady(showTips: Boolean = false): Boolean {
        // Without an agent type, business info is not required. Once both fields are non-blank,
        // they are never fetched again.
        val currentAgent = agentType ?: return true
        if (!businessId.isNullOrBlank() && !businessName.isNullOrBlank()) return true

        // A load already running is awaited, so concurrent callers share its result.
        businessInfoDeferred?.let { return it.await() }
        val pendingDeferred = CompletableDeferred<Boolean>()
        businessInfoDeferred = pendingDeferred

        return try {
            // Only the first emission of the agent info request is used.
            val info = repository.getAgentInfo(currentAgent).firstOrNull()
            val data = if (info?.success == true) info.data else null
            val failureMsg = if (info?.success == false) info.msg else null
            if (data != null) {
                // Values already set are kept, and only blank fields are filled from the response.
                if (businessId.isNullOrBlank()) businessId = data.id
                if (businessName.isNullOrBlank()) businessName = data.name
                try {
                    // An exception thrown by the callback is logged and does not fail the load.
                    // Cancellation is rethrown.
                    onAgentInfoLoaded(data)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    com.daltalix.kmp.overseas.utils.Logger.e(
                        "BaseAgentViewModel",
                        "onAgentInfoLoaded 异常: ${e.message}"
                    )
                }
            }
            // Success depends on both fields being present afterwards, not on the response flag
            // alone.
            val validated = !businessId.isNullOrBlank() && !businessName.isNullOrBlank()
            if (!validated) {
                com.daltalix.kmp.overseas.utils.Logger.e(
                    "BaseAgentViewModel",
                    "获取智能体信息失败（agent=${currentAgent.name}, type=${currentAgent.type}, msg=$failureMsg），businessId/businessName 仍缺失",
                )
                if (showTips) toast("当前服务响应异常，请稍后再试。")
            }
            pendingDeferred.complete(validated)
            validated
        } catch (e: CancellationException) {
            // Waiting callers are completed with false before the cancellation continues.
            if (!pendingDeferred.isCompleted) pendingDeferred.complete(false)
            throw e
        } catch (e: Exception) {
            com.daltalix.kmp.overseas.utils.Logger.e(
                "BaseAgentViewModel",
                "获取智能体信息异常: ${e.message}"
            )
            if (!pendingDeferred.isCompleted) pendingDeferred.complete(false)
            if (showTips) toast("当前服务响应异常，请稍后再试。")
            false
        } finally {
            // The shared deferred is cleared on every exit, so a later call after a failure starts
            // a new attempt.
            businessInfoDeferred = null
        }
    }

    /** 创建新会话或获取旧会话（内部锁，防重复），返回是否创建成功 */
    suspend fun ensureSessionCreated(): Boolean {
        // 会话创建依赖智能体业务信息；拉取失败则不创建会话
        if (!ensureAgentBusinessInfoReady(showTips = true)) return false
        // Business info is checked first, so its failure toast appears even when there is no
        // token.
        if (token.isNullOrEmpty()) return false
        // 防重复创建：若已有会话创建在跑，直接等它结果
        sessionInitDeferred?.let { return it.await() }
        // The deferred is installed before the first suspension, so a caller arriving during the
        // request finds it and waits.
        val pendingDeferred = CompletableDeferred<Boolean>()
        sessionInitDeferred = pendingDeferred
        return try {
            // The use case may ask for a forced refresh through tokenProvider. That fetches a new
            // token, and may clear conversationId, before returning the current token.
            initAgentSessionUseCase.invoke(
                tokenProvider = { forceRefresh ->
                    ensureTokenFetched(forceRefresh)
                    token.orEmpty()
                },
                businessId = businessId,
                businessName = businessName,
            ).collect { apiResult ->
                when (apiResult) {
                    is ApiResult.Success -> {
                        // The first value of the result becomes the conversation id, and the
                        // second is passed to onSessionCreated.
                        conversationId = apiResult.data.first
                        onSessionCreated(apiResult.data.second)
                        if (!pendingDeferred.isCompleted) pendingDeferred.complete(true)
                    }

                    is ApiResult.Error -> {
                        if (!pendingDeferred.isCompleted) pendingDeferred.complete(false)
                        apiResult.message?.let { toast(it) }
                    }

                    is ApiResult.Cache -> {
                    }
                }
            }
            // A flow that ends without Success or Error counts as a failure.
            if (!pendingDeferred.isCompleted) pendingDeferred.complete(false)
            // Only the first outcome counts. For example, Error then Success returns false, even
            // though conversationId was set by the Success.
            pendingDeferred.await()
        } catch (e: CancellationException) {
            if (!pendingDeferred.isCompleted) pendingDeferred.complete(false)
            throw e
        } catch (e: Exception) {
            com.daltalix.kmp.overseas.utils.Logger.e(
                "BaseAgentViewModel",
                "ensureSessionCreated 异常: ${e.message}"
            )
            if (!pendingDeferred.isCompleted) pendingDeferred.complete(false)
            false
        } finally {
            // The lock is cleared on every exit, so the next call may try again.
            sessionInitDeferred = null
        }
    }
}
