/*
 * Serializable record of a chapter's minute/second time, title and training start/end flags.
 */
package com.daltalix.kmp.mod_course.bean

import kotlinx.serialization.Serializable

/**
 * On decoding, missing keys take these defaults, while explicit JSON nulls stay null.
 */
@Serializable
data class ChapterInfo(
    var minute: Int? = 0,
    var second: Int? = 0,
    var title: String? = null,
    var isStartTraining: Boolean? = false,
    var isEndTraining: Boolean? = false

)
