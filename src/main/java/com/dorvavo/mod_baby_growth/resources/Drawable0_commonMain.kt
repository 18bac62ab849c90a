/*
 * Declares this module's drawables as lazily built DrawableResource extension properties on
 * Res.drawable, and registers them by name. Each property pairs an id of the form
 * "drawable:<name>" with a single ResourceItem. That item has an empty qualifier set, a path of MD
 * plus "drawable/<name>.png", and -1 for both remaining numbers.
 * _collectCommonMainDrawable0Resources runs from the drawable map's lazy initializer and builds
 * every property as it adds it. A new drawable needs both a property here and a matching put.
 * Otherwise it will not appear in allDrawableResources.
 */
package com.dorvavo.mod_baby_growth.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * This prefix equals the one Res.readBytes and Res.getUri prepend. So an item path with MD
 * removed, such as "drawable/baby_say_tip.png", can be passed straight to either method.
 */
private const val MD = "composeResources/com.dorvavo.mod_baby_growth.resources/"
/**
 * Built only on first access. The id keeps the "drawable:" prefix, while the collector's map key
 * is the bare name.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.baby_play_video: DrawableResource by lazy {
      // For example, MD + "drawable/baby_play_video.png" gives
      // "composeResources/com.dorvavo.mod_baby_growth.resources/drawable/baby_play_video.png".
      DrawableResource("drawable:baby_play_video", setOf(
        ResourceItem(setOf(), "${MD}drawable/baby_play_video.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.baby_say_audio_placeholder: DrawableResource by lazy {
      DrawableResource("drawable:baby_say_audio_placeholder", setOf(
        ResourceItem(setOf(), "${MD}drawable/baby_say_audio_placeholder.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.baby_say_audio_play_normal: DrawableResource by lazy {
      DrawableResource("drawable:baby_say_audio_play_normal", setOf(
        ResourceItem(setOf(), "${MD}drawable/baby_say_audio_play_normal.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.baby_say_audio_play_selected: DrawableResource by lazy {
      DrawableResource("drawable:baby_say_audio_play_selected", setOf(
        ResourceItem(setOf(), "${MD}drawable/baby_say_audio_play_selected.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.baby_say_circle_one: DrawableResource by lazy {
      DrawableResource("drawable:baby_say_circle_one", setOf(
        ResourceItem(setOf(), "${MD}drawable/baby_say_circle_one.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.baby_say_circle_two: DrawableResource by lazy {
      DrawableResource("drawable:baby_say_circle_two", setOf(
        ResourceItem(setOf(), "${MD}drawable/baby_say_circle_two.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.baby_say_listen: DrawableResource by lazy {
      DrawableResource("drawable:baby_say_listen", setOf(
        ResourceItem(setOf(), "${MD}drawable/baby_say_listen.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.baby_say_qipao: DrawableResource by lazy {
      DrawableResource("drawable:baby_say_qipao", setOf(
        ResourceItem(setOf(), "${MD}drawable/baby_say_qipao.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.baby_say_tip: DrawableResource by lazy {
      DrawableResource("drawable:baby_say_tip", setOf(
        ResourceItem(setOf(), "${MD}drawable/baby_say_tip.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.baby_say_tip_arrow: DrawableResource by lazy {
      DrawableResource("drawable:baby_say_tip_arrow", setOf(
        ResourceItem(setOf(), "${MD}drawable/baby_say_tip_arrow.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.baby_say_top: DrawableResource by lazy {
      DrawableResource("drawable:baby_say_top", setOf(
        ResourceItem(setOf(), "${MD}drawable/baby_say_top.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.baby_say_video_placeholder: DrawableResource by lazy {
      DrawableResource("drawable:baby_say_video_placeholder", setOf(
        ResourceItem(setOf(), "${MD}drawable/baby_say_video_placeholder.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.baby_say_weight_bg: DrawableResource by lazy {
      DrawableResource("drawable:baby_say_weight_bg", setOf(
        ResourceItem(setOf(), "${MD}drawable/baby_say_weight_bg.png", -1, -1),
      ))
    }

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Keys are the bare names. Because put replaces the value on a duplicate key, each name must be
  // unique or an earlier drawable is lost.
  map.put("baby_play_video", Res.drawable.baby_play_video)
  map.put("baby_say_audio_placeholder", Res.drawable.baby_say_audio_placeholder)
  map.put("baby_say_audio_play_normal", Res.drawable.baby_say_audio_play_normal)
  map.put("baby_say_audio_play_selected", Res.drawable.baby_say_audio_play_selected)
  map.put("baby_say_circle_one", Res.drawable.baby_say_circle_one)
  map.put("baby_say_circle_two", Res.drawable.baby_say_circle_two)
  map.put("baby_say_listen", Res.drawable.baby_say_listen)
  map.put("baby_say_qipao", Res.drawable.baby_say_qipao)
  map.put("baby_say_tip", Res.drawable.baby_say_tip)
  map.put("baby_say_tip_arrow", Res.drawable.baby_say_tip_arrow)
  map.put("baby_say_top", Res.drawable.baby_say_top)
  map.put("baby_say_video_placeholder", Res.drawable.baby_say_video_placeholder)
  // After this put the map holds thirteen entries, one for each property declared above.
  map.put("baby_say_weight_bg", Res.drawable.baby_say_weight_bg)
}
