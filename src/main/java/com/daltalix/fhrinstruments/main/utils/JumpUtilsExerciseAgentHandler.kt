/*
 * Handles the MDT list response: clears the debounce flag under tag, then opens the exercise agent
 * from the matching entry or shows a retry toast.
 */
package com.daltalix.fhrinstruments.main.utils

import android.content.Context
import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.ai.MDTListData
import com.daltalix.common.utils.toast

internal class JumpUtilsExerciseAgentHandler(private val tag: String, private val context: Context) {
    operator fun invoke(data: BaseResponse<List<MDTListData>?>?) {
        JumpUtils.setDebounce(tag, false)
        // A null response, a null list or no entry of type "3" leaves result null, which ends in
        // the toast.
        val result = data?.data?.firstOrNull { it.type == "3" }
        val id = result?.id
        val name = result?.name
        // The agent opens only when both id and name are non-empty; an empty string for either
        // also shows the toast.
        if (!id.isNullOrEmpty() && !name.isNullOrEmpty()) {
            JumpUtils.startExerciseAgent(context, id, name)
        } else {
            toast("运动智能体加载失败，请稍后重试")
        }
    }
}
