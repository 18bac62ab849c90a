/*
 * Holds one content item as an immutable data class that mixes event fields (place, time, status,
 * sign-up figures), speaker details and display settings, with equality and copy covering all 34
 * properties.
 */
package com.daltalix.fhrinstruments.main.bean

/**
 * Each property is non-null and has no default, so every construction must supply all 34 values;
 * some counts such as signUpNum are Strings while studentsNumber is an Int.
 */
data class Content(
	val activityPlace: String,
	val activityStatus: Int,
	val activityTime: String,
	val categoryId: Int,
	val contentQuantity: String,
	val contentUrl: String,
	val createId: String,
	val createTime: String,
	val description: String,
	val duration: String,
	val groupChatCode: String,
	val id: String,
	val imgUrl: String,
	val joinChat: String,
	val linkType: Int,
	val modifyId: String,
	val modifyTime: String,
	val name: String,
	val objectIds: List<String>,
	val position: String,
	val secondName: String,
	val serviceId: List<String>,
	val signUp: String,
	val signUpActivitie: Boolean,
	val signUpNum: String,
	val sortId: Int,
	val speaker: String,
	val speakerProfile: String,
	val status: String,
	val studentsNumber: Int,
	val topicDetailsNum: Int,
	val topicDetailsVo: String,
	val view: Boolean,
	val viewPerm: Int
)
