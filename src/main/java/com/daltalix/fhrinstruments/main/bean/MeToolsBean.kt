/*
 * Plain holder pairing a tool id and name with a drawable resource.
 */
package com.daltalix.fhrinstruments.main.bean

import androidx.annotation.DrawableRes

data class MeToolsBean(
    val id: Int,
    val name: String,
    @DrawableRes
    val imgRes: Int
)
