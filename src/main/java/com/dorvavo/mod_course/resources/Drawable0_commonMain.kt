/*
 * Declares one lazily built DrawableResource for each PNG image of the module, as an extension
 * property on Res.drawable, and registers all of them under their bare names in a map the caller
 * supplies. Each accessor builds its resource only once, on first use, so the collector call is
 * what creates all fourteen. A resource id carries a drawable: prefix while its map key omits it,
 * and every file path is MD plus drawable/ plus the name plus .png.
 */
package com.dorvavo.mod_course.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * This is the shared path prefix for every item below; Res.readBytes and Res.getUri repeat the
 * same literal, so all three must change together.
 */
private const val MD: String = "composeResources/com.dorvavo.mod_course.resources/"

/**
 * Worked example of the pattern: id drawable:button_gray_round_corner, with a single variant at MD
 * + drawable/button_gray_round_corner.png.
 */
public val Res.drawable.button_gray_round_corner: DrawableResource by lazy {
      DrawableResource(
        "drawable:button_gray_round_corner",
        setOf(
          ResourceItem(emptySet(),
              "${MD}drawable/button_gray_round_corner.png", -1, -1),
        )
      )
    }

public val Res.drawable.button_pink_round_corner: DrawableResource by lazy {
      DrawableResource(
        "drawable:button_pink_round_corner",
        setOf(
          ResourceItem(emptySet(),
              "${MD}drawable/button_pink_round_corner.png", -1, -1),
        )
      )
    }

public val Res.drawable.icon_base_user_pic: DrawableResource by lazy {
      DrawableResource(
        "drawable:icon_base_user_pic",
        setOf(
          ResourceItem(emptySet(),
              "${MD}drawable/icon_base_user_pic.png", -1, -1),
        )
      )
    }

/**
 * Each accessor repeats the same three parts, so a renamed PNG must be renamed in the id, in the
 * path and in the collector key.
 */
public val Res.drawable.icon_course_homework: DrawableResource by lazy {
      DrawableResource(
        "drawable:icon_course_homework",
        setOf(
          ResourceItem(emptySet(),
              "${MD}drawable/icon_course_homework.png", -1, -1),
        )
      )
    }

public val Res.drawable.icon_home_recommend_knowledge_play: DrawableResource by lazy {
      DrawableResource(
        "drawable:icon_home_recommend_knowledge_play",
        setOf(
          ResourceItem(emptySet(),
              "${MD}drawable/icon_home_recommend_knowledge_play.png", -1, -1),
        )
      )
    }

/**
 * icon_player_audio_pause and icon_player_pause are separate resources backed by different files,
 * not aliases of each other.
 */
public val Res.drawable.icon_player_audio_pause: DrawableResource by lazy {
      DrawableResource(
        "drawable:icon_player_audio_pause",
        setOf(
          ResourceItem(emptySet(),
              "${MD}drawable/icon_player_audio_pause.png", -1, -1),
        )
      )
    }

public val Res.drawable.icon_player_listening: DrawableResource by lazy {
      DrawableResource(
        "drawable:icon_player_listening",
        setOf(
          ResourceItem(emptySet(),
              "${MD}drawable/icon_player_listening.png", -1, -1),
        )
      )
    }

public val Res.drawable.icon_player_pause: DrawableResource by lazy {
      DrawableResource(
        "drawable:icon_player_pause",
        setOf(
          ResourceItem(emptySet(),
              "${MD}drawable/icon_player_pause.png", -1, -1),
        )
      )
    }

public val Res.drawable.icon_player_playing: DrawableResource by lazy {
      DrawableResource(
        "drawable:icon_player_playing",
        setOf(
          ResourceItem(emptySet(),
              "${MD}drawable/icon_player_playing.png", -1, -1),
        )
      )
    }

public val Res.drawable.icon_purple_diamond: DrawableResource by lazy {
      DrawableResource(
        "drawable:icon_purple_diamond",
        setOf(
          ResourceItem(emptySet(),
              "${MD}drawable/icon_purple_diamond.png", -1, -1),
        )
      )
    }

public val Res.drawable.icon_safety_check: DrawableResource by lazy {
      DrawableResource(
        "drawable:icon_safety_check",
        setOf(
          ResourceItem(emptySet(),
              "${MD}drawable/icon_safety_check.png", -1, -1),
        )
      )
    }

public val Res.drawable.icon_share: DrawableResource by lazy {
      DrawableResource(
        "drawable:icon_share",
        setOf(
          ResourceItem(emptySet(),
              "${MD}drawable/icon_share.png", -1, -1),
        )
      )
    }

/**
 * Like every accessor here, this lazy value is cached after first access, so later reads return
 * the same DrawableResource instance.
 */
public val Res.drawable.wechat_img: DrawableResource by lazy {
      DrawableResource(
        "drawable:wechat_img",
        setOf(
          ResourceItem(emptySet(),
              "${MD}drawable/wechat_img.png", -1, -1),
        )
      )
    }

public val Res.drawable.wechat_moment_img: DrawableResource by lazy {
      DrawableResource(
        "drawable:wechat_moment_img",
        setOf(
          ResourceItem(emptySet(),
              "${MD}drawable/wechat_moment_img.png", -1, -1),
        )
      )
    }

/**
 * Fills the caller's map. Because put overwrites on a duplicate key, a name listed twice would
 * keep its last value. The keys match the accessor names, so a lookup by string returns the same
 * cached instance as the property.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Reading each property here runs its lazy initializer, so once this call returns every drawable
  // has been constructed.
  map.put("button_gray_round_corner", Res.drawable.button_gray_round_corner)
  map.put("button_pink_round_corner", Res.drawable.button_pink_round_corner)
  map.put("icon_base_user_pic", Res.drawable.icon_base_user_pic)
  map.put("icon_course_homework", Res.drawable.icon_course_homework)
  map.put("icon_home_recommend_knowledge_play", Res.drawable.icon_home_recommend_knowledge_play)
  map.put("icon_player_audio_pause", Res.drawable.icon_player_audio_pause)
  map.put("icon_player_listening", Res.drawable.icon_player_listening)
  map.put("icon_player_pause", Res.drawable.icon_player_pause)
  map.put("icon_player_playing", Res.drawable.icon_player_playing)
  map.put("icon_purple_diamond", Res.drawable.icon_purple_diamond)
  map.put("icon_safety_check", Res.drawable.icon_safety_check)
  map.put("icon_share", Res.drawable.icon_share)
  map.put("wechat_img", Res.drawable.wechat_img)
  // This is the last of fourteen entries. A new drawable needs both an accessor above and a put
  // here, or it will not appear in allDrawableResources.
  map.put("wechat_moment_img", Res.drawable.wechat_moment_img)
}
