/*
 * Pairs the iscannel flag, true by default, with an optional map.
 */
package com.daltalix.im.bean

data class VisitsIsCannelMsg(
    val 	iscannel:Boolean=true,
    val map: Map<String, Any>?
    )
