/*
 * Gathers the column code strings as constants so that callers compare against one shared value.
 */
package com.daltalix.kmp.mod_knowledge.bean

/**
 * 知识栏目编码。
 */
object KnowledgeColumnCode {
    /**
     * Every code shares the knowledge_ prefix.
     */
    const val EXPERT = "knowledge_expert"
    const val LIVE_REPLAY = "knowledge_live_replay"
    const val EXPERT_AD = "knowledge_expert_ad"
    const val PREMIUM_COURSES = "knowledge_premium_courses"
    const val TEACHING_VIDEO = "knowledge_teaching_video"
    const val HEALTH_EDUCATION = "knowledge_health_education"
}
