/*
 * Defines two shared string constants used as report path keys.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap

const val REPRODUCTIVE_HEALTH_REPORT_PATH = "reproductive_health_report"
const val PRE_PREGNANCY_REVIEW_REPORT_PATH = "pre_pregnancy_review_report"
