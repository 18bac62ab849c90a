/*
 * Holds an id and image URL pair, both nullable and reassignable.
 */
package com.daltalix.common.bean

data class CheckExpress(
    var id: String? = null,
    var imageUrl: String? = null
)
