package com.daltalix.common.widget

/**
 * 加载中的旋转菊花：即 SmartRefreshLayout 的 ProgressDrawable
 */
typealias ProgressDrawable = com.scwang.smart.drawable.ProgressDrawable
