package com.daltalix.kmp.mod_preconception.bean

import kotlinx.serialization.Serializable

/**
 * @description: 上传VIP检查报告返回结果
 */
@Serializable
data class UploadVipReportResponse(

	// 处理后的报告照片列表
	val reportImages: List<String>? = null,

	// vip报告信息bo
	val vipReportInfo: UploadVipReportInfoBO? = null,

	// 单独返回的照片列表
	val aloneImages: List<String>? = null
)
