/*
 * Pairs a name with a Compose DrawableResource, visible only within this module.
 */
package com.daltalix.kmp.mod_course.ui.course_share

import org.jetbrains.compose.resources.DrawableResource

internal data class CourseShareItem(
    val name: String,
    val image: DrawableResource,
)
