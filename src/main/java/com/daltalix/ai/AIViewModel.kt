/*
 * Connects the AI chat screens to their network services. Each public method builds a request and
 * hands it to launchClientAI, launchClient or requestThirdApi together with success and error
 * lambdas. The outcome is published either through one of the MutableLiveData fields or through a
 * callback supplied by the caller. The four agent send methods share sendAgentResultLiveData, and
 * the four agent session creators share createAgentConversationResultLiveData, so an observer of
 * either field receives values from all of them. The three history loaders share
 * historySessionDetailResultLiveData, historySessionDetailLoadMorePageBean and totalCount through
 * loadMoreListEntityAI, so only one history should be paged at a time. fetchRecommendCardDetail
 * turns answer cards into adapter items and fills in course cards through getCourseDetailList,
 * which sends one request per id and answers once after every request has returned.
 */
package com.daltalix.ai

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.daltalix.ai.adapter.AgentChatCardsAdapter
import com.daltalix.ai.adapter.AgentChatCardsAdapter.CardEnum
import com.daltalix.ai.bean.CreateAgentConversationResult
import com.daltalix.ai.bean.OnExercisePlanBean
import com.daltalix.ai.bean.ReportValidResult
import com.daltalix.ai.bean.SessionDetailResult
import com.daltalix.ai.bean.SuggestedQuestionsRequest
import com.daltalix.ai.bean.UpdateChatDetailRequest
import com.daltalix.ai.bean.UploadAnalyzeRequest
import com.daltalix.ai.bean.UploadResult
import com.daltalix.ai.bean.conv.ConvRecordUiModel
import com.daltalix.ai.bean.tool.AiAnswerToolResult
import com.daltalix.ai.chat.head.AiChatHeadManager
import com.daltalix.ai.network.bean.AiChatRequest
import com.daltalix.ai.network.bean.AiCreateSessionResult
import com.daltalix.ai.network.bean.AiUpdateSessionRequest
import com.daltalix.ai.network.bean.AskAnswerResult
import com.daltalix.ai.utils.AIConstant
import com.daltalix.ai.utils.AiHttpRepo
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.BaseAIResponse
import com.daltalix.common.bean.LoadMorePageBean
import com.daltalix.common.bean.NewMainPageColumnContentSub
import com.daltalix.common.bean.TopicCourseDetail
import com.daltalix.common.bean.ai.HeaderConfigResult
import com.daltalix.common.bean.ai.MDTListData
import com.daltalix.common.net.HttpRepo
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.fhrinstruments.ai.bean.AiBaseList
import com.daltalix.fhrinstruments.ai.bean.CreateResult
import com.daltalix.fhrinstruments.ai.bean.GetTokenResult
import com.daltalix.fhrinstruments.ai.bean.SendMsgResult
import com.daltalix.fhrinstruments.ai.bean.UpdateSessionRequest
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Declared open so screen view models can extend it. Every LiveData field is public and mutable,
 * so subclasses and observers can also write to them.
 */
open class AIViewModel : BaseViewModel() {
    /**
     * loadHeaderConfigHealthReportNotice is the only code here that touches this manager; it sets
     * the health report notice visibility from the server flag.
     */
    val headManger = AiChatHeadManager()

    /**
     * Written only by sendQuestionsToAiDoctor. On failure it receives null, so observers must
     * handle null.
     */
    val sendResultLiveData = MutableLiveData<SendMsgResult>()
    /**
     * Shared by the nutrition, agent doctor, mental and exercise sends. Each of them posts null on
     * failure.
     */
    val sendAgentResultLiveData = MutableLiveData<AskAnswerResult>()
    /**
     * Written only by getAccessToken, and only on success. A failed fetch leaves the previous
     * value in place.
     */
    val tokenLiveData = MutableLiveData<GetTokenResult>()
    /**
     * Written only by createDoctorSession on success.
     */
    val createLiveData = MutableLiveData<CreateResult>()
    // region 通用AI智能体
    val createAgentConversationResultLiveData = MutableLiveData<CreateAgentConversationResult>()
    // endregion 通用AI智能体
    val slidListLiveData = MutableLiveData<List<ConvRecordUiModel>>()
    /**
     * Written only by sendQuestionsToAi. It receives null on error, so an observer can leave its
     * waiting state on both outcomes.
     */
    val askAnswerResultLiveData = MutableLiveData<AskAnswerResult>()
    /**
     * Written only by createAiSession on success.
     */
    val createSessionResultLiveData = MutableLiveData<AiCreateSessionResult>()
    /**
     * getUseToolList pairs each tool list with the askId it was fetched for, so an observer can
     * find the matching answer.
     */
    val updateAiAnswerRelatedToolsLiveData = MutableLiveData<AiAnswerToolResult>()
    /**
     * 会话历史消息详情分页结果
     * */
    var historySessionDetailResultLiveData: MutableLiveData<List<SessionDetailResult>> = MutableLiveData()
    /**
     * This page counter is shared by the three history loaders. loadMoreListEntityAI resets pageNo
     * to 1 for a fresh load and increments it for a load more.
     */
    val historySessionDetailLoadMorePageBean = LoadMorePageBean()
    /**
     * 会话详情总条数
     * */
    val totalCount = MutableLiveData<Int>()

