/*
 * Starts the psychology agent from the first MDT entry of type "2", or toasts a failure if its id
 * or name is missing or empty.
 */
package com.daltalix.fhrinstruments.main.utils

import android.content.Context
import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.ai.MDTListData
import com.daltalix.common.utils.toast

private fun handlePsychologyMdtResponse(
    response: BaseResponse<List<MDTListData>>?,
    tag: String,
    context: Context
) {
    // Released first, so both outcomes unlock the tag.
    JumpUtils.setDebounce(tag, false)
    val mdt = response?.data?.firstOrNull { it.type == "2" }
    val agentId = mdt?.id
    val agentName = mdt?.name
    if (agentId.isNullOrEmpty() || agentName.isNullOrEmpty()) {
        toast("心理智能体加载失败，请稍后重试")
        return
    }
    JumpUtils.startPsychologyAgent(context, agentId, agentName)
}
