/*
 * Declares each drawable of this package as a lazily created DrawableResource on Res.drawable. It
 * also provides a collector that registers every one of them by bare name into a map it is given.
 */
@file:OptIn(InternalResourceApi::class)

package com.dorvavo.mod_knowledge.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

private const val MD: String = "composeResources/com.dorvavo.mod_knowledge.resources/"

/**
 * There is one variant with an empty qualifier set, and its path is MD plus drawable/ plus the
 * file, e.g. composeResources/com.dorvavo.mod_knowledge.resources/drawable/header_health_edu.png.
 */
internal val Res.drawable.header_health_edu: DrawableResource by lazy {
      DrawableResource("drawable:header_health_edu", setOf(
          ResourceItem(setOf(), "${MD}drawable/header_health_edu.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_filter: DrawableResource by lazy {
      DrawableResource("drawable:icon_filter", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_filter.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_knowledge_play: DrawableResource by lazy {
      DrawableResource("drawable:icon_knowledge_play", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_knowledge_play.png", -1, -1),
      ))
    }

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map.put("header_health_edu", Res.drawable.header_health_edu)
  map.put("icon_filter", Res.drawable.icon_filter)
  map.put("icon_knowledge_play", Res.drawable.icon_knowledge_play)
}
