/*
 * Serializable page number plus X and Y coordinates kept as strings.
 */
package com.daltalix.common.bean

import java.io.Serializable

data class ComponentPosition(
    val componentPageNum: Int,
    val componentPositionX: String,
    val componentPositionY: String
):Serializable
