/*
 * Holds the AI-module tracking keys as object properties, which are built when the object is first
 * accessed. Every key goes through trackingKey with an "ai."-prefixed key, a Chinese doc label and
 * module "ai", and leaves owner at its default.
 */
package com.daltalix.kmp.lib.eventtracking.event.catalog

import com.daltalix.kmp.lib.eventtracking.binding.TrackEventKey
import com.daltalix.kmp.lib.eventtracking.event.trackingKey

object AiEventKeys {

    val viewAiPage: TrackEventKey = trackingKey(
        key = "ai.view_ai_page",
        doc = "问AI专家",
        module = "ai",
    )

    val clickAiUseTool: TrackEventKey = trackingKey(
        key = "ai.click_ai_use_tool",
        doc = "工具使用",
        module = "ai",
    )

    val clickAiNewChat: TrackEventKey = trackingKey(
        key = "ai.click_ai_new_chat",
        doc = "开启新会话",
        module = "ai",
    )

    val clickAiChat: TrackEventKey = trackingKey(
        key = "ai.click_ai_chat",
        doc = "对话",
        module = "ai",
    )

    val exposureAiQuestion: TrackEventKey = trackingKey(
        key = "ai.exposure_ai_question",
        doc = "推荐问题",
        module = "ai",
    )

    val clickAiServiceMdtExpertService: TrackEventKey = trackingKey(
        key = "ai.click_ai_service_mdt_expert_service",
        doc = "多学科专家服务",
        module = "ai",
    )

    /**
     * This key and the next one lead to the same place, entering the psycho agent. They differ
     * only in the screen the tap comes from, so they are told apart only by key and doc.
     */
    val clickFromAskExpertToEnterPsychoAgent: TrackEventKey = trackingKey(
        key = "ai.click_from_ask_expert_to_enter_psycho_agent",
        doc = "从问专家点击进入心理智能体",
        module = "ai",
    )

    val clickOnMentalAgentsFromTheHomePage: TrackEventKey = trackingKey(
        key = "ai.click_on_mental_agents_from_the_home_page",
        doc = "从首页点击进入心理智能体",
        module = "ai",
    )
}
