package com.daltalix.fhrinstruments.main.mainpage.globalsearch.model

/**
 * @desc 科普
 */
data class GlobalSearchResultPopularizationOfScienceData(
    val name: String?,
    val type: Int?,
    val description: String?,
    val imageUrl: String?,
    val size: Long?,
    val duration: Long?,
    val contentUrl: String?,
    val clickCount: Int?,
    val likeCount: Int?,
    val categoryIds: String?,
    val aiDoctorId: String?,
    val pointId: String?,
    val createTime: String?,
    val createId: String?,
    val modifyTime: String?,
    val modifyId: String?
) : BaseGlobalSearchResultData()
