/*
 * Chat agent kinds, each carrying a string type code.
 */
package com.daltalix.kmp.ai.bean

/**
 * 聊天类型
 */
enum class AgentType(val type: String) {
    /**
     * 问诊
     */
    DOCTOR("1"),

    /**
     * 心理
     */
    PSYCHOLOGY("2"),

    /**
     * 运动
     */
    EXERCISE("3"),

    /**
     * 饮食
     */
    NUTRITION("4");

    companion object {
        /**
         * Returns null when no entry's code matches, including for a null type.
         */
        fun createByType(type: String?): AgentType? {
            return entries.firstOrNull{it.type == type}
        }
    }
}