    /**
     * Sends a chat question for the given conversation. bizType defaults to "COMMON_CHAT", and
     * this is the only send method that sets bizType explicitly.
     */
    fun sendQuestionsToAi(
        token: String,
        conversationId: String,
        prompt: String,
        bizType: String = "COMMON_CHAT",
        questionId: String? = null,
        fileUrls: List<String>? = null
    ) {
        TimLog.i("file urls: $fileUrls")
        // questionId travels in the answerId field. toList copies the caller's list, so later
        // edits to that list do not reach the request, and a null list stays null.
        val request = AiChatRequest(
            conversationId = conversationId,
            question = prompt,
            answerId = questionId,
            fileUrls = fileUrls?.toList(),
            bizType = bizType
        )
        // The success and error paths both post to askAnswerResultLiveData, and the error path
        // also shows the message as a toast.
        launchClientAI(request = {
            AiHttpRepo.aiService.sendQuestionsToAi(token = token, request = request)
        }, success = { bean, _, _ ->
            askAnswerResultLiveData.postValue(bean)
        }, error = { msg, _, _ ->
            askAnswerResultLiveData.postValue(null)
            toast(msg)
        })
    }

    /**
     * AI 医生提问接口，参数以 multipart 文本形式提交
     * */
    fun sendQuestionsToAiDoctor(
        token: String,
        reqId: String,
        prompt: String,
        netSearch: Boolean,
        questionId: String? = null,
        fileids: List<String>? = null,
        directConclusion: Boolean = false
    ) {
        // Every value is sent as a text/plain part. fileIdsPart carries the directConclusion flag
        // as the text "true" or "false".
        val fileIdsPart = directConclusion.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val askId = reqId.toRequestBody("text/plain".toMediaTypeOrNull())
        val clientMsg = prompt.toRequestBody("text/plain".toMediaTypeOrNull())
        val netSearchPart = netSearch.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // qId is null when questionId is null. reportIdPart is null when fileids is null or empty,
        // and otherwise holds only the first id: for example, [a, b] sends a.
        val qId = questionId?.toRequestBody("text/plain".toMediaTypeOrNull())
        val reportIdPart = fileids?.firstOrNull()?.toRequestBody("text/plain".toMediaTypeOrNull())
        // The parts are passed by position, so the order here has to match the parameter order of
        // sendQuestionsToAiDoctorCall. The last argument is fileIdsPart.
        launchClientAI(request = {
            sendQuestionsToAiDoctorCall(
                token,
                askId,
                clientMsg,
                netSearchPart,
                qId,
                reportIdPart,
                fileIdsPart
            )
        }, success = { bean, _, _ ->
            sendResultLiveData.postValue(bean)
        }, error = { msg, _, _ ->
            sendResultLiveData.postValue(null)
            toast(msg)
        })
    }

    // region 找AI营养师专属接口
    fun sendQuestionsToNutritionAgent(
        token: String,
        conversationId: String,
        question: String,
        questionId: String? = null,
        fileUrls: List<String>? = null
    ) {
        // The request has the same shape as in sendQuestionsToAi, but bizType is left to the
        // AiChatRequest default.
        val request = AiChatRequest(
            conversationId = conversationId,
            question = question,
            answerId = questionId,
            fileUrls = fileUrls?.toList()
        )
        // The result goes to the shared sendAgentResultLiveData, so observers of the other agents
        // see it as well.
        launchClientAI(request = {
            sendQuestionsToNutritionAgentCall(token, request)
        }, success = { bean, _, _ ->
            sendAgentResultLiveData.postValue(bean)
        }, error = { msg, _, _ ->
            sendAgentResultLiveData.postValue(null)
            toast(msg)
        })
    }
    // endregion 找AI营养师专属接口

    /**
     * 通用 AI 智能体发送消息
     */
    fun sendQuestionsToAgentDoctor(
        token: String,
        conversationId: String,
        question: String,
        questionId: String? = null,
        fileUrls: List<String>? = null
    ) {
        // Calls agentDoctorService directly instead of going through a wrapper call, using the
        // same request shape as the other agent sends.
        val request = AiChatRequest(
            conversationId = conversationId,
            question = question,
            answerId = questionId,
            fileUrls = fileUrls?.toList()
        )
        launchClientAI(request = {
            AiHttpRepo.agentDoctorService.sendQuestionsToAi(token = token, request = request)
        }, success = { bean, _, _ ->
            sendAgentResultLiveData.postValue(bean)
        }, error = { msg, _, _ ->
            sendAgentResultLiveData.postValue(null)
            toast(msg)
        })
    }
    // region 心理智能体
    fun sendQuestionsToMentalAgent(
        token: String,
        conversationId: String,
        question: String,
        questionId: String? = null,
        fileUrls: List<String>? = null,
        recordId: String? = null
    ) {
        // This is the only send method that passes recordId. A null recordId is passed through
        // unchanged.
        val request = AiChatRequest(
            conversationId = conversationId,
            question = question,
            answerId = questionId,
            fileUrls = fileUrls?.toList(),
            recordId = recordId
        )
        launchClientAI(request = {
            sendQuestionsToMentalAgentCall(token, request)
        }, success = { bean, _, _ ->
            sendAgentResultLiveData.postValue(bean)
        }, error = { msg, _, _ ->
            sendAgentResultLiveData.postValue(null)
            toast(msg)
        })
    }
    // endregion 心理智能体

