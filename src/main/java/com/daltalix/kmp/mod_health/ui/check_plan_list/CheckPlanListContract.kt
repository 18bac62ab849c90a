package com.daltalix.kmp.mod_health.ui.check_plan_list

/**
 * 预产期的默认展示文案。
 */
const val DEFAULT_DUE_DATE_TEXT = "预产期：--"
