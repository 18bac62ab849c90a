/*
 * Registers the drawable resources under their plain names and defines each as a lazily created
 * DrawableResource. Each resource has an id prefixed with "drawable:" and a single ResourceItem
 * with no qualifiers, pointing to its file below the shared MD directory. allDrawableResources
 * calls the collector to fill its map, and each map.put reads a lazy property, so every resource
 * object is created at that point.
 */
@file:OptIn(InternalResourceApi::class)

package com.dorvavo.app.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * This is the same directory prefix that Res.readBytes and Res.getUri prepend.
 */
private const val MD: String = "composeResources/com.dorvavo.app.resources/"

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // The key drops the "drawable:" prefix carried by the resource id.
  map.put("compose_multiplatform", Res.drawable.compose_multiplatform)
  map.put("ic_ask_expert_online", Res.drawable.ic_ask_expert_online)
  map.put("icon_health_plan_evaluate", Res.drawable.icon_health_plan_evaluate)
  map.put("img_guide_splash", Res.drawable.img_guide_splash)
}

internal val Res.drawable.compose_multiplatform: DrawableResource by lazy {
  DrawableResource("drawable:compose_multiplatform", setOf(
      ResourceItem(setOf(), "${MD}drawable/compose-multiplatform.xml", -1, -1)))
}

internal val Res.drawable.ic_ask_expert_online: DrawableResource by lazy {
  DrawableResource("drawable:ic_ask_expert_online", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_ask_expert_online.png", -1, -1)))
}

internal val Res.drawable.icon_health_plan_evaluate: DrawableResource by lazy {
  DrawableResource("drawable:icon_health_plan_evaluate", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_health_plan_evaluate.png", -1, -1)))
}

internal val Res.drawable.img_guide_splash: DrawableResource by lazy {
  DrawableResource("drawable:img_guide_splash", setOf(
      ResourceItem(setOf(), "${MD}drawable/img_guide_splash.png", -1, -1)))
}