    // region 通用AI智能体
    fun sendQuestionsToExerciseAgent(
        token: String,
        conversationId: String,
        question: String,
        questionId: String? = null,
        fileUrls: List<String>? = null
    ) {
        // Same request shape as the nutrition send; only the call function used below is
        // different.
        val request = AiChatRequest(
            conversationId = conversationId,
            question = question,
            answerId = questionId,
            fileUrls = fileUrls?.toList()
        )
        launchClientAI(request = {
            sendQuestionsToExerciseAgentCall(token, request)
        }, success = { bean, _, _ ->
            sendAgentResultLiveData.postValue(bean)
        }, error = { msg, _, _ ->
            sendAgentResultLiveData.postValue(null)
            toast(msg)
        })
    }
    // endregion 通用AI智能体

    /**
     * 获取推荐卡片详情
     * [bean] 回答的消息
     * [callback] 卡片列表，是否课程回调成功
     */
    fun fetchRecommendCardDetail(
        bean: AskAnswerResult?,
        callback: ((Boolean, List<AgentChatCardsAdapter.ItemBean>) -> Unit)?
    ) {
        // A null bean or an empty card list reports success with an empty list at once, so the
        // callback still fires.
        if (bean?.cards.isNullOrEmpty()) {
            callback?.invoke(true, emptyList())
            return
        }

        bean?.cards?.forEach { item ->
            Log.e("qqzzxx", "fetchRecommendCardDetail, cards: ${item.toJson()}")
        }

        // Each card is mapped by comparing its cardType string with a CardEnum typeName. Unknown
        // types become null and are removed by filterNotNull. A null cards list leaves cardList
        // null.
        val cardList = bean?.cards?.map { item ->
            when (item.cardType) {
                // Course items start with empty image, title and description. Only the course
                // detail lookup below fills them in.
                CardEnum.COURSE.typeName -> {
                    // The id falls back from resourceId to toolId and then to "", so a course card
                    // with neither gets a blank id and is not looked up.
                    AgentChatCardsAdapter.ItemBean(
                        itemType = CardEnum.COURSE.cardType,
                        id = item.resourceId ?: item.toolId ?: "",
                        imageUrl = "",
                        title = "",
                        desc = ""
                    )
                }
                CardEnum.SCALE.typeName -> {
                    // A scale card with toolName null gets the title "心理量表". cardUrl, recordId and
                    // skipType are copied only for this card type.
                    AgentChatCardsAdapter.ItemBean(
                        itemType = CardEnum.SCALE.cardType,
                        id = item.toolId ?: "",
                        imageUrl = item.toolIcon ?: "",
                        title = item.toolName ?: "心理量表",
                        desc = item.toolDescription ?: "",
                        cardUrl = item.cardUrl,
                        recordId = item.recordId,
                        skipType = item.skipType
                    )
                }
                CardEnum.PSYCHOLOGICAL_CRISIS_INTERVENTION.typeName -> {
                    // The id tries cardId, then resourceId, then toolId, and the title comes from
                    // name instead of toolName.
                    AgentChatCardsAdapter.ItemBean(
                        itemType = CardEnum.PSYCHOLOGICAL_CRISIS_INTERVENTION.cardType,
                        id = item.cardId ?: item.resourceId ?: item.toolId ?: "",
                        imageUrl = item.imageUrl ?: "",
                        title = item.name ?: "",
                        desc = ""
                    )
                }
                CardEnum.COUNSELOR.typeName -> {
                    // For this card type, skipUrl is stored in the imageUrl field.
                    AgentChatCardsAdapter.ItemBean(
                        itemType = CardEnum.COUNSELOR.cardType,
                        id = item.cardId ?: "",
                        imageUrl = item.skipUrl ?: "",
                        title = item.toolName ?: "",
                        desc = item.toolDescription ?: ""
                    )
                }
                CardEnum.MICRO_EXERCISE.typeName -> {
                    // The description comes from content, and a null toolName falls back to "微练习".
                    AgentChatCardsAdapter.ItemBean(
                        itemType = CardEnum.MICRO_EXERCISE.cardType,
                        id = item.toolId ?: "",
                        imageUrl = "",
                        title = item.toolName ?: "微练习",
                        desc = item.content ?: ""
                    )
                }
                else -> null
            }
        }?.filterNotNull()

        // convertCardList is used only to collect the course ids. The steps after it read
        // cardList.
        val convertCardList = cardList?.toMutableList() ?: mutableListOf()

        // 获取需要查询详情的课程卡片ID
        val courseCardIds = convertCardList
            .filter { it.itemType == CardEnum.COURSE.cardType }
            .map { it.id }
            .filter { it.isNotBlank() }

        // Without any non-blank course id, the else branch returns cardList unchanged, including
        // course cards with blank ids and empty fields.
        if (courseCardIds.isNotEmpty()) {
            getCourseDetailList(courseCardIds) { success, _, courseDetails ->
                if (success && courseDetails.isNotEmpty()) {
                    // mapNotNull drops any course card that has no detail with a matching id.
                    // Non-course cards pass through unchanged, and the card order is kept.
                    val updatedList = cardList?.mapNotNull { card ->
                        if (card.itemType == CardEnum.COURSE.cardType) {
                            val detail = courseDetails.find { it.id == card.id }
                            detail?.let {
                                // A null duration counts as 0. Long division then drops the
                                // remainder: for example, 90 + 150 + 45 = 285 gives 4 minutes.
                                val totalDurationSeconds = it.courses?.sumOf { course ->
                                    course.duration ?: 0L
                                } ?: 0L
                                val totalMinutes = totalDurationSeconds / 60
                                // Produces a description such as "4分钟 | 120人学习", with "0" shown
                                // when studentsNumber is null.
                                card.copy(
                                    imageUrl = it.imgUrl ?: "",
                                    // 课程标题
                                    title = it.name ?: "",
                                    // 时长和学习人数
                                    desc = "${totalMinutes}分钟 | ${it.studentsNumber ?: "0"}人学习"
                                )
                            }
                        } else {
                            card
                        }
                    }
                    // If some course cards were dropped for lacking a detail, success is still
                    // reported as true.
                    callback?.invoke(true, updatedList ?: emptyList())
                } else {
                    // When the lookup fails or returns no details, every course card is removed
                    // and the remaining cards are returned with success set to false.
                    callback?.invoke(
                        false,
                        cardList?.filter { it.itemType != CardEnum.COURSE.cardType } ?: emptyList()
                    )
                }
            }
        } else {
            callback?.invoke(true, cardList ?: emptyList())
        }
    }

