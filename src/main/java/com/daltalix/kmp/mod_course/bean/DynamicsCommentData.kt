/*
 * Serializable page of comments with optional paging counts; the list defaults to empty and can be
 * reassigned.
 */
package com.daltalix.kmp.mod_course.bean

import kotlinx.serialization.Serializable

@Serializable
data class DynamicsCommentData(

    val totalCound: Int? = null,

    val pageSize: Int? = null,

    val totalPage: Int? = null,

    val currPage: Int? = null,

    var list:List<DynamicsComments> = listOf(),


)
