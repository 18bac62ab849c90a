package com.daltalix.kmp.mod_mine.ui.health_report_new

/** 空列表文案 */
const val HEALTH_REPORT_NEW_EMPTY_TIP = "暂无报告"

/** 接口加载失败文案 */
const val HEALTH_REPORT_NEW_LOAD_FAILED_TIP = "加载失败，点击重试"

/** 条目无 id 文案 */
const val HEALTH_REPORT_NEW_ID_MISSING_TIP = "报告信息异常，请稍后重试"

/** 当前条目暂不支持查看详情 */
const val HEALTH_REPORT_NEW_DETAIL_UNSUPPORTED_TIP = "报告详情暂未开放"
