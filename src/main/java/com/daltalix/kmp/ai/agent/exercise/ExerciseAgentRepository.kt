/*
 * Gives the exercise agent its network layer on top of AiRepository. It points the shared chat
 * flow at sport-agent endpoints using protocol V2. It also adds two one-shot flows that wrap
 * ExerciseAgentService calls in BaseFlowResult. In each flow, success becomes success=true with
 * the payload, and an error becomes success=false with the error's code and message.
 */
package com.daltalix.kmp.ai.agent.exercise

import com.daltalix.kmp.ai.bean.OnCheckExercisePlanBean
import com.daltalix.kmp.ai.bean.OnCheckUserPsychologyCountBean
import com.daltalix.kmp.ai.repository.AiAgentService
import com.daltalix.kmp.ai.repository.AiRepository
import com.daltalix.kmp.ai.repository.BaseFlowResult
import com.daltalix.kmp.ai.repository.ChatProtocol
import com.daltalix.kmp.ai.repository.hostRequestFlow
import kotlinx.coroutines.flow.Flow

class ExerciseAgentRepository(
    aiAgentService: AiAgentService,
    private val exerciseAgentService: ExerciseAgentService
) : AiRepository(aiAgentService) {

    /**
     * Chat requests use protocol V2, matching the chat/v2 path in sendQuestionUrl.
     */
    override val chatProtocol: ChatProtocol = ChatProtocol.V2

    /**
     * Wraps hasCustomSportPlan(). Success leaves code and msg as empty strings, unlike
     * checkAppointmentServiceEnable's "200". On error the third onError argument is ignored, so
     * data is always null.
     */
    fun getHeadViewData(): Flow<BaseFlowResult<OnCheckExercisePlanBean>> =
        hostRequestFlow(
            request = { exerciseAgentService.hasCustomSportPlan() },
            onSuccess = { data ->
                BaseFlowResult(
                    success = true,
                    code = "",
                    msg = "",
                    data = data
                )
            },
            onError = { code, message, _ ->
                BaseFlowResult(
                    success = false,
                    code = code,
                    msg = message,
                    data = null
                )
            }
        )

    /**
     * Both URLs are getters, so BASE_AI_HOST_URL is read again on every access rather than fixed
     * at construction.
     */
    override val createSessionUrl: String get() =
        "${AiAgentService.BASE_AI_HOST_URL}/api/mobile/sportAgent/createConversation"

    override val sendQuestionUrl: String get() =
        "${AiAgentService.BASE_AI_HOST_URL}/api/mobile/sportAgent/chat/v2"

    /**
     * Calls checkUserPsychologyCount with type fixed to 2. Unlike getHeadViewData, an error keeps
     * the payload passed to onError in data.
     */
    fun checkAppointmentServiceEnable(): Flow<BaseFlowResult<OnCheckUserPsychologyCountBean>> =
        hostRequestFlow(
            request = { exerciseAgentService.checkUserPsychologyCount(type = 2) },
            onSuccess = { data ->
                BaseFlowResult(
                    success = true,
                    code = "200",
                    msg = "",
                    data = data
                )
            },
            onError = { code, message, data ->
                BaseFlowResult(
                    success = false,
                    code = code,
                    msg = message,
                    data = data
                )
            }
        )
}
