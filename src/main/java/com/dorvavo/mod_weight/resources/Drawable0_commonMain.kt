/*
 * Declares fifteen PNG images as lazily built DrawableResource handles, attached as extension
 * properties on Res.drawable. Each handle points to one file under the MD prefix and has an empty
 * qualifier set, so each image has a single variant. _collectCommonMainDrawable0Resources copies
 * all fifteen handles into a map the caller supplies, keyed by bare name, so an image can be
 * looked up by string instead of by property. Each handle is built the first time it is read,
 * whether directly or through the collector, and the same instance is returned after that.
 */
package com.dorvavo.mod_weight.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Shared path prefix for every file in this set. It must match the prefix hard-coded in
 * Res.readBytes and Res.getUri. For example, MD + "drawable/wait_gray.png" gives
 * "composeResources/com.dorvavo.mod_weight.resources/drawable/wait_gray.png".
 */
private const val MD: String = "composeResources/com.dorvavo.mod_weight.resources/"

/**
 * The id carries a "drawable:" prefix, but the key used in the collector map below does not. The
 * empty first argument to ResourceItem means no locale, density or theme variant is chosen. The
 * two -1 values are the offset and size, which ask for the whole file to be read.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.drawable.IM_icon_red_stick: org.jetbrains.compose.resources.DrawableResource by
    lazy { DrawableResource("drawable:IM_icon_red_stick", setOf(ResourceItem(setOf(), "${MD}drawable/IM_icon_red_stick.png", -1, -1))) }

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.drawable.monitor_bg_chat: org.jetbrains.compose.resources.DrawableResource by
    lazy { DrawableResource("drawable:monitor_bg_chat", setOf(ResourceItem(setOf(), "${MD}drawable/monitor_bg_chat.png", -1, -1))) }

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.drawable.monitor_bg_pink_circle: org.jetbrains.compose.resources.DrawableResource by
    lazy { DrawableResource("drawable:monitor_bg_pink_circle", setOf(ResourceItem(setOf(), "${MD}drawable/monitor_bg_pink_circle.png", -1, -1))) }

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.drawable.monitor_bg_pink_gradient: org.jetbrains.compose.resources.DrawableResource by
    lazy { DrawableResource("drawable:monitor_bg_pink_gradient", setOf(ResourceItem(setOf(), "${MD}drawable/monitor_bg_pink_gradient.png", -1, -1))) }

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.drawable.monitor_bg_pink_halfCircle: org.jetbrains.compose.resources.DrawableResource by
    lazy { DrawableResource("drawable:monitor_bg_pink_halfCircle", setOf(ResourceItem(setOf(), "${MD}drawable/monitor_bg_pink_halfCircle.png", -1, -1))) }

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.drawable.monitor_button_pink: org.jetbrains.compose.resources.DrawableResource by
    lazy { DrawableResource("drawable:monitor_button_pink", setOf(ResourceItem(setOf(), "${MD}drawable/monitor_button_pink.png", -1, -1))) }

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.drawable.monitor_icon_AI: org.jetbrains.compose.resources.DrawableResource by
    lazy { DrawableResource("drawable:monitor_icon_AI", setOf(ResourceItem(setOf(), "${MD}drawable/monitor_icon_AI.png", -1, -1))) }

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.drawable.monitor_icon_chat: org.jetbrains.compose.resources.DrawableResource by
    lazy { DrawableResource("drawable:monitor_icon_chat", setOf(ResourceItem(setOf(), "${MD}drawable/monitor_icon_chat.png", -1, -1))) }

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.drawable.monitor_icon_triangle_high: org.jetbrains.compose.resources.DrawableResource by
    lazy { DrawableResource("drawable:monitor_icon_triangle_high", setOf(ResourceItem(setOf(), "${MD}drawable/monitor_icon_triangle_high.png", -1, -1))) }

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.drawable.monitor_icon_triangle_low: org.jetbrains.compose.resources.DrawableResource by
    lazy { DrawableResource("drawable:monitor_icon_triangle_low", setOf(ResourceItem(setOf(), "${MD}drawable/monitor_icon_triangle_low.png", -1, -1))) }

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.drawable.monitor_icon_triangle_normal: org.jetbrains.compose.resources.DrawableResource by
    lazy { DrawableResource("drawable:monitor_icon_triangle_normal", setOf(ResourceItem(setOf(), "${MD}drawable/monitor_icon_triangle_normal.png", -1, -1))) }

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.drawable.monitor_icon_triangle_normalHigh: org.jetbrains.compose.resources.DrawableResource by
    lazy { DrawableResource("drawable:monitor_icon_triangle_normalHigh", setOf(ResourceItem(setOf(), "${MD}drawable/monitor_icon_triangle_normalHigh.png", -1, -1))) }

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.drawable.monitor_icon_triangle_obesity: org.jetbrains.compose.resources.DrawableResource by
    lazy { DrawableResource("drawable:monitor_icon_triangle_obesity", setOf(ResourceItem(setOf(), "${MD}drawable/monitor_icon_triangle_obesity.png", -1, -1))) }

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.drawable.monitor_jaundice_icon_triangle_normal_high: org.jetbrains.compose.resources.DrawableResource by
    lazy { DrawableResource("drawable:monitor_jaundice_icon_triangle_normal_high", setOf(ResourceItem(setOf(), "${MD}drawable/monitor_jaundice_icon_triangle_normal_high.png", -1, -1))) }

/**
 * Adding an image takes a property like this one plus a matching put in the collector below.
 * Without the put, a lookup by name misses the image even though the property works.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.drawable.wait_gray: org.jetbrains.compose.resources.DrawableResource by
    lazy { DrawableResource("drawable:wait_gray", setOf(ResourceItem(setOf(), "${MD}drawable/wait_gray.png", -1, -1))) }

/**
 * Reading each property as an argument initializes every lazy handle here. put replaces any
 * existing entry with the same key, so calling this twice on one map leaves it unchanged. Names
 * from other collectors that clash with these would be overwritten.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<kotlin.String, DrawableResource>) {
  // Keys are the bare property names, with no "drawable:" prefix and no ".png" extension. A
  // misspelled key here would still compile but break lookup by name.
  map.put("IM_icon_red_stick", Res.drawable.IM_icon_red_stick)
  map.put("monitor_bg_chat", Res.drawable.monitor_bg_chat)
  map.put("monitor_bg_pink_circle", Res.drawable.monitor_bg_pink_circle)
  map.put("monitor_bg_pink_gradient", Res.drawable.monitor_bg_pink_gradient)
  map.put("monitor_bg_pink_halfCircle", Res.drawable.monitor_bg_pink_halfCircle)
  map.put("monitor_button_pink", Res.drawable.monitor_button_pink)
  map.put("monitor_icon_AI", Res.drawable.monitor_icon_AI)
  map.put("monitor_icon_chat", Res.drawable.monitor_icon_chat)
  map.put("monitor_icon_triangle_high", Res.drawable.monitor_icon_triangle_high)
  map.put("monitor_icon_triangle_low", Res.drawable.monitor_icon_triangle_low)
  map.put("monitor_icon_triangle_normal", Res.drawable.monitor_icon_triangle_normal)
  map.put("monitor_icon_triangle_normalHigh", Res.drawable.monitor_icon_triangle_normalHigh)
  map.put("monitor_icon_triangle_obesity", Res.drawable.monitor_icon_triangle_obesity)
  map.put("monitor_jaundice_icon_triangle_normal_high", Res.drawable.monitor_jaundice_icon_triangle_normal_high)
  map.put("wait_gray", Res.drawable.wait_gray)
}