    /**
     * Uploads metadata for a local file. The error callback receives no message.
     */
    @Deprecated(message = "不需要再先解析文件了")
    fun analyzeFiles(
        token: String,
        reqId: String,
        path: String,
        url: String,
        callbackSuccess: (bean: UploadResult?) -> Unit,
        error: () -> Unit
    ) {
        // For a path that does not exist, file.length() is 0. toInt keeps only the low 32 bits for
        // files over Int.MAX_VALUE bytes.
        val file = File(path)
        val body = UploadAnalyzeRequest().apply {
            this.reqId = reqId
            this.fileUrl = url
            this.fileName = file.name
            this.fileSize = file.length().toInt()
            // Takes the segment after the first dot: "scan.png" gives "png", "a.b.jpg" gives "b",
            // and a name without a dot gives "png".
            this.fileType = file.name.split(".").getOrNull(1) ?: "png"
        }
        // The full URL is built from AIConstant.aiBaseHost() plus a fixed path, and the call goes
        // to the aiService endpoint.
        launchClientAI(request = {
            AiHttpRepo.aiService.analyzeFiles(AIConstant.aiBaseHost() + "api/openChat/analyzeFiles", token, body)
        }, success = { bean, _, _ ->
            callbackSuccess(bean)
        }, error = { _, _, _ ->
            error()
        })
    }

    /**
     * Failures are ignored, so tokenLiveData is updated only when the fetch succeeds.
     */
    fun getAccessToken() {
        launchClientAI(request = {
            AiHttpRepo.aiService.getAccessToken()
        }, success = { bean, _, _ ->
            TimLog.i("get access token: $bean")
            tokenLiveData.postValue(bean)
        }, error = { _, _, _ ->
        })
    }

    /**
     * Each record is converted into a ConvRecordUiModel: conversationId becomes reqId and name
     * becomes content. A null result posts a null list, and errors post nothing.
     */
    fun sessionRecordSidebar(token: String) {
        launchClientAI(request = {
            sessionRecordSidebarCall(token)
        }, success = { result, _, _ ->
            TimLog.json("conv record: ${result.toJson()}")
            // 补全 UI 模型
            val convertList = result?.records?.map { item ->
                ConvRecordUiModel(
                    reqId = item.conversationId,
                    content = item.name,
                    updateTime = item.updateTime
                )
            }
            slidListLiveData.postValue(convertList)
        }, error = { _, _, _ ->
        })
    }

    /**
     * On success, both the LiveData and the callback receive the bean. On error neither fires, so
     * a caller waiting on the callback is left waiting.
     */
    fun createAiSession(token: String, source: String, businessId: String?, callback: (bean: AiCreateSessionResult?) -> Unit) {
        launchClientAI(request = {
            createAiSessionRequest(token, businessId, source)
        }, success = { bean, _, _ ->
            createSessionResultLiveData.postValue(bean)
            callback(bean)
        }, error = { _, _, _ ->
        })
    }

