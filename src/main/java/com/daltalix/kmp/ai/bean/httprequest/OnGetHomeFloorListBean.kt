/*
 * Data model for a home-floor list response, decoded with kotlinx.serialization. Each floor node
 * has a code, a column name, a list of Content items, and child floors of the same type in
 * columnContentSub, so floors form a tree of any depth. Every property is nullable and defaults to
 * null, so a JSON object that leaves out a field still decodes, with that field set to null.
 */
package com.daltalix.kmp.ai.bean.httprequest

import kotlinx.serialization.Serializable

/**
 * Because columnContentSub nests this same type, code that walks the tree must check for null at
 * each level. A null or empty list ends that branch.
 */
@Serializable
data class OnGetHomeFloorListBean(
    val code: String? = null,
    val columnContentSub: List<OnGetHomeFloorListBean>? = null,
    val columnName: String? = null,
    val content: List<Content>? = null
) {
    /**
     * One item shown on a floor. imageUrl and imgUrl are separate properties, each filled only
     * from its own key. Similar counts have different declared types: signUpNum and
     * contentQuantity are String, while studentsNumber and topicDetailsNum are Int.
     */
    @Serializable
    data class Content(
        val name: String? = null,
        val imageUrl: String? = null,
        val pageUrl: String? = null,
        val activityPlace: String? = null,
        val activityStatus: Int? = null,
        val activityTime: String? = null,
        val categoryId: Int? = null,
        val contentQuantity: String? = null,
        val contentUrl: String? = null,
        val createId: String? = null,
        val createTime: String? = null,
        val description: String? = null,
        val duration: String? = null,
        val groupChatCode: String? = null,
        val id: String? = null,
        val imgUrl: String? = null,
        val joinChat: String? = null,
        val linkType: Int? = null,
        val modifyId: String? = null,
        val modifyTime: String? = null,
        val objectIds: List<String>? = null,
        val position: String? = null,
        val secondName: String? = null,
        val serviceId: List<String>? = null,
        val signUp: String? = null,
        val signUpActivitie: Boolean? = null,
        val signUpNum: String? = null,
        val sortId: Int? = null,
        val speaker: String? = null,
        val speakerProfile: String? = null,
        val status: String? = null,
        val studentsNumber: Int? = null,
        val topicDetailsNum: Int? = null,
        val topicDetailsVo: String? = null,
        val view: Boolean? = null,
        val viewPerm: Int? = null
    )
}
