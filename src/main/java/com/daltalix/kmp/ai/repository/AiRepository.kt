/*
 * Turns AiAgentService calls into results the UI layer can consume. safeAiApiCall runs a request
 * on Dispatchers.IO and folds the reply, or any exception other than cancellation, into a
 * BusinessResult; requestAiApi then routes that result to success or error callbacks. AiRepository
 * wraps each endpoint in a Flow through aiRequestFlow for the AI host or hostRequestFlow for the
 * host API, mapping the payload into BaseFlowResult or BaseAIResponse. Subclasses must set the URL
 * properties before createSession, sendQuestion or suggestedQuestions can reach the network.
 * getCourseDetailList is the one suspend member and fans out concurrent requests.
 */
package com.daltalix.kmp.ai.repository

import com.daltalix.kmp.ai.bean.httprequest.BaseAIResponse
import com.daltalix.kmp.overseas.net.bean.BusinessResult
import com.daltalix.kmp.overseas.net.exception.ExceptionHandler
import com.daltalix.kmp.overseas.utils.Logger
import com.dorvavo.core.resources.Res
import com.dorvavo.core.resources.core_request_api_error

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.jetbrains.compose.resources.getString
import com.daltalix.kmp.ai.bean.AgentType
import com.daltalix.kmp.ai.bean.AiChatBizType
import com.daltalix.kmp.ai.bean.httprequest.AiChatRequest
import com.daltalix.kmp.ai.bean.httprequest.AiUpdateSessionRequestBean
import com.daltalix.kmp.ai.bean.httprequest.AskAnswerResult
import com.daltalix.kmp.ai.bean.httprequest.ChatMessageLikedRequestBean
import com.daltalix.kmp.ai.bean.httprequest.GetTokenResult
import com.daltalix.kmp.ai.bean.httprequest.HistorySessionDetailResult
import com.daltalix.kmp.ai.bean.httprequest.HistorySessionListBean
import com.daltalix.kmp.ai.bean.httprequest.MdtListBean
import com.daltalix.kmp.ai.bean.httprequest.OnGetTopicCourseDetailBean
import com.daltalix.kmp.ai.bean.httprequest.OnReportInterpretResultBean
import com.daltalix.kmp.ai.bean.httprequest.ReportInterpretRequestBean
import com.daltalix.kmp.ai.bean.httprequest.SuggestedQuestionsRequest
import com.daltalix.kmp.overseas.net.BaseRepository
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

/**
 * AI接口请求方法
 */
suspend fun <T> requestAiApi(
    request: suspend () -> BaseAIResponse<T>,
    onSuccess: suspend (T) -> Unit,
    onError: suspend (code: String, message: String, data: T?) -> Unit,
) {
    // On success only the payload reaches onSuccess; a business error passes its code, its message
    // and any payload the server sent along with the error.
    when (val result = safeAiApiCall(request)) {
        is BusinessResult.Success -> onSuccess(result.data)
        is BusinessResult.BusinessError -> onError(result.code, result.message, result.data)
    }
}

/**
 * Returns a BusinessResult instead of throwing for every failure except coroutine cancellation, so
 * callers handle server errors and transport errors in one place.
 */
suspend fun <T> safeAiApiCall(
    request: suspend () -> BaseAIResponse<T>,
): BusinessResult<T> = withContext(Dispatchers.IO) {
    try {
        val response = request()
        Logger.d(">>>>", "请求成功")
        // Only the exact string "200" counts as success. Any other code, or null, becomes a
        // BusinessError, and a null code or message is turned into an empty string.
        if (response.code=="200") {
            BusinessResult.Success(response.result as T)
        } else {
            BusinessResult.BusinessError(response.code ?: "", response.message ?: "", response.result)
        }
    } catch (e: CancellationException) {
        // Rethrowing keeps a cancelled caller's coroutine cancelled; without this, the Exception
        // branch below would report the cancellation as a request error.
        throw e
    } catch (e: Exception) {
        Logger.d(">>>>", "请求异常：${e.message}")
        // Other exceptions go to ExceptionHandler.handleToasterException, whose error code and
        // message become the BusinessError. When that message is null, the localized
        // core_request_api_error string is used instead.
        val exceptionHandler = ExceptionHandler.handleToasterException(e)
        BusinessResult.BusinessError(
            exceptionHandler.errorCode.toString() ?: "-400",
            exceptionHandler.message ?: getString(Res.string.core_request_api_error),
            null,
        )
    }
}

/**
 * Subclasses configure the chat backend by overriding chatProtocol and the three URLs. With the
 * empty defaults, createSession, sendQuestion and suggestedQuestions return without making any
 * request.
 */
