/*
 * Supplies the nutrition agent's chat endpoints and protocol to the shared AiRepository base, and
 * fetches the daily nutrition status shown above the chat. Both URLs are rebuilt from the shared
 * host constant on every read, while the protocol is fixed at V2.
 */
package com.daltalix.kmp.ai.agent.nutrition

import com.daltalix.kmp.ai.bean.httprequest.OnGetNutritionDailyStatusBean
import com.daltalix.kmp.ai.repository.AiAgentService
import com.daltalix.kmp.ai.repository.AiRepository
import com.daltalix.kmp.ai.repository.BaseFlowResult
import com.daltalix.kmp.ai.repository.ChatProtocol
import com.daltalix.kmp.ai.repository.hostRequestFlow
import kotlinx.coroutines.flow.Flow

class NutritionAgentRepository(
    aiAgentService: AiAgentService,
    private val nutritionAgentService: NutritionAgentService,
) : AiRepository(aiAgentService) {

    override val createSessionUrl: String
        get() = AiAgentService.BASE_AI_HOST_URL + "/api/mobile/nutritionAgent/createConversation"
    override val sendQuestionUrl: String
        get() = AiAgentService.BASE_AI_HOST_URL + "/api/mobile/nutritionAgent/chat/v2"
    override val chatProtocol: ChatProtocol = ChatProtocol.V2

    /**
     * Success is always reported with code "200" and the bean. Errors keep the code and message
     * but drop any bean, so collectors read data only when the first flag is true.
     */
    fun getHeadViewData(): Flow<BaseFlowResult<OnGetNutritionDailyStatusBean>> = hostRequestFlow(request = {
        nutritionAgentService.getNutritionDailyStatus()
    }, onSuccess = { bean ->
        BaseFlowResult(true, "200", null, bean)
    }, onError = { code, msg, bean ->
        BaseFlowResult(false, code, msg, null)
    })


}
