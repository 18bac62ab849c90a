/*
 * Gives AiRepository the psychology agent's session and chat URLs, and adds two host requests:
 * saving a mood diary record and checking appointment availability. Each request runs a
 * PsychologyAgentService call through hostRequestFlow and maps the outcome into a BaseFlowResult.
 * Callers collect a Flow and read success, code, msg and data rather than the raw BaseResponse.
 */
package com.daltalix.kmp.ai.agent.psychology

import com.daltalix.kmp.ai.bean.OnCheckUserPsychologyCountBean
import com.daltalix.kmp.ai.bean.httprequest.MoodDiaryRecordBean
import com.daltalix.kmp.ai.bean.httprequest.SaveMoodDiaryRecordRequestBean
import com.daltalix.kmp.ai.repository.AiAgentService
import com.daltalix.kmp.ai.repository.AiRepository
import com.daltalix.kmp.ai.repository.BaseFlowResult
import com.daltalix.kmp.ai.repository.ChatProtocol
import com.daltalix.kmp.ai.repository.hostRequestFlow

import kotlinx.coroutines.flow.Flow

class PsychologyAgentRepository(
    aiAgentService: AiAgentService,
    private val psychologyAgentService: PsychologyAgentService,
) : AiRepository(aiAgentService) {
    /**
     * V2 matches the /chat/v2 path used by sendQuestionUrl below.
     */
    override val chatProtocol: ChatProtocol = ChatProtocol.V2
    /**
     * This is a getter, so the URL is rebuilt from BASE_AI_HOST_URL on every read.
     */
    override val createSessionUrl: String get() = AiAgentService.BASE_AI_HOST_URL + "/api/mobile/psychologyAgent/createConversation"
    override val sendQuestionUrl: String get() = AiAgentService.BASE_AI_HOST_URL + "/api/mobile/psychologyAgent/chat/v2"

    /**
     * A success reports an empty code. On failure any error payload is dropped, so data is null.
     */
    fun saveMoodDiaryRecord(request: SaveMoodDiaryRecordRequestBean): Flow<BaseFlowResult<MoodDiaryRecordBean>> = hostRequestFlow(
        request = { psychologyAgentService.saveMoodDiaryRecord(request) },
        onSuccess = { BaseFlowResult(success = true, code = "", msg = "", data = it) },
        onError = { code, message, _ -> BaseFlowResult(success = false, code = code, msg = message, data = null) })

    /**
     * Unlike saveMoodDiaryRecord, a success reports code "200", and a failure keeps the error
     * payload in data.
     */
    fun checkAppointmentServiceEnable(): Flow<BaseFlowResult<OnCheckUserPsychologyCountBean>> = hostRequestFlow(
        request = { psychologyAgentService.checkUserPsychologyCount() },
        onSuccess = { BaseFlowResult(success = true, code = "200", msg = "", data = it) },
        onError = { code, message, data -> BaseFlowResult(success = false, code = code, msg = message, data = data) })
}
