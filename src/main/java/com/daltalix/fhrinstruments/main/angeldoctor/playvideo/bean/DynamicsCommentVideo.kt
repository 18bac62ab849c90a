/*
 * Holds comment text for a dynamics entry; status defaults 1, type 3.
 */
package com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean

data class DynamicsCommentVideo(
    var dynamicsId: String? = null,
    var commentsContent: String? = null,
    var status: Int? = 1,
    var type: Int? = 3
)
