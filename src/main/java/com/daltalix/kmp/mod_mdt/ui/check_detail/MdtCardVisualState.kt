package com.daltalix.kmp.mod_mdt.ui.check_detail

/**
 * 卡片视觉状态
 */
enum class MdtCardVisualState {
    /** 已完成 */
    DONE,

    /** 当前进行中 */
    CURRENT,

    /** 未开始 */
    PENDING
}
