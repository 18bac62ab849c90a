/*
 * Tree node whose children are nodes of the same type, plus optional Content items.
 */
package com.daltalix.common.bean

data class NewMainPageColumnContentSub(
    val code: String,
    val columnContentSub: List<NewMainPageColumnContentSub>,
    val columnName: String,
    val content: List<Content>?
)
