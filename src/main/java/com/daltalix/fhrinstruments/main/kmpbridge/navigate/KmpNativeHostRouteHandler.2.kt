package com.daltalix.fhrinstruments.main.kmpbridge.navigate

/**
 * Home report type tags, compared as exact strings, so case matters.
 */
private const val HOME_REPORT_TYPE_WEEKLY = "HOME_WEEKLY"

private const val HOME_REPORT_TYPE_ASSESSMENT = "HOME_ASSESSMENT"

private const val HOME_REPORT_TYPE_STAGE = "HOME_STAGE"
