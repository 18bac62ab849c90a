/*
 * Holds composable lambdas typed as LazyStaggeredGridItemScope extensions, so each can be passed
 * directly as a grid item's content; as fields of a singleton object, each lambda is created once
 * and the same instance is reused across recompositions.
 */
package com.daltalix.kmp.mod_home.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.daltalix.kmp.mod_home.ui.components.recommend.HomeCommonSectionHead

/**
 * 首页 LazyStaggeredGrid 中作为 item 内容复用的固定块：分区标题与底部留白。
 */
internal object ComposableSingletonsHomeScreenKt {
    val recommendSectionHead: @Composable LazyStaggeredGridItemScope.() -> Unit = {
        HomeCommonSectionHead(title = "推荐")
    }

    val expertTeamSectionHead: @Composable LazyStaggeredGridItemScope.() -> Unit = {
        HomeCommonSectionHead(title = "多学科专家团队")
    }

    /**
     * Draws nothing and only reserves a fixed 45.dp of vertical space after the preceding items.
     */
    val bottomSpacer: @Composable LazyStaggeredGridItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(45.dp))
    }
}
