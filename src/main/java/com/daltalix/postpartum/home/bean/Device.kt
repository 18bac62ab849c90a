/*
 * Holds a device's content URL, equipment id and media id, all nullable.
 */
package com.daltalix.postpartum.home.bean

data class Device(
    val contentUrl: String? = null,
    val equipmentId: String? = null,
    val mediaId: String? = null
)