    /**
     * Same pattern as createAiSession, but for the doctor session. The error path is silent.
     */
    fun createDoctorSession(token: String, source: String, businessId: String?, callback: (bean: CreateResult?) -> Unit) {
        launchClientAI(request = {
            createDoctorSessionRequest(token, businessId, source)
        }, success = { bean, _, _ ->
            createLiveData.postValue(bean)
            callback(bean)
        }, error = { _, _, _ ->
        })
    }

    // region 通用AI智能体，分别创建各个会话
    fun createAgentDoctorSession(token: String, businessId: String?, businessName: String, callback: (bean: CreateAgentConversationResult?) -> Unit) {
        // All four agent session creators post to createAgentConversationResultLiveData and then
        // call the callback. Only the request function is different. Errors are silent.
        launchClientAI(request = {
            createAgentDoctorSessionRequest(token, businessId, businessName)
        }, success = { bean, _, _ ->
            createAgentConversationResultLiveData.postValue(bean)
            callback(bean)
        }, error = { _, _, _ ->
        })
    }
    // region 心理智能体
    fun createMentalAgentSession(token: String, businessId: String?, businessName: String, callback: (bean: CreateAgentConversationResult?) -> Unit) {
        // Creates a session for the mental agent. The result reaches the same shared LiveData as
        // the other agents.
        launchClientAI(request = {
            mentalAgentSessionRequest(token, businessId, businessName)
        }, success = { bean, _, _ ->
            createAgentConversationResultLiveData.postValue(bean)
            callback(bean)
        }, error = { _, _, _ ->
        })
    }
    // endregion 心理智能体
    fun createExerciseAgentSession(token: String, businessId: String?, businessName: String, callback: (bean: CreateAgentConversationResult?) -> Unit) {
        // Creates a session for the exercise agent. The result reaches the same shared LiveData as
        // the other agents.
        launchClientAI(request = {
            createExerciseAgentSessionRequest(token, businessId, businessName)
        }, success = { bean, _, _ ->
            createAgentConversationResultLiveData.postValue(bean)
            callback(bean)
        }, error = { _, _, _ ->
        })
    }
    fun createNutritionAgentSession(token: String, businessId: String?, businessName: String, callback: (bean: CreateAgentConversationResult?) -> Unit) {
        // Creates a session for the nutrition agent. The result reaches the same shared LiveData
        // as the other agents.
        launchClientAI(request = {
            nutritionAgentSessionRequest(token, businessId, businessName)
        }, success = { bean, _, _ ->
            createAgentConversationResultLiveData.postValue(bean)
            callback(bean)
        }, error = { _, _, _ ->
        })
    }
    // endregion 通用AI智能体

    fun removeSession(reqId: String, token: String, callback: (isSuccess: Any?) -> Unit) {
        // reqId is sent as conversationId. The callback runs only on success.
        launchClientAI(request = {
            AiHttpRepo.aiService.removeSession(conversationId = reqId, satoken = token)
        }, success = { bean, _, _ ->
            callback(bean)
        }, error = { _, _, _ ->
        })
    }

    /**
     * Logs the request before sending it. The callback runs only on success, and errors are
     * dropped.
     */
    fun updateAiSession(token: String, request: AiUpdateSessionRequest, callback: (isSuccess: Any?) -> Unit) {
        TimLog.i("update session request: $request")
        // The call object is built and invoked inside the request lambda, so the work happens when
        // launchClientAI runs the request.
        launchClientAI(request = {
            AiSessionUpdateCall(token, request)()
        }, success = { bean, _, _ ->
            callback(bean)
        }, error = { _, _, _ ->
        })
    }

    fun updateDoctorSession(token: String, bean: UpdateSessionRequest, callback: (isSuccess: Any?) -> Unit) {
        // Calls aiDoctorService directly with the older UpdateSessionRequest type.
        launchClientAI(request = {
            AiHttpRepo.aiDoctorService.updateSession(token = token, bean = bean)
        }, success = { result, _, _ ->
            callback(result)
        }, error = { _, _, _ ->
        })
    }

    // region 通用AI智能体
    fun updateAgentDoctorSession(token: String, request: AiUpdateSessionRequest, callback: (isSuccess: Any?) -> Unit) {
        // The agent variant of updateAiSession. It takes the same AiUpdateSessionRequest but uses
        // a different call object.
        launchClientAI(request = {
            AgentDoctorSessionUpdateCall(token, request)()
        }, success = { result, _, _ ->
            callback(result)
        }, error = { _, _, _ ->
        })
    }
    // endregion 通用AI智能体

