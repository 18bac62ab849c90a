/*
 * Implements AiAgentService by building each HTTP request by hand and passing it to the Ktorfit
 * converter helper, which runs it on the shared Ktor client and decodes the body into the declared
 * response type. Most methods receive a URL, join it to the base URL unless it already starts with
 * "http", attach the token as a header or query parameter, and attach any request bean as the
 * body. Two methods use fixed paths under the base URL instead. The methods share no state beyond
 * the three constructor values and need no calling order.
 */
package com.daltalix.kmp.ai.repository

import com.daltalix.kmp.overseas.utils.Constant
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import com.daltalix.kmp.overseas.utils.Logger

import com.daltalix.kmp.ai.bean.httprequest.AiChatRequest
import com.daltalix.kmp.ai.bean.httprequest.AiUpdateSessionRequestBean
import com.daltalix.kmp.ai.bean.httprequest.AskAnswerResult
import com.daltalix.kmp.ai.bean.httprequest.BaseAIResponse
import com.daltalix.kmp.ai.bean.httprequest.ChatMessageLikedRequestBean
import com.daltalix.kmp.ai.bean.httprequest.CreateAgentConversationResult
import com.daltalix.kmp.ai.bean.httprequest.GetTokenResult
import com.daltalix.kmp.ai.bean.httprequest.HistorySessionDetailResult
import com.daltalix.kmp.ai.bean.httprequest.HistorySessionListBean
import com.daltalix.kmp.ai.bean.httprequest.MdtListBean
import com.daltalix.kmp.ai.bean.httprequest.OnGetTopicCourseDetailBean
import com.daltalix.kmp.ai.bean.httprequest.OnReportInterpretResultBean
import com.daltalix.kmp.ai.bean.httprequest.ReportInterpretRequestBean
import com.daltalix.kmp.ai.bean.httprequest.SuggestedQuestionsRequest
import com.daltalix.kmp.overseas.net.bean.BaseResponse

import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.TypeInfo

import kotlinx.serialization.json.JsonElement

import kotlin.reflect.typeOf

/**
 * Each request lambda sets the method, then the URL and parameters, then the body and headers; the
 * last argument gives the type the helper decodes into.
 */
class _AiAgentServiceImpl(private val _baseUrl: String, private val _httpClient: HttpClient, private val _helper: KtorfitConverterHelper, ) : AiAgentService {
  /**
   * Issues a GET with userId and accessChannel as query parameters. The trailing !! turns a null
   * result from the helper into a NullPointerException, so callers get either a value or an
   * exception.
   */
  override suspend fun getAccessToken(url: String,
      userId: String,
      accessChannel: String): BaseAIResponse<GetTokenResult> = _helper.suspendRequest (
      _httpClient, {
        // Parsing the literal "GET" yields the standard HttpMethod.Get; every method here names
        // its verb this way.
        method=HttpMethod.parse("GET")
        url {
          // A url starting with "http" (which includes "https") is used unchanged; any other url
          // is appended to _baseUrl. With base "B/" and url "chat/ask" the result is "B/chat/ask".
          // No separator is added, so a relative url must fit the base's trailing slash.
          takeFrom((_baseUrl?.takeIf { !url.startsWith("http") } ?: "") + url)
          // userId is a non-null String, so this check always passes and the parameter is always
          // sent, even when empty.
          if (userId!= null) parameter("userId", userId)
          if (accessChannel!= null) parameter("accessChannel", accessChannel)
        }
      }, TypeInfo(BaseAIResponse::class, typeOf<BaseAIResponse<GetTokenResult>>()), )!!

  /**
   * POSTs the chat request as the body, with the token in a header named "Satoken".
   */
  override suspend fun sendQuestions(url: String,
      token: String,
      request: AiChatRequest): BaseAIResponse<AskAnswerResult> = _helper.suspendRequest (
      _httpClient, {
        method=HttpMethod.parse("POST")
        url {
          takeFrom((_baseUrl?.takeIf { !url.startsWith("http") } ?: "") + url)
        }
        // When bodyType is set, the helper serializes the bean according to that type; the null
        // branch sends an empty body.
        if (request == null) {
          body=NullBody
          bodyType=TypeInfo(AiChatRequest::class, typeOf<AiChatRequest>())
        } else if (request is OutgoingContent) {
          body=request
          bodyType=null
        } else {
          body=request
          bodyType=TypeInfo(AiChatRequest::class, typeOf<AiChatRequest>())
        }
        // This header is spelled "Satoken", while other methods here send "satoken". HTTP header
        // names ignore case, so both reach the server as the same header.
        headers {
          append("Satoken", token)
        }
      }, TypeInfo(BaseAIResponse::class, typeOf<BaseAIResponse<AskAnswerResult>>()), )!!

