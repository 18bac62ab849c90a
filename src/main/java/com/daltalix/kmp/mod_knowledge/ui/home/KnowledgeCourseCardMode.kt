/*
 * Selects which of three display modes a knowledge course card uses.
 */
package com.daltalix.kmp.mod_knowledge.ui.home

/**
 * 知识库列表项展示模式。
 */
internal enum class KnowledgeCourseCardMode {
    TEACHING,
    LIVE_REPLAY,
    PREMIUM,
}
