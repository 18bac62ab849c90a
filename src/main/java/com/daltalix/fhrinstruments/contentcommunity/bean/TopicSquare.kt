/*
 * Holds one topic record whose fields are all nullable. Only type, width and height can be
 * reassigned after construction.
 */
package com.daltalix.fhrinstruments.contentcommunity.bean

/**
 * type defaults to 1 and every other property defaults to null, so calling the constructor with no
 * arguments yields a record with only type set.
 */
data class TopicSquare(
    var type: Int? = 1,
    var width :Float? = null,
    var height :Float? = null,
    val id :String? = null,
    val name :String? = null,
    val source :String? = null,
    val heat :Int? = null,
    val clickCount :Int? = null,
    val categoryId :String? = null,
    val labelId :String? = null,
    val status :Int? = null,
    val imageUrl :String? = null,
    val description :String? = null,
    val createTime :String? = null,
    val createId :String? = null,
    val modifyTime :String? = null,
    val modifyId :String? = null
)
