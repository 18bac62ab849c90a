package com.daltalix.fhrinstruments.productive.utils.decoration

/**
 * 分割线 方向 水平 or 竖直 or 网格
 */
enum class DividerOrientation {
    /**
     * Constants only; declaration order fixes each value's ordinal.
     */
    VERTICAL, HORIZONTAL, GRID
}
