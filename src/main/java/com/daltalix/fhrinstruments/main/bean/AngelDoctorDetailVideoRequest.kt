package com.daltalix.fhrinstruments.main.bean

/**
 * 获取视频列表模型
 */
data class AngelDoctorDetailVideoRequest(
    val categoryId: String? = null,
    val aiDoctorId: String? = null,
    val referenceId: String? = null,
    val field: String? = null,
    val mediaName: String? = null,
    val searchName: String? = null,
    val order: String? = null,
    val pageNum: Int? = null,
    val pageSize: Int? = null,
    val sourceType: Int? = null,
    val type: Int? = null,
    var code: String? = null,
    var orgnationId: String? = null
)
