/*
 * Pairs a sender id with a target id; type defaults to 2.
 */
package com.daltalix.im.ui.message.bean

data class DeletePrivateRequest(val fromUserId: String?, val targetId: String?, val type: Int = 2)
