package com.daltalix.im.todo

object ChatToolBarItemType {
    /** To-do / reminder card. */
    const val TYPE_TODO = 1

    /** 心理咨询 entry. */
    const val TYPE_PSYCHOLOGY = 2

    /** 运动预约 entry. */
    const val TYPE_SPORT = 3

    /** 记饮食 entry. */
    const val TYPE_DIET_RECORD = 4

    /** 心情日记 (private-chat toolbar). */
    const val TYPE_MOOD_DIARY = 5

    /** 心情轨迹 (private-chat toolbar). */
    const val TYPE_MOOD_TRACK = 6

    /** 充电小课 (private-chat toolbar). */
    const val TYPE_MENTAL_LESSON = 7

    /** 自我测评 (private-chat toolbar). */
    const val TYPE_SELF_ASSESSMENT = 8

    /** 问诊 / 取消问诊 entry. */
    const val TYPE_CONSULTATION = 9

    /** 孕期情绪站 (private-chat toolbar). */
    const val TYPE_PREGNANCY_EMOTION_STATION = 10

    /**
     * Ordering used to render the bar (smaller = further left).
     */
    fun displayOrder(type: Int): Int = when (type) {
        // Types not listed, including every private-chat type, share 5. The sort that uses this is
        // stable, so equal entries keep the order they were added in.
        TYPE_TODO -> 0
        TYPE_DIET_RECORD -> 1
        TYPE_CONSULTATION -> 2
        TYPE_PSYCHOLOGY -> 3
        TYPE_SPORT -> 4
        else -> 5
    }
}
