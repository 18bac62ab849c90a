/*
 * Models one content item as an immutable value: name, imageUrl and pageUrl must always be given,
 * while every other field defaults to null. Callers can build an item from those three and set the
 * rest by name. As a data class, it gets equals, hashCode, toString and copy from all of these
 * properties.
 */
package com.daltalix.common.bean

/**
 * objectIds and serviceId are val references to MutableList, so their contents can still change
 * after construction, and that changes the results of equals and hashCode.
 */
data class Content(
    val name: String,
    val imageUrl: String,
    val pageUrl: String,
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
    val objectIds:MutableList<String>? = null,
    val position: String? = null,
    val secondName: String? = null,
    val serviceId:MutableList<String>? = null,
    val signUp: String? = null,
    val signUpActivitie:Boolean? = null,
    val signUpNum: String? = null,
    val sortId: Int? = null,
    val speaker: String? = null,
    val speakerProfile: String? = null,
    val status: String? = null,
    val studentsNumber: Int? = null,
    val topicDetailsNum: Int? = null,
    val topicDetailsVo:String? = null,
    val view:Boolean? = null,
    val viewPerm: Int? = null
)