open class AiRepository(val aiAgentService: AiAgentService) :
    BaseRepository() {
    open val chatProtocol: ChatProtocol = ChatProtocol.V1
    open val createSessionUrl: String = ""
    open val sendQuestionUrl: String = ""
    open val suggestedQuestionsUrl: String = ""

    /**
     * Success requires a non-empty tokenValue: a "200" reply with a null or empty token still
     * yields a failed BaseFlowResult, with the payload attached.
     */
    fun getTokenWithMeta(): Flow<BaseFlowResult<GetTokenResult>> {
        return aiRequestFlow(
            {
                aiAgentService.getAccessToken()
            },
            { result ->
                BaseFlowResult(!result?.tokenValue.isNullOrEmpty(), data = result)
            },
            { _, msg, _ ->
                BaseFlowResult(false, msg = msg)
            }
        )
    }

    fun createSession(
        token: String, businessId: String?, businessName: String?, source: String? = "1"
    ): Flow<BaseAIResponse<Pair<String, Boolean>>> {
        // An unset createSessionUrl yields a single response with code "-1" instead of a request.
        if (createSessionUrl.isEmpty()) {
            return flowOf(BaseAIResponse("-1", "未初始化createSessionUrl"))
        }
        // On success the response has code "200" and a pair holding the conversation id ("" when
        // absent) and a flag that is true only when hasHistory is exactly true. On error, the
        // server code and message are passed through.
        return aiRequestFlow(
            {
                // Null businessId, businessName or source become empty strings here. Because all
                // three are passed explicitly, the service's parameter defaults never apply.
                aiAgentService.createSession(createSessionUrl, token, businessId.orEmpty(), businessName.orEmpty(), source.orEmpty())
            },
            { result ->
                BaseAIResponse("200", result = Pair(result?.conversationId.orEmpty(), result?.hasHistory == true))
            },
            { code, msg, _ ->
                BaseAIResponse(code, msg)
            }
        )
    }

    fun getHistorySessionDetail(
        token: String, conversationId: String, messageId: String, current: Int = 1
    ): Flow<BaseFlowResult<List<HistorySessionDetailResult.HistorySessionDetailBean>>> {
        return aiRequestFlow(
            {
                // Requests one page at index current with the service's default size of 10. The
                // records are then reversed with asReversed, a reversed view of the server list,
                // so [m3, m2, m1] becomes [m1, m2, m3]; null records become an empty list.
                aiAgentService.getHistorySessionDetail(
                    token = token,
                    conversationId = conversationId,
                    messageId = messageId,
                    current = current
                )
            },
            { result ->
                BaseFlowResult(true, data = result?.records?.asReversed() ?: emptyList())
            },
            { _, msg, _ ->
                BaseFlowResult(false, msg = msg)
            }
        )
    }

    fun getHistorySessionList(token: String): Flow<BaseFlowResult<List<HistorySessionListBean.ConversationRecordBean>>> {
        return aiRequestFlow(
            {
                // Requests a single page with the service's default size of 100, so at most 100
                // conversations arrive; null records map to an empty list.
                aiAgentService.getHistorySessionList(token = token)
            },
            { bean ->
                BaseFlowResult(true, data = bean?.records ?: emptyList())
            },
            { _, msg, _ ->
                BaseFlowResult(false, msg = msg)
            }
        )
    }

    fun updateSessionName(token: String, conversationId: String, name: String): Flow<BaseFlowResult<Any>> {
        return aiRequestFlow(
            {
                aiAgentService.updateSession(token = token, request = AiUpdateSessionRequestBean(conversationId, name))
            },
            {
                // The response body is ignored, so success carries no data. The error branch keeps
                // only the message and drops the server code, as in deleteSession and
                // setChatMessageLiked.
                BaseFlowResult(true)
            },
            { _, msg, _ ->
                BaseFlowResult(false, msg = msg)
            }
        )
    }

    fun deleteSession(token: String, conversationId: String): Flow<BaseFlowResult<Any>> {
        return aiRequestFlow(
            {
                aiAgentService.deleteSession(token = token, conversationId = conversationId)
            },
            {
                BaseFlowResult(true)
            },
            { _, msg, _ ->
                BaseFlowResult(false, msg = msg)
            }
        )
    }

    fun setChatMessageLiked(token: String, messageId: String, liked: Boolean?): Flow<BaseFlowResult<Any>> {
        return aiRequestFlow(
            {
                // liked may be null and is passed unchanged into the request body.
                aiAgentService.setChatMessageLiked(token, bean = ChatMessageLikedRequestBean(messageId, liked))
            },
            {
                BaseFlowResult(true)
            },
            { _, msg, _ ->
                BaseFlowResult(false, msg = msg)
            }
        )
    }

    fun sendQuestion(
        token: String,
        conversationId: String,
        question: String,
        bizType: AiChatBizType = AiChatBizType.COMMON_CHAT,
        answerId: String? = null,
        files: List<String>? = null,
        recordId: String? = null
    ): Flow<BaseFlowResult<AskAnswerResult>> {
        // An unset sendQuestionUrl yields one failed result with a message and no code, and no
        // request is made.
        if (sendQuestionUrl.isEmpty()) {
            return flowOf(BaseFlowResult(false, msg = "未初始化sendQuestionUrl"))
        }
        return aiRequestFlow(
            {
                // The request is built inside the lambda and sends bizType.type rather than the
                // enum. Unlike the session calls, the error branch keeps the server code.
                val request = AiChatRequest(conversationId, question, bizType.type, answerId, files, recordId)
                aiAgentService.sendQuestions(sendQuestionUrl, token, request)
            },
            { result ->
                BaseFlowResult(true, data = result)
            },
            { code, msg, _ ->
                BaseFlowResult(false, code, msg)
            }
        )
    }

    /**
     * 并发获取课程详情，任一失败则整体失败
     */
    suspend fun getCourseDetailList(ids: List<String>): Result<List<OnGetTopicCourseDetailBean>> = coroutineScope {
        // An empty id list succeeds at once with an empty list, without starting any request.
        if (ids.isEmpty()) return@coroutineScope Result.success(emptyList())
        // One async per id runs the requests concurrently inside this scope. requestApi reports
        // through callbacks, so each task captures its outcome in local variables and then turns
        // it into a Result.
        val deferredResults = ids.map { id ->
            async {
                var data: OnGetTopicCourseDetailBean? = null
                var errorMsg: String? = null
                requestApi(
                    { aiAgentService.getCourseDetail(id) },
                    { data = it },
                    { _, msg, _ -> errorMsg = msg }
                )
                // A successful reply with a null payload also counts as a failure, and it uses the
                // fallback message because errorMsg stays null.
                if (data != null) {
                    Result.success(data!!)
                } else {
                    Result.failure(Exception(errorMsg ?: "获取课程详情失败"))
                }
            }
        }
        val results = deferredResults.awaitAll()
        // The first failure in id order decides the outcome: for ids [a, b, c] where b and c fail,
        // b's exception is returned even if c finished first.
        val failed = results.firstOrNull { it.isFailure }
        if (failed != null) {
            Result.failure(failed.exceptionOrNull() ?: Exception("获取课程详情失败"))
        } else {
            // Every request succeeded here, so the list keeps the same order as ids.
            Result.success(results.mapNotNull { it.getOrNull() })
        }
    }

    fun suggestedQuestions(
        token: String,
        askId: String? = null,
        suggestedType: Int? = null,
        pregnancyStatus: String? = null,
        deliveryTime: String? = null
    ): Flow<BaseFlowResult<List<String>>> {
        // Unlike the other URL checks this uses isBlank, so a whitespace-only URL also counts as
        // unset. The returned flow then completes without emitting anything.
        if (suggestedQuestionsUrl.isBlank()) {
            return emptyFlow()
        }
        // Success is reported with code "200", and a null list becomes empty; errors keep the
        // server code and message.
        return aiRequestFlow(
            {
                aiAgentService.suggestedQuestions(
                    suggestedQuestionsUrl,
                    token,
                    SuggestedQuestionsRequest(
                        askId = askId,
                        suggestedType = suggestedType,
                        pregnancyStatus = pregnancyStatus,
                        deliveryTime = deliveryTime
                    )
                )
            },
            { list ->
                BaseFlowResult(true, "200", null, list ?: emptyList())
            },
            { code, msg, _ ->
                BaseFlowResult(false, code, msg, null)
            }
        )
    }

    fun reportInterpret(
        token: String,
        fileUrls: List<String>
    ): Flow<BaseFlowResult<OnReportInterpretResultBean>> {
        return aiRequestFlow(
            {
                // The file URLs are always wrapped in ReportInterpretRequestBean, so the service
                // method's optional body is never left null here.
                aiAgentService.reportInterpret(token = token, request = ReportInterpretRequestBean(fileUrls))
            },
            { bean ->
                BaseFlowResult(true, "200", null, bean)
            },
            { code, msg, _ ->
                BaseFlowResult(false, code, msg, null)
            }
        )
    }

    /**
     * 获取智能体需要的信息（例如MDT：返回智能体id），目前仅支持MDT
     * @param type 类型
     */
    fun getAgentInfo(type: AgentType): Flow<BaseFlowResult<MdtListBean>> {
        // Uses hostRequestFlow because getMdtList returns BaseResponse rather than BaseAIResponse.
        return hostRequestFlow(
            {
                // Without a pregnancy profile or hospital id, an empty organizationId is sent.
                val hospitalId = HostProfileBridge.getPregnancyProfile()?.hospitalId ?: ""
                aiAgentService.getMdtList(hospitalId)
            },
            { list ->
                val bean = list?.firstOrNull {
                    // Picks the first entry whose type maps to the requested AgentType through
                    // AgentType.createByType.
                    AgentType.createByType(it.type) == type
                }
                if (bean != null) {
                    BaseFlowResult(true, "200", null, bean)
                } else {
                    // No matching entry, including when the list is null, is a failure with code
                    // "-1" and no message.
                    BaseFlowResult(false, "-1", null, null)
                }
            },
            { code, msg, _ ->
                BaseFlowResult(false, code, msg, null)
            }
        )
    }
}
