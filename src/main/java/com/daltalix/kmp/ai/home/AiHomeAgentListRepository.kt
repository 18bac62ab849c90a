/*
 * Builds a flow for one agent-list request: it reads the hospital id from the host pregnancy
 * profile, sends it as the organization id, and wraps the reply in BaseFlowResult.
 */
package com.daltalix.kmp.ai.home

import com.daltalix.kmp.ai.bean.httprequest.MdtListBean
import com.daltalix.kmp.ai.repository.AiAgentService
import com.daltalix.kmp.ai.repository.BaseFlowResult
import com.daltalix.kmp.ai.repository.hostRequestFlow
import com.daltalix.kmp.overseas.net.BaseRepository
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import kotlinx.coroutines.flow.Flow

class AiHomeAgentListRepository(
    private val service: AiAgentService,
) : BaseRepository() {
    fun getAgentList(): Flow<BaseFlowResult<List<MdtListBean>>> {
        // A missing profile or hospitalId yields an empty organization id, not an error. Success
        // always reports code "200", and the error callback's third argument is ignored.
        return hostRequestFlow(
            request = {
                val hospitalId = HostProfileBridge.getPregnancyProfile()?.hospitalId.orEmpty()
                service.getMdtList(organizationId = hospitalId)
            },
            onSuccess = { data -> BaseFlowResult(success = true, code = "200", msg = null, data = data) },
            onError = { code, msg, _ -> BaseFlowResult(success = false, code = code, msg = msg, data = null) },
        )
    }
}
