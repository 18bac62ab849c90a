/*
 * Declares this package's single drawable, common_default_icon, and registers it under its bare
 * name for the allDrawableResources table.
 */
@file:OptIn(InternalResourceApi::class)

package com.dorvavo.core.resources

import org.jetbrains.compose.resources.InternalResourceApi

private const val MD: kotlin.String = "composeResources/com.dorvavo.core.resources/"

/**
 * This is lazy, so it is built once on first use. Its one item has an empty qualifier set and
 * points at the PNG in the package's drawable folder.
 */
internal val Res.drawable.common_default_icon: org.jetbrains.compose.resources.DrawableResource by lazy {
      org.jetbrains.compose.resources.DrawableResource("drawable:common_default_icon", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/common_default_icon.png", -1, -1),
      ))
    }

@org.jetbrains.compose.resources.InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<kotlin.String, org.jetbrains.compose.resources.DrawableResource>) {
  map.put("common_default_icon", Res.drawable.common_default_icon)
}