  /**
   * Despite being a POST, this sends no body. All four values travel as query parameters,
   * including the token under "satoken".
   */
  override suspend fun createSession(url: String,
      satoken: String,
      businessId: String,
      businessName: String,
      source: String): BaseAIResponse<CreateAgentConversationResult> = _helper.suspendRequest (
      _httpClient, {
        method=HttpMethod.parse("POST")
        url {
          takeFrom((_baseUrl?.takeIf { !url.startsWith("http") } ?: "") + url)
          if (satoken!= null) parameter("satoken", satoken)
          if (businessId!= null) parameter("businessId", businessId)
          if (businessName!= null) parameter("businessName", businessName)
          if (source!= null) parameter("source", source)
        }
      }, TypeInfo(BaseAIResponse::class, typeOf<BaseAIResponse<CreateAgentConversationResult>>()), )!!

  /**
   * Decodes the data field as a plain list of strings.
   */
  override suspend fun suggestedQuestions(url: String,
      token: String,
      bean: SuggestedQuestionsRequest): BaseAIResponse<List<String>> = _helper.suspendRequest (
      _httpClient, {
        method=HttpMethod.parse("POST")
        url {
          takeFrom((_baseUrl?.takeIf { !url.startsWith("http") } ?: "") + url)
        }
        if (bean == null) {
          body=NullBody
          bodyType=TypeInfo(SuggestedQuestionsRequest::class, typeOf<SuggestedQuestionsRequest>())
        } else if (bean is OutgoingContent) {
          body=bean
          bodyType=null
        } else {
          body=bean
          bodyType=TypeInfo(SuggestedQuestionsRequest::class, typeOf<SuggestedQuestionsRequest>())
        }
        // The token goes in a header here, but getHistorySessionList and getHistorySessionDetail
        // send it as a query parameter instead.
        headers {
          append("satoken", token)
        }
      }, TypeInfo(BaseAIResponse::class, typeOf<BaseAIResponse<List<String>>>()), )!!

  /**
   * The response is decoded with a nullable JsonElement payload, so a server reply without data
   * still decodes. The same holds for deleteSession and setChatMessageLiked.
   */
  override suspend fun updateSession(url: String,
      token: String,
      request: AiUpdateSessionRequestBean): BaseAIResponse<JsonElement> = _helper.suspendRequest (
      _httpClient, {
        method=HttpMethod.parse("POST")
        url {
          takeFrom((_baseUrl?.takeIf { !url.startsWith("http") } ?: "") + url)
        }
        if (request == null) {
          body=NullBody
          bodyType=TypeInfo(AiUpdateSessionRequestBean::class, typeOf<AiUpdateSessionRequestBean>())
        } else if (request is OutgoingContent) {
          body=request
          bodyType=null
        } else {
          body=request
          bodyType=TypeInfo(AiUpdateSessionRequestBean::class, typeOf<AiUpdateSessionRequestBean>())
        }
        headers {
          append("satoken", token)
        }
      }, TypeInfo(BaseAIResponse::class, typeOf<BaseAIResponse<JsonElement?>>()), )!!

  /**
   * The conversation id is sent as a query parameter on a POST with no body. Only the header
   * carries the token.
   */
  override suspend fun deleteSession(url: String,
      token: String,
      conversationId: String): BaseAIResponse<JsonElement> = _helper.suspendRequest (
      _httpClient, {
        method=HttpMethod.parse("POST")
        url {
          takeFrom((_baseUrl?.takeIf { !url.startsWith("http") } ?: "") + url)
          if (conversationId!= null) parameter("conversationId", conversationId)
        }
        headers {
          append("satoken", token)
        }
      }, TypeInfo(BaseAIResponse::class, typeOf<BaseAIResponse<JsonElement?>>()), )!!

  /**
   * GET whose paging size is always sent. The Int is turned into its decimal string, for example
   * 20 becomes "20".
   */
  override suspend fun getHistorySessionList(url: String,
      token: String,
      sessionType: String,
      size: Int): BaseAIResponse<HistorySessionListBean> = _helper.suspendRequest (
      _httpClient, {
        method=HttpMethod.parse("GET")
        url {
          takeFrom((_baseUrl?.takeIf { !url.startsWith("http") } ?: "") + url)
          if (token!= null) parameter("satoken", token)
          if (sessionType!= null) parameter("sessionType", sessionType)
          // size has no null check because an Int parameter can never be null.
          parameter("size", size.toString())
        }
      }, TypeInfo(BaseAIResponse::class, typeOf<BaseAIResponse<HistorySessionListBean>>()), )!!

