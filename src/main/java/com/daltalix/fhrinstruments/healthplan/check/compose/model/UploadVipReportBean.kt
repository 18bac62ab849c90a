/*
 * Carries a report for upload: per-image entries, plain image paths and report info, each optional
 * and null by default.
 */
package com.daltalix.fhrinstruments.healthplan.check.compose.model

import com.daltalix.fhrinstruments.healthplan.bean.ReportItemBean

data class UploadVipReportBean(
    val aloneImages: List<ReportItemBean.AloneImage>? = null,
    val reportImages: List<String>? = null,
    val vipReportInfo: ReportItemBean? = null,
)
