/*
 * A recursive column node holding a code, a name, contents and child columns of its own type.
 */
package com.daltalix.fhrinstruments.main.bean

data class NewMainPageColumnContentSub(
    val code:String,
    val columnContentSub:List<NewMainPageColumnContentSub>,
    val columnName:String,
    val content:List<Content>
)
