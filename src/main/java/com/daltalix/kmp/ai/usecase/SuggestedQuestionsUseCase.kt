/*
 * Loads suggested question strings. It reads the pregnancy profile from HostProfileBridge and
 * decides whether to send the due date. It then calls the repository and emits one ApiResult,
 * built from the last response, once collection ends.
 */
package com.daltalix.kmp.ai.usecase

import com.daltalix.kmp.ai.repository.AiRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SuggestedQuestionsUseCase(
    private val repository: AiRepository
) {
    /**
     * 获取推荐问题列表。
     *
     * @param token 鉴权 token。
     * @param askId 提问 id，可为空。
     * @param suggestedType 推荐类型，可为空。
     * @return 推荐问题列表结果。
     */
    operator fun invoke(token: String, askId: String? = null, suggestedType: Int? = null): Flow<ApiResult<List<String>>> = flow {
        var apiResult: ApiResult<List<String>>? = null
        
        // 获取怀孕档案数据
        val profile = HostProfileBridge.getPregnancyProfile()
        val status = profile?.status
        // A missing profile or status gives a null statusString. That null is still sent to the
        // repository, and it also means no due date is sent.
        val statusString = status?.toString()
        val dueDate = profile?.deliveryTime
        
        // 根据 suggestedType 和档案状态决定是否包含 dueDate
        val dueDateForRequest = when {
            // suggestedType == 1 且状态为 "1"，包含 dueDate
            suggestedType == 1 && statusString == "1" -> dueDate
            // suggestedType == 2 且状态为 "3"，包含 dueDate
            suggestedType == 2 && statusString == "3" -> dueDate
            else -> null
        }
        
        // Example: suggestedType 2 with status 3 sends deliveryTime, while suggestedType 2 with
        // status 1 sends null as the due date.
        repository.suggestedQuestions(token, askId, suggestedType, statusString, dueDateForRequest).collect { resp ->
            apiResult = if (resp.success) {
                // Null data on success becomes an empty list.
                ApiResult.Success(resp.data ?: emptyList())
            } else {
                ApiResult.Error(resp.msg)
            }
        }
        apiResult?.let { emit(it) }
    }
}
