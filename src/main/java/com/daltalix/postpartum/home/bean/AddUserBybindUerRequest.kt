/*
 * Request body carrying only an optional hospital id.
 */
package com.daltalix.postpartum.home.bean

data class AddUserBybindUerRequest(
    val hospitalId: String? = null,
)