    fun updateChatDetailLog(token: String, bean: UpdateChatDetailRequest, callback: (isSuccess: Any?) -> Unit) {
        // Goes through ChatDetailLogCall. updateConversationMessage sends the same request type
        // straight to aiService.updateChatDetailLog.
        launchClientAI(request = {
            ChatDetailLogCall(token, bean)()
        }, success = { result, _, _ ->
            callback(result)
        }, error = { _, _, _ ->
        })
    }

    // region 通用AI智能体
    fun updateAgentChatDetailLog(token: String, bean: UpdateChatDetailRequest, callback: (isSuccess: Any?) -> Unit) {
        // The agent variant of updateChatDetailLog. The callback runs only on success.
        launchClientAI(request = {
            AgentChatDetailLogCall(token, bean)()
        }, success = { result, _, _ ->
            callback(result)
        }, error = { _, _, _ ->
        })
    }
    // endregion 通用AI智能体

    fun updateConversationMessage(token: String, bean: UpdateChatDetailRequest, callback: (isSuccess: Any?) -> Unit) {
        // Sends the same request type as updateChatDetailLog, but directly to aiService.
        launchClientAI(request = {
            AiHttpRepo.aiService.updateChatDetailLog(token = token, bean = bean)
        }, success = { result, _, _ ->
            callback(result)
        }, error = { _, _, _ ->
        })
    }

    /** 查询会话消息关联的媒体列表 */
    fun searchJumperMediaList(token: String, item: SessionDetailResult?, callback: (result: SessionDetailResult?) -> Unit) {
        // The response body is discarded and the callback receives the item that was passed in. A
        // null item sends empty askId and answerId values, and answerId is taken from item.id.
        launchClientAI(request = {
            AiHttpRepo.aiService.searchJumperMediaList(satoken = token, askId = item?.askId ?: "", answerId = item?.id ?: "")
        }, success = { _, _, _ ->
            callback(item)
        }, error = { _, _, _ ->
        })
    }

    /**
     * 会话消息上拉加载
     * */
    fun aiSessionDetailLoadMore(reqId: String,token: String, loadMoreModule: BaseLoadMoreModule, isMore: Boolean = false) {
        // Pages through a conversation's messages using pageNo and pageSize from the shared page
        // bean. Pass isMore=true to fetch the next page.
        loadMoreListEntityAI(
            oldLiveData = historySessionDetailResultLiveData,
            loadMoreModule = loadMoreModule,
            pageBean = historySessionDetailLoadMorePageBean,
            isMore = isMore,
            totalCount = totalCount,
            request = { p ->
                AiHttpRepo.aiService.sessionDetail(satoken = token, conversationId = reqId, current = p.pageNo, size = p.pageSize)
            }
        )
    }

    // region 通用AI智能体
    fun agentSessionDetailLoadMore(reqId: String, token: String, loadMoreModule: BaseLoadMoreModule, isMore: Boolean = false, messageId: String? = null) {
        // The same as aiSessionDetailLoadMore, but it also forwards messageId, which may be null.
        loadMoreListEntityAI(
            oldLiveData = historySessionDetailResultLiveData,
            loadMoreModule = loadMoreModule,
            pageBean = historySessionDetailLoadMorePageBean,
            isMore = isMore,
            totalCount = totalCount,
            request = { p ->
                AiHttpRepo.aiService.sessionDetail(satoken = token, conversationId = reqId, current = p.pageNo, size = p.pageSize, messageId = messageId)
            }
        )
    }
    // endregion 通用AI智能体

    /**
     * check用户ai会话是否存在
     * */
    fun checkHasHistoryData(reqId: String, token: String, messageId: String? = null, callback: ((Boolean) -> Unit)? = null) {
        // Fetches a single page of up to 999 records only to test whether the conversation has
        // any. An error reports false.
        launchClientAI(request = {
            AiHttpRepo.aiService.sessionDetail(satoken = token, conversationId = reqId, current = 1, size = 999, messageId = messageId)
        }, success = { result, _, _ ->
            callback?.invoke(!result?.records.isNullOrEmpty())
        }, error = { _, _, _ ->
            callback?.invoke(false)
        })
    }
    /**
     * Forwards chatLogYn to sessionDetailLoadMoreCall. It writes into the same LiveData and page
     * bean as the other two loaders.
     */
    fun sessionDetailLoadMore(reqId: String,token: String, loadMoreModule: BaseLoadMoreModule, isMore: Boolean = false, chatLogYn: Int? = null) {
        loadMoreListEntityAI(
            oldLiveData = historySessionDetailResultLiveData,
            loadMoreModule = loadMoreModule,
            pageBean = historySessionDetailLoadMorePageBean,
            isMore = isMore,
            totalCount = totalCount,
            request = { p ->
                sessionDetailLoadMoreCall(p, reqId, token, chatLogYn)
            }
        )
    }

