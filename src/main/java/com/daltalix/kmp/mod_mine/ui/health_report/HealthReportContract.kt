/*
 * Fixed display texts for the report tabs, the MDT card title and the empty-list tip.
 */
package com.daltalix.kmp.mod_mine.ui.health_report

const val TAB_TITLE_WEEK = "周报"

const val TAB_TITLE_MONTH = "月报"

const val TAB_TITLE_CHECK_UP = "阶段小结"

const val TAB_TITLE_MDT = "多学科健康报告"

/**
 * Holds the same text as TAB_TITLE_MDT but is a separate constant, so changing one leaves the
 * other as it is.
 */
const val MDT_CARD_TITLE = "多学科健康报告"

const val HEALTH_REPORT_EMPTY_TIP = "暂无数据"
