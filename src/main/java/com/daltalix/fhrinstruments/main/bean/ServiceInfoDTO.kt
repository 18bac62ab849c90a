/*
 * Five non-null string fields; Serializable, so instances can go through Java object
 * serialization.
 */
package com.daltalix.fhrinstruments.main.bean

import java.io.Serializable

data class ServiceInfoDTO(
    val content: String,
    val hospitalServiceId: String,
    val serviceSettingId: String,
    val thumbnailImage: String,
    val titleName: String
) :
    Serializable
