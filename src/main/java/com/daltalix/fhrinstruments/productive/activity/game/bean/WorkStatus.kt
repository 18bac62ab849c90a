/*
 * Enumerates run states that mark whether work is active, halted or suspended.
 */
package com.daltalix.fhrinstruments.productive.activity.game.bean

enum class WorkStatus {
    /**
     * 停止
     */
    STOP,
    /**
     * 正在工作
     */
    WORKING,
    /**
     * 暂停
     */
    PAUSED,

    ;
}
