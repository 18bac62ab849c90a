/*
 * Pairs a mutable, nullable group id with a nullable Long sent time.
 */
package com.daltalix.im.bean

data class ReplyClickBean(
    var groupid: String?,
    var sentTime: Long?
)
