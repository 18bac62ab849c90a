/*
 * Lists the sub-plan kinds, each tied to an integer code.
 */
package com.daltalix.postpartum.treatment.bean

enum class SubPlanType(val value: Int) {
    Unknown(0),

    /** 电刺激 */
    Stim(1),

    /** 生物反馈 */
    Biofeedback(2),

    /** 触发式电刺激 */
    EmgTriggerStim(3),

    /** 音视频 */
    Multimedia(4),

    /** 放松 */
    Relaxation(5);

    companion object {
        fun parse(type: Int): SubPlanType {
            // An unmatched code returns Unknown instead of throwing; for example, parse(7) gives
            // Unknown.
            return entries.find { it.value == type } ?: Unknown
        }
    }
}
