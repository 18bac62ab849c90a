/*
 * Declares each drawable image of this module as a lazily built DrawableResource extension
 * property on Res.drawable, and registers all twelve under their names in a map supplied by the
 * caller. Each resource gets the id "drawable:" plus its name and one ResourceItem with an empty
 * qualifier set. That item's path is MD plus "drawable/" and the name with a .png suffix, and
 * Res.readBytes and Res.getUri resolve it against the same prefix. A property's DrawableResource
 * is built only when something first reads it, either direct use or a run of the collector.
 */
@file:OptIn(InternalResourceApi::class)

package com.dorvavo.mod_blood_sugar.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi

/**
 * Must match the prefix in Res.readBytes and Res.getUri. For example,
 * "${MD}drawable/wait_gray.png" becomes
 * "composeResources/com.dorvavo.mod_blood_sugar.resources/drawable/wait_gray.png".
 */
private const val MD = "composeResources/com.dorvavo.mod_blood_sugar.resources/"

/**
 * Each key equals the property name without the "drawable:" id prefix, so map["wait_gray"] returns
 * Res.drawable.wait_gray. Reading each property here forces its lazy initializer, so one call
 * builds all twelve resources. Putting a duplicate key would replace the earlier entry. Entries
 * already in the map under other names are left alone.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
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
  map.put("wait_gray", Res.drawable.wait_gray)
}

/**
 * With MD expanded, this item's path is
 * "composeResources/com.dorvavo.mod_blood_sugar.resources/drawable/IM_icon_red_stick.png", and the
 * resource id is "drawable:IM_icon_red_stick". The lazy delegate builds this object once and
 * returns the same instance on every later read.
 */
internal val Res.drawable.IM_icon_red_stick: DrawableResource by 
    lazy { DrawableResource(
  "drawable:IM_icon_red_stick",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(), 
    "${MD}drawable/IM_icon_red_stick.png", -1, -1),
    )
) }

internal val Res.drawable.monitor_bg_chat: DrawableResource by 
    lazy { DrawableResource(
  "drawable:monitor_bg_chat",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(), 
    "${MD}drawable/monitor_bg_chat.png", -1, -1),
    )
) }

internal val Res.drawable.monitor_bg_pink_circle: DrawableResource by 
    lazy { DrawableResource(
  "drawable:monitor_bg_pink_circle",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(), 
    "${MD}drawable/monitor_bg_pink_circle.png", -1, -1),
    )
) }

internal val Res.drawable.monitor_bg_pink_gradient: DrawableResource by 
    lazy { DrawableResource(
  "drawable:monitor_bg_pink_gradient",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(), 
    "${MD}drawable/monitor_bg_pink_gradient.png", -1, -1),
    )
) }

/**
 * The file name keeps the mixed-case name exactly as it stands, so the path ends in
 * "monitor_bg_pink_halfCircle.png". A lookup that changes the case would not match it.
 */
internal val Res.drawable.monitor_bg_pink_halfCircle: DrawableResource by 
    lazy { DrawableResource(
  "drawable:monitor_bg_pink_halfCircle",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(), 
    "${MD}drawable/monitor_bg_pink_halfCircle.png", -1, -1),
    )
) }

internal val Res.drawable.monitor_button_pink: DrawableResource by 
    lazy { DrawableResource(
  "drawable:monitor_button_pink",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(), 
    "${MD}drawable/monitor_button_pink.png", -1, -1),
    )
) }

internal val Res.drawable.monitor_icon_AI: DrawableResource by 
    lazy { DrawableResource(
  "drawable:monitor_icon_AI",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(), 
    "${MD}drawable/monitor_icon_AI.png", -1, -1),
    )
) }

internal val Res.drawable.monitor_icon_chat: DrawableResource by 
    lazy { DrawableResource(
  "drawable:monitor_icon_chat",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(), 
    "${MD}drawable/monitor_icon_chat.png", -1, -1),
    )
) }

/**
 * The names of this entry and the next two differ only by the suffix high, low or normal. Each
 * suffix points to its own PNG path.
 */
internal val Res.drawable.monitor_icon_triangle_high: DrawableResource by 
    lazy { DrawableResource(
  "drawable:monitor_icon_triangle_high",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(), 
    "${MD}drawable/monitor_icon_triangle_high.png", -1, -1),
    )
) }

internal val Res.drawable.monitor_icon_triangle_low: DrawableResource by 
    lazy { DrawableResource(
  "drawable:monitor_icon_triangle_low",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(), 
    "${MD}drawable/monitor_icon_triangle_low.png", -1, -1),
    )
) }

internal val Res.drawable.monitor_icon_triangle_normal: DrawableResource by 
    lazy { DrawableResource(
  "drawable:monitor_icon_triangle_normal",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(), 
    "${MD}drawable/monitor_icon_triangle_normal.png", -1, -1),
    )
) }

/**
 * This is the last of the twelve properties and the last key the collector puts into the map.
 */
internal val Res.drawable.wait_gray: DrawableResource by 
    lazy { DrawableResource(
  "drawable:wait_gray",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(), 
    "${MD}drawable/wait_gray.png", -1, -1),
    )
) }
