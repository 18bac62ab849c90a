/*
 * Bundles the global search state into one value made only of read-only fields: keyword, history,
 * suggestion lists, tabs, per-tab results and flags for loading, delete mode and the confirm
 * dialog.
 */
package com.daltalix.kmp.mod_global_search.domain.model

import com.daltalix.kmp.mod_global_search.bean.GlobalSearchContentViewType
import com.daltalix.kmp.mod_global_search.bean.GlobalSearchTabData

/**
 * Every field has a default, so GlobalSearchUiState() starts in the search content view with empty
 * lists and nothing loading or selected; a changed state is a new instance, such as one built with
 * copy. The per-tab result lists default to null rather than empty, so a null list can be told
 * apart from an empty one.
 */
data class GlobalSearchUiState(
    val keyword: String = "",

    val contentViewType: GlobalSearchContentViewType = GlobalSearchContentViewType.SEARCH_CONTENT,

    val isLoading: Boolean = false,

    val historyList: List<String> = emptyList(),

    val isDeleteHistoryMode: Boolean = false,

    val showDeleteConfirmDialog: Boolean = false,

    val guessYouLikeList: List<SearchProblemUiModel> = emptyList(),

    val isGuessYouLikeRefreshing: Boolean = false,

    val hotspotList: List<SearchProblemUiModel> = emptyList(),

    val isAssociationMenuVisible: Boolean = false,

    val associationList: List<AssociationItemUiModel> = emptyList(),

    val tabs: List<GlobalSearchTabData> = emptyList(),

    val currentTab: GlobalSearchTabData? = null,

    val comprehensiveResult: ComprehensiveResultUiModel = ComprehensiveResultUiModel(),

    val toolResultList: List<ToolUiModel>? = null,

    val popularizationOfScienceResultList: List<VideoUiModel>? = null,

    val growTutorialResultList: List<VideoUiModel>? = null,

    val sugarControlResultList: List<KnowledgeSugarUiModel>? = null,

    val userKnowledgeResultList: List<KnowledgeCommunityUiModel>? = null,

    val servicePackageResultList: List<ServicePackageUiModel>? = null,

    val isComprehensivePage2Loading: Boolean = false
)
