/*
 * Groups mixed search results into one typed list per result kind. The page-two lists for
 * sugar-control and user-knowledge items are kept apart from the page-one lists of the same kinds.
 * Every list defaults to empty.
 */
package com.daltalix.kmp.mod_global_search.domain.model

data class ComprehensiveResultUiModel(
    val tools: List<ToolUiModel> = emptyList(),
    val scienceVideos: List<VideoUiModel> = emptyList(),
    val growTutorials: List<VideoUiModel> = emptyList(),
    val sugarControls: List<KnowledgeSugarUiModel> = emptyList(),
    val userKnowledges: List<KnowledgeCommunityUiModel> = emptyList(),
    val servicePackages: List<ServicePackageUiModel> = emptyList(),
    
    val page2SugarControls: List<KnowledgeSugarUiModel> = emptyList(),
    val page2UserKnowledges: List<KnowledgeCommunityUiModel> = emptyList()
) {
    /**
     * Returns true only when all eight lists are empty. A result that has only page-two items
     * still counts as non-empty.
     */
    fun isEmpty(): Boolean {
        return tools.isEmpty() && 
               scienceVideos.isEmpty() && 
               growTutorials.isEmpty() && 
               sugarControls.isEmpty() && 
               userKnowledges.isEmpty() && 
               servicePackages.isEmpty() &&
               page2SugarControls.isEmpty() &&
               page2UserKnowledges.isEmpty()
    }
}
