/*
 * Wraps a single messageUID string for a follow-up request.
 */
package com.daltalix.im.bean

data class WanFaClickFollowUpRequest(val 	messageUID: String )
