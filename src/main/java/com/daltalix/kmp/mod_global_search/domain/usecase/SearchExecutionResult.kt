/*
 * Models the outcome of one search run as a closed set of variants: one per result category, each
 * holding its UI models and an isSuccess flag, plus Failure with only an optional message. Being
 * sealed, a when over it can cover every case without an else branch.
 */
package com.daltalix.kmp.mod_global_search.domain.usecase

import com.daltalix.kmp.mod_global_search.bean.BaseGlobalSearchResultData
import com.daltalix.kmp.mod_global_search.domain.model.ComprehensiveResultUiModel
import com.daltalix.kmp.mod_global_search.domain.model.KnowledgeCommunityUiModel
import com.daltalix.kmp.mod_global_search.domain.model.KnowledgeSugarUiModel
import com.daltalix.kmp.mod_global_search.domain.model.ServicePackageUiModel
import com.daltalix.kmp.mod_global_search.domain.model.ToolUiModel
import com.daltalix.kmp.mod_global_search.domain.model.VideoUiModel

sealed interface SearchExecutionResult {
    /**
     * Holds the unmapped items beside the mapped model; rawPage2 is nullable, so an absent second
     * page differs from an empty one.
     */
    data class Comprehensive(
        val comprehensiveResult: ComprehensiveResultUiModel,
        val rawPage1: List<BaseGlobalSearchResultData>,
        val rawPage2: List<BaseGlobalSearchResultData>?,
        val isSuccess: Boolean
    ) : SearchExecutionResult

    data class Tools(val list: List<ToolUiModel>, val isSuccess: Boolean) : SearchExecutionResult
    data class ServicePackages(val list: List<ServicePackageUiModel>, val isSuccess: Boolean) : SearchExecutionResult
    data class Knowledge(
        val sugarControls: List<KnowledgeSugarUiModel>,
        val userKnowledges: List<KnowledgeCommunityUiModel>,
        val isSuccess: Boolean
    ) : SearchExecutionResult
    /**
     * Two video lists share one isSuccess flag.
     */
    data class Videos(
        val scienceVideos: List<VideoUiModel>,
        val growTutorials: List<VideoUiModel>,
        val isSuccess: Boolean
    ) : SearchExecutionResult

    /**
     * The message may be null, so any display needs its own fallback text.
     */
    data class Failure(val message: String?) : SearchExecutionResult
}
