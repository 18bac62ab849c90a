/*
 * Pairs an id with a deviceId, both nullable and defaulting to null.
 */
package com.daltalix.postpartum.home.bean

data class UpDateBindEquipmentUser(
    val id: String? = null,
    val deviceId: String? = null
)