    /**
     * The shared pager. It sets the page number, runs the request, publishes the records and
     * drives the adapter's load-more state. On failure it rolls the page number back.
     */
    fun <T> loadMoreListEntityAI(
        oldLiveData: MutableLiveData<List<T>>,
        loadMoreModule: BaseLoadMoreModule,
        pageBean: LoadMorePageBean,
        isMore: Boolean = false,
        totalCount: MutableLiveData<Int> = MutableLiveData(),
        isShowLoadMoreEnd: Boolean = false,
        request: suspend (pageBean: LoadMorePageBean) -> BaseAIResponse<AiBaseList<T>>
    ) {
        if (isMore) {
            // The page number is incremented before the request. The error path decrements it
            // again, so a failed page is retried: for example, 3 becomes 4, the request fails, and
            // it returns to 3.
            pageBean.pageNo++
        } else {
            // A fresh load always starts again from page 1.
            pageBean.pageNo = 1
        }
        // The request lambda receives the same pageBean object, so it reads the pageNo value set
        // just above.
        launchClientAI(isMore = isMore, request = {
            request(pageBean)
        }, success = { result, _, loadMore ->
            if (result != null) {
                // The total is posted only when the result is non-null. A null result clears the
                // list and reports a total of 0.
                totalCount.postValue(result.total)
            } else {
                oldLiveData.postValue(null)
                totalCount.postValue(0)
            }
            result?.records?.let {
                // The LiveData receives only the new page, not the merged list, so observers must
                // append it themselves. Setting value directly requires the success lambda to run
                // on the main thread.
                if (loadMore) {
                    if (it.isNotEmpty()) {
                        // A short page means no more pages remain. For example, with pageSize 20,
                        // 7 records end loading; 20 records complete it and allow another request.
                        if (it.size < pageBean.pageSize) {
                            oldLiveData.value = it
                            loadMoreModule.loadMoreEnd(isShowLoadMoreEnd)
                        } else {
                            oldLiveData.value = it
                            loadMoreModule.loadMoreComplete()
                        }
                    } else {
                        // An empty load-more page posts null and marks the end.
                        oldLiveData.postValue(null)
                        loadMoreModule.loadMoreEnd(isShowLoadMoreEnd)
                    }
                } else {
                    // A first page replaces the value. The end state is set only when the page is
                    // short, and loadMoreComplete is not called here.
                    oldLiveData.value = it
                    if (it.size < pageBean.pageSize) {
                        loadMoreModule.loadMoreEnd(isShowLoadMoreEnd)
                    }
                }
            }
        }, error = { _, _, _ ->
            if (isMore) {
                pageBean.pageNo--
            }
            oldLiveData.postValue(null)
            loadMoreModule.loadMoreFail()
        })
    }

    /**
     * Written by getMainPagerToolsNew with the sub-items of the "ai_tools" column.
     */
    val getMainPagerToolsNewLiveData = MutableLiveData<List<NewMainPageColumnContentSub>>()

    /**
     * Errors are ignored, so the LiveData keeps its previous value after a failure.
     */
    fun getMainPagerToolsNew() {
        launchClient(request = {
            fetchMainPagerTools()
        }, success = { list, _, _ ->
            val subList = list?.firstOrNull {
                // Only the first column with this code is used. If no column matches, null is
                // posted.
                it.code == "ai_tools"
            }
            getMainPagerToolsNewLiveData.postValue(subList?.columnContentSub)

        }, error = { _, _, _ ->
        })
    }

    /**
     * Declared as an expression, so it returns whatever launchClientAI returns. The callback runs
     * only on success.
     */
    fun suggestedQuestions(
        token: String,
        bean: SuggestedQuestionsRequest,
        callback: (bean: List<String>?) -> Unit
    ) =
        launchClientAI(request = {
            suggestedQuestionsCall(bean, token)
        }, success = { result, _, _ ->
            callback(result)
        }, error = { _, _, _ ->
        })

    // region AI 对话页头部配置（报告解读入口显隐）
    fun loadHeaderConfig(token: String) {
        // Runs in viewModelScope, so the request is cancelled when the view model is cleared.
        viewModelScope.launch {
            loadHeaderConfigHealthReportNotice(token)
        }
    }

    private suspend fun loadHeaderConfigHealthReportNotice(token: String) {
        try {
            val response: BaseAIResponse<HeaderConfigResult> = AiHttpRepo.aiService
                .getUserHealthReportStatus(satoken = token)
            TimLog.json("head config health report: ${response.toJson()}")
            // Only code "200" updates the notice visibility. Any other code, or an exception,
            // leaves the visibility unchanged.
            if (response.code == "200") {
                headManger.setHealthReportNoticeVisible(response.result.showHealthCardStatus)
            }
        } catch (e: Exception) {
            // Exceptions are caught and logged here, so a failed header request never reaches the
            // caller.
            TimLog.e("load header config health report: ${e.message}")
        }
    }
    // endregion AI 对话页头部配置（报告解读入口显隐）

    fun getAiAgentList(callback: (result: Boolean, errorMsg: String?, list: List<MDTListData>?) -> Unit) {
        // The callback fires on both paths: (true, null, list) on success and (false, message,
        // null) on error.
        launchClient(request = {
            aiAgentListRequest()
        }, success = { bean, _, _ ->
            callback(true, null, bean)
        }, error = { errorMessage, _, _ ->
            callback(false, errorMessage, null)
        })
    }

