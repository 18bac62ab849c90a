/*
 * Serializable mutable comment payload; when decoded input omits them, status defaults to 1 and
 * type to 3.
 */
package com.daltalix.kmp.mod_course.bean

import kotlinx.serialization.Serializable

@Serializable
data class DynamicsCommentVideo(
    var dynamicsId: String? = null,
    var commentsContent: String? = null,
    var status: Int? = 1,
    var type: Int? = 3,
)
