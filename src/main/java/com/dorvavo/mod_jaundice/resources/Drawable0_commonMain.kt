/*
 * Declares the module's drawable images as lazily built handles on Res.drawable and registers them
 * in a name-keyed map. Each property pairs an id of the form "drawable:<name>" with a single file
 * under the shared base directory. Each handle is created once, on its first read, and reused
 * after that. The collector at the end reads every property and stores it under its bare name,
 * which is how Res.allDrawableResources gets its entries.
 */
package com.dorvavo.mod_jaundice.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Base directory put in front of every drawable path. Res.readBytes and Res.getUri add the same
 * prefix, so a path such as "drawable/wait_gray.png" passed there names the same file declared
 * below.
 */
private const val MD: String = "composeResources/com.dorvavo.mod_jaundice.resources/"

/**
 * The empty qualifier set lists no qualifiers, so this one file is the sole candidate for the
 * handle. The name part of the id matches both the property name and the file name, a pattern
 * every entry below follows.
 */
internal val Res.drawable.IM_icon_red_stick: DrawableResource by 
      lazy { DrawableResource("drawable:IM_icon_red_stick", setOf(
    ResourceItem(setOf(), "${MD}drawable/IM_icon_red_stick.png", -1, -1),
  )) }

internal val Res.drawable.monitor_bg_chat: DrawableResource by 
      lazy { DrawableResource("drawable:monitor_bg_chat", setOf(
    ResourceItem(setOf(), "${MD}drawable/monitor_bg_chat.png", -1, -1),
  )) }

internal val Res.drawable.monitor_bg_pink_circle: DrawableResource by 
      lazy { DrawableResource("drawable:monitor_bg_pink_circle", setOf(
    ResourceItem(setOf(), "${MD}drawable/monitor_bg_pink_circle.png", -1, -1),
  )) }

internal val Res.drawable.monitor_bg_pink_gradient: DrawableResource by 
      lazy { DrawableResource("drawable:monitor_bg_pink_gradient", setOf(
    ResourceItem(setOf(), "${MD}drawable/monitor_bg_pink_gradient.png", -1, -1),
  )) }

internal val Res.drawable.monitor_bg_pink_halfCircle: DrawableResource by 
      lazy { DrawableResource("drawable:monitor_bg_pink_halfCircle", setOf(
    ResourceItem(setOf(), "${MD}drawable/monitor_bg_pink_halfCircle.png", -1, -1),
  )) }

internal val Res.drawable.monitor_button_pink: DrawableResource by 
      lazy { DrawableResource("drawable:monitor_button_pink", setOf(
    ResourceItem(setOf(), "${MD}drawable/monitor_button_pink.png", -1, -1),
  )) }

internal val Res.drawable.monitor_icon_AI: DrawableResource by 
      lazy { DrawableResource("drawable:monitor_icon_AI", setOf(
    ResourceItem(setOf(), "${MD}drawable/monitor_icon_AI.png", -1, -1),
  )) }

internal val Res.drawable.monitor_icon_chat: DrawableResource by 
      lazy { DrawableResource("drawable:monitor_icon_chat", setOf(
    ResourceItem(setOf(), "${MD}drawable/monitor_icon_chat.png", -1, -1),
  )) }

internal val Res.drawable.monitor_icon_triangle_high: DrawableResource by 
      lazy { DrawableResource("drawable:monitor_icon_triangle_high", setOf(
    ResourceItem(setOf(), "${MD}drawable/monitor_icon_triangle_high.png", -1, -1),
  )) }

internal val Res.drawable.monitor_icon_triangle_low: DrawableResource by 
      lazy { DrawableResource("drawable:monitor_icon_triangle_low", setOf(
    ResourceItem(setOf(), "${MD}drawable/monitor_icon_triangle_low.png", -1, -1),
  )) }

internal val Res.drawable.monitor_icon_triangle_normal: DrawableResource by 
      lazy { DrawableResource("drawable:monitor_icon_triangle_normal", setOf(
    ResourceItem(setOf(), "${MD}drawable/monitor_icon_triangle_normal.png", -1, -1),
  )) }

internal val Res.drawable.monitor_icon_triangle_normalHigh: DrawableResource by 
      lazy { DrawableResource("drawable:monitor_icon_triangle_normalHigh", setOf(
    ResourceItem(setOf(), "${MD}drawable/monitor_icon_triangle_normalHigh.png", -1, -1),
  )) }

internal val Res.drawable.monitor_icon_triangle_obesity: DrawableResource by 
      lazy { DrawableResource("drawable:monitor_icon_triangle_obesity", setOf(
    ResourceItem(setOf(), "${MD}drawable/monitor_icon_triangle_obesity.png", -1, -1),
  )) }

/**
 * Unlike the neighbouring triangle entries, this name carries the jaundice segment and
 * underscores. The map key in the collector must match it exactly.
 */
internal val Res.drawable.monitor_jaundice_icon_triangle_normal_high: DrawableResource by 
      lazy { DrawableResource("drawable:monitor_jaundice_icon_triangle_normal_high", setOf(
    ResourceItem(setOf(),
        "${MD}drawable/monitor_jaundice_icon_triangle_normal_high.png", -1, -1),
  )) }

internal val Res.drawable.wait_gray: DrawableResource by 
      lazy { DrawableResource("drawable:wait_gray", setOf(
    ResourceItem(setOf(), "${MD}drawable/wait_gray.png", -1, -1),
  )) }

/**
 * Carries the InternalResourceApi marker, so callers such as allDrawableResources must opt in.
 * Keys drop the "drawable:" prefix used in the ids: for example, "wait_gray" maps to the handle
 * whose id is "drawable:wait_gray". Put replaces any earlier value for the same key, so a repeated
 * name would keep only the last handle.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Reading each property here triggers its lazy creation, so after this call all fifteen handles
  // exist.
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
  map.put("monitor_jaundice_icon_triangle_normal_high",
      Res.drawable.monitor_jaundice_icon_triangle_normal_high)
  map.put("wait_gray", Res.drawable.wait_gray)
}