    fun reportValid(
        token: String,
        fileUrl: List<String>? = null,
        errorCallback: (errorMessage: String) -> Unit = { },
        callback: (bean: ReportValidResult?) -> Unit
    ) {
        // The list is wrapped under the "fileUrls" key. A null fileUrl is still sent under that
        // key with a null value.
        val param = hashMapOf<String, List<String>?>("fileUrls" to fileUrl)
        // The cast is unchecked because the map's value type is a nullable list, not Any.
        @Suppress("UNCHECKED_CAST")
        val requestBody = getRequestBody(param as Map<String, Any>)
        // errorCallback defaults to doing nothing, so callers that omit it lose the error message.
        launchClientAI(request = {
            AiHttpRepo.aiService.reportValid(satoken = token, fileUrls = requestBody)
        }, success = { bean, _, _ ->
            callback(bean)
        }, error = { errorMessage, _, _ ->
            errorCallback(errorMessage)
        })
    }

    fun getUseToolList(token: String, askId: String) {
        // A null result posts nothing. Otherwise askId is attached so that observers can match the
        // tools to their answer.
        launchClientAI(request = {
            fetchUseToolList(token, askId)
        }, success = { r, _, _ ->
            TimLog.i("get tool list: ${r.toJson()}")
            if (r != null) {
                updateAiAnswerRelatedToolsLiveData.postValue(AiAnswerToolResult(askId, r))
            }
        }, error = { _, _, _ ->
        })
    }

    /**
     * The callback receives null on error as well, so a null can mean either failure or a null
     * bean from the server.
     */
    fun hasCustomSportPlan(callback: ((bean: OnExercisePlanBean?) -> Unit)? = null) {
        launchClient(request = {
            fetchCustomSportPlan()
        }, success = { bean, _, _ ->
            callback?.invoke(bean)
        }, error = { _, _, _ ->
            callback?.invoke(null)
        })
    }

    /**
     * 获取多个课程详情（聚合多个单课程请求）
     * @param ids 课程ID列表
     * @param callback 回调：成功标志、错误信息、课程详情列表
     */
    fun getCourseDetailList(
        ids: List<String>,
        callback: (success: Boolean, error: String?, details: List<TopicCourseDetail>) -> Unit
    ) {
        // 单个课程详情请求
        fun singleRequest(id: String, sCallback: (Boolean, String?, TopicCourseDetail?) -> Unit) {
            // Each id gets its own launchClient call, so the requests are independent and their
            // responses can arrive in any order.
            launchClient(request = {
                HttpRepo.baseService.getCourseDetail(id)
            }, success = { detail, _, _ ->
                sCallback(true, "", detail)
            }, error = { msg, _, _ ->
                sCallback(false, msg, null)
            })
        }

        // With no ids, it reports success with an empty list at once instead of waiting for
        // responses that will never come.
        if (ids.isEmpty()) {
            callback(true, null, emptyList())
            return
        }
        val total = ids.size
        // completedCount counts finished requests, and the last one to finish triggers the final
        // callback. hasFailed records whether any request failed.
        val completedCount = AtomicInteger(0)
        val hasFailed = AtomicBoolean(false)
        var errorMessage: String? = null

        // Each result is stored at its id's index, so the output follows the order of ids whatever
        // the response order. Duplicate ids get separate slots.
        val resultList = arrayOfNulls<TopicCourseDetail>(total)

        ids.forEachIndexed { index, courseId ->
            singleRequest(courseId) { success, error, detail ->
                if (success && detail != null) {
                    resultList[index] = detail
                } else {
                    hasFailed.set(true)
                    // If several requests fail, the last failure to be recorded provides the
                    // message. A null error falls back to the default text.
                    errorMessage = error ?: "获取课程详情失败"
                }
                // 全部请求结束后统一回调，任一失败即视为失败
                if (completedCount.incrementAndGet() == total) {
                    if (hasFailed.get()) {
                        // A single failure discards any details that did succeed and reports an
                        // empty list.
                        callback(false, errorMessage, emptyList())
                    } else {
                        // No slot can be null at this point, because a missing detail sets
                        // hasFailed. So finalList has exactly total entries.
                        val finalList = resultList.filterNotNull()
                        callback(true, null, finalList)
                    }
                }
            }
        }
    }

    /**
     * Fetches a psychology check for the given type through requestThirdApi. The fully qualified
     * call targets the package-level checkUserPsychology function; an unqualified call would
     * resolve to this member and call itself.
     */
    fun checkUserPsychology(type: Int, callback: ((data: String?) -> Unit)? = null) {
        // The callback receives the answer's code; on error it still receives null.
        requestThirdApi(request = {
            com.daltalix.ai.checkUserPsychology(type)
        }, success = { bean ->
            callback?.invoke(bean?.code)
        }, error = { _ ->
            callback?.invoke(null)
        })
    }

}
