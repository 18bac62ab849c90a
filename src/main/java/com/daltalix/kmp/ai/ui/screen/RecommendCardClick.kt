/*
 * Picks a callback by the card's runtime subtype and reports through the Boolean whether any
 * branch handled the click.
 */
package com.daltalix.kmp.ai.ui.screen

import com.daltalix.kmp.ai.bean.uistate.RecommendCardBean

/**
 * Agent 回答内嵌的推荐卡统一入口。课程卡按 id 跳转课程，顾问卡交给外层回调处理；其余卡片返回 false。
 */
internal fun handleAgentRecommendCardClick(
    card: RecommendCardBean,
    navigateToCourse: (String) -> Unit,
    onCounselorCardClick: () -> Unit,
): Boolean = when (card) {
    is RecommendCardBean.RecommendCourseCardBean -> {
        navigateToCourse(card.id)
        // The result is true only after a callback has run; unmatched cards yield false.
        true
    }

    is RecommendCardBean.RecommendCounselorCardBean -> {
        onCounselorCardClick()
        true
    }

    else -> false
}
