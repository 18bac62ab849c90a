/*
 * Declares a DrawableResource handle for each of this module's PNG images as an extension property
 * on Res.drawable, and registers these handles by name for lookup. Each handle is built lazily on
 * first access. It has the id "drawable:<name>" and a single ResourceItem whose path points at
 * "drawable/<name>.png" under the module's composeResources directory. The collector function
 * reads every property and stores the handle under the bare name. ActualResourceCollectors calls
 * it once, when allDrawableResources is first read. A new image needs a property, a matching id
 * and path, and a put call here, or it will not appear in the map.
 */
@file:OptIn(InternalResourceApi::class)

package com.dorvavo.mod_blood_pressure.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * The same directory string is written out separately in Res.readBytes and Res.getUri. All three
 * must stay identical, or the handles and the byte and URI helpers will resolve against different
 * folders.
 */
private const val MD = "composeResources/com.dorvavo.mod_blood_pressure.resources/"

/**
 * The item's qualifier set is empty, so this one file is used for every locale, theme and density.
 * Variants would need further ResourceItem entries that carry their qualifiers.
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

internal val Res.drawable.wait_gray: DrawableResource by
  lazy { DrawableResource("drawable:wait_gray", setOf(
      ResourceItem(setOf(), "${MD}drawable/wait_gray.png", -1, -1),
    )) }

/**
 * Map keys drop the "drawable:" prefix used in the ids, so callers look up, for example,
 * "wait_gray" rather than "drawable:wait_gray". Because put replaces the value of an existing key,
 * a repeated name would keep only the last handle.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Reading each property here runs its lazy initializer, so once this function returns, all
  // thirteen handles exist and are held in the map.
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
  // The entries follow the order of the property declarations above. The map stays mutable, and
  // callers see it through the read-only Map view.
  map.put("wait_gray", Res.drawable.wait_gray)
}
