/*
 * Carries one grow-tutorial global search result as a set of nullable values, typed as a
 * BaseGlobalSearchResultData subclass.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.model

/**
 * As a data class, its equals, hashCode and copy use all 24 properties; each property may be null,
 * so readers must handle absent values.
 */
data class GlobalSearchResultGrowTutorialData(
    val name: String?,
    val secondName: String?,
    val linkType: Int?,
    val imgUrl: String?,
    val status: Int?,
    val description: String?,
    val speaker: String?,
    val position: String?,
    val studentsNumber: Int?,
    val initialStudentsNumber: Int?,
    val categoryId: Int?,
    val createTime: String?,
    val createId: String?,
    val modifyTime: String?,
    val modifyId: String?,
    val speakerProfile: String?,
    val viewPerm: Int?,
    val signUpActivitie: Boolean?,
    val signUpNum: Int?,
    val joinChat: Boolean?,
    val contentUrl: String?,
    val duration: String?,
    val topicDetailsNum: Int?,
    val view: Boolean?
) : BaseGlobalSearchResultData()
