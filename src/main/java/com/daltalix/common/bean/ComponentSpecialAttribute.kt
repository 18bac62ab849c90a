/*
 * Serializable holder of a date format, an image type and a list of options.
 */
package com.daltalix.common.bean

import java.io.Serializable

data class ComponentSpecialAttribute(
    val dateFormat: String,
    val imageType: String,
    val options: List<Option>
):Serializable
