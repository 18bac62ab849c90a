package com.daltalix.kmp.mod_home.ui

/**
 * 第二区域类型，互斥控制
 */
private enum class SecondSectionType {
    /**
     * Only one value applies at a time, and NONE shows no second section.
     */
    NONE,
    CHECKUP,
    TODO,
    MONITOR,
}
