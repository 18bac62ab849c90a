/*
 * Plain mutable holder; remainingMinuteString derives its text from curTime and totalTime on every
 * read: total 200 and elapsed 30 give (170 + 59) / 60 = 3, and elapsed past total gives 0.
 */
package com.daltalix.postpartum.home.bean

/**
 * What the postpartum service's foreground notification shows of a running assessment or
 * treatment: elapsed and total seconds, progress 0..100, state (1 running, else paused) and the
 * screen a tap on the notification opens.
 */
class PostPartumNotificationInfo {
    var curTime: Long = 0
    var totalTime: Long = 0
    var progress: Int = 0
    var state: Int = 0
    var clickFinishTargetActivityClass: Class<*>? = null

    /** remaining time in whole minutes, rounded up, e.g. "剩余3分钟" */
    val remainingMinuteString: String
        get() = "剩余${(maxOf(0L, totalTime - curTime) + 59) / 60}分钟"

    /**
     * Only the four numbers are printed; the target Activity class is left out.
     */
    override fun toString(): String =
        "PostPartumNotificationInfo(curTime=$curTime, totalTime=$totalTime, progress=$progress, state=$state)"
}
