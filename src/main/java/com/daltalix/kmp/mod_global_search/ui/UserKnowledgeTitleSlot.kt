/*
 * Binds a knowledge community model into a no-argument composable function whose every call
 * renders it via KnowledgeCommunityItemView.
 */
package com.daltalix.kmp.mod_global_search.ui

import androidx.compose.runtime.Composable
import com.daltalix.kmp.mod_global_search.domain.model.KnowledgeCommunityUiModel

// 委托类：渲染知识社区条目
internal class UserKnowledgeTitleSlot(private val itemData: KnowledgeCommunityUiModel) : @Composable () -> Unit {
    @Composable
    override fun invoke() = KnowledgeCommunityItemView(itemData)
}