  /**
   * Pages through one conversation's messages. It sends size and current as decimal strings next
   * to conversationId and messageId.
   */
  override suspend fun getHistorySessionDetail(url: String,
      token: String,
      conversationId: String,
      messageId: String,
      size: Int,
      current: Int): BaseAIResponse<HistorySessionDetailResult> = _helper.suspendRequest (
      _httpClient, {
        method=HttpMethod.parse("GET")
        url {
          takeFrom((_baseUrl?.takeIf { !url.startsWith("http") } ?: "") + url)
          if (token!= null) parameter("satoken", token)
          if (conversationId!= null) parameter("conversationId", conversationId)
          if (messageId!= null) parameter("messageId", messageId)
          parameter("size", size.toString())
          // current is sent as given; this code does not check or shift it.
          parameter("current", current.toString())
        }
      }, TypeInfo(BaseAIResponse::class, typeOf<BaseAIResponse<HistorySessionDetailResult>>()), )!!

  /**
   * Takes token before url, unlike its neighbours. Callers that pass arguments by position must
   * follow this order.
   */
  override suspend fun setChatMessageLiked(token: String,
      url: String,
      bean: ChatMessageLikedRequestBean): BaseAIResponse<JsonElement> = _helper.suspendRequest (
      _httpClient, {
        method=HttpMethod.parse("POST")
        url {
          takeFrom((_baseUrl?.takeIf { !url.startsWith("http") } ?: "") + url)
          // Here the token goes in the query string while the bean goes in the body.
          if (token!= null) parameter("satoken", token)
        }
        if (bean == null) {
          body=NullBody
          bodyType=TypeInfo(ChatMessageLikedRequestBean::class, typeOf<ChatMessageLikedRequestBean>())
        } else if (bean is OutgoingContent) {
          body=bean
          bodyType=null
        } else {
          body=bean
          bodyType=TypeInfo(ChatMessageLikedRequestBean::class, typeOf<ChatMessageLikedRequestBean>())
        }
      }, TypeInfo(BaseAIResponse::class, typeOf<BaseAIResponse<JsonElement?>>()), )!!

  /**
   * Uses a fixed path joined directly after _baseUrl, not a caller-supplied url. It decodes into
   * the wider BaseResponse rather than BaseAIResponse.
   */
  override suspend fun getCourseDetail(topicId: String): BaseResponse<OnGetTopicCourseDetailBean?> = _helper.suspendRequest (
      _httpClient, {
        method=HttpMethod.parse("GET")
        url {
          // The path has no leading slash, so _baseUrl must end with "/" to form a valid URL.
          takeFrom("$_baseUrl${"mobile/v1/topicDetails/getTopicCourseDetailList"}")
          if (topicId!= null) parameter("topicId", topicId)
        }
      }, TypeInfo(BaseResponse::class, typeOf<BaseResponse<OnGetTopicCourseDetailBean>>()), )!!

  /**
   * This is the only body parameter here that is declared nullable. A null request takes the
   * NullBody branch.
   */
  override suspend fun reportInterpret(url: String,
      token: String,
      request: ReportInterpretRequestBean?): BaseAIResponse<OnReportInterpretResultBean> = _helper.suspendRequest (
      _httpClient, {
        method=HttpMethod.parse("POST")
        url {
          takeFrom((_baseUrl?.takeIf { !url.startsWith("http") } ?: "") + url)
        }
        // A null request sends NullBody, but bodyType is still set to the nullable bean type.
        if (request == null) {
          body=NullBody
          bodyType=TypeInfo(ReportInterpretRequestBean::class, typeOf<ReportInterpretRequestBean?>())
        } else if (request is OutgoingContent) {
          body=request
          bodyType=null
        } else {
          body=request
          bodyType=TypeInfo(ReportInterpretRequestBean::class, typeOf<ReportInterpretRequestBean?>())
        }
        headers {
          append("satoken", token)
        }
      }, TypeInfo(BaseAIResponse::class, typeOf<BaseAIResponse<OnReportInterpretResultBean>>()), )!!

  /**
   * Fetches a list scoped by organizationId from a fixed path. The list may be null in the decoded
   * response.
   */
  override suspend fun getMdtList(organizationId: String): BaseResponse<List<MdtListBean>?> = _helper.suspendRequest (
      _httpClient, {
        method=HttpMethod.parse("GET")
        url {
          // Like getCourseDetail, this path is appended straight onto _baseUrl, which therefore
          // needs a trailing "/".
          takeFrom("$_baseUrl${"mobile/v1/columnContent/getMdtList"}")
          if (organizationId!= null) parameter("organizationId", organizationId)
        }
      }, TypeInfo(BaseResponse::class, typeOf<BaseResponse<List<MdtListBean>?>>()), )!!
}
