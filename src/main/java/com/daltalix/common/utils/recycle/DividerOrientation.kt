package com.daltalix.common.utils.recycle

/**
 * 分割条方向
 */
enum class DividerOrientation {
    /** 竖向 */
    VERTICAL,

    /** 横向 */
    HORIZONTAL,

    /** 表格型 */
    GRID,
}
