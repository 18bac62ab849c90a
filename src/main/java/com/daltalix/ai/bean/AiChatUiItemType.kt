/*
 * Holds integer codes that label kinds of chat list items.
 */
package com.daltalix.ai.bean

object AiChatUiItemType {

    /**
     * Codes start at 2; none is defined for 0 or 1.
     */
    const val ANSWER: Int = 2
    const val USER: Int = 3
    const val USER_SIMPLE: Int = 4
    const val HEALTH_REPORT: Int = 5
    const val GENERATE_HEALTH_REPORT: Int = 6
}
