/*
 * Declares this package's drawables as lazily created DrawableResource values hung off
 * Res.drawable. Each value pairs a drawable:-prefixed id with a single PNG path under the
 * package's composeResources folder. The collector at the end reads every property in turn, which
 * creates each resource on demand, and stores it under its bare name. The lookup table in the
 * collectors file depends on this list. A drawable declared here but not put into the map cannot
 * be found by name.
 */
@file:OptIn(InternalResourceApi::class)

package com.dorvavo.mod_mdt.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Ends in a slash, so each item path is MD followed directly by drawable/ and the file name.
 */
private const val MD: String = "composeResources/com.dorvavo.mod_mdt.resources/"

/**
 * Created on first access and then cached. Its path resolves to
 * composeResources/com.dorvavo.mod_mdt.resources/drawable/mdt_badge_current.png.
 */
internal val Res.drawable.mdt_badge_current: DrawableResource by lazy {
      DrawableResource("drawable:mdt_badge_current", setOf(
          ResourceItem(setOf(), "${MD}drawable/mdt_badge_current.png", -1, -1),
      ))
    }

/**
 * The id, the path stem and the property name stay identical for every entry. Keeping them in step
 * is what lets name lookups and direct references agree.
 */
internal val Res.drawable.mdt_badge_done: DrawableResource by lazy {
      DrawableResource("drawable:mdt_badge_done", setOf(
          ResourceItem(setOf(), "${MD}drawable/mdt_badge_done.png", -1, -1),
      ))
    }

internal val Res.drawable.mdt_badge_pending: DrawableResource by lazy {
      DrawableResource("drawable:mdt_badge_pending", setOf(
          ResourceItem(setOf(), "${MD}drawable/mdt_badge_pending.png", -1, -1),
      ))
    }

/**
 * Each ResourceItem has an empty qualifier set, so there is exactly one file per drawable.
 */
internal val Res.drawable.mdt_card_arrow_expand: DrawableResource by lazy {
      DrawableResource("drawable:mdt_card_arrow_expand", setOf(
          ResourceItem(setOf(), "${MD}drawable/mdt_card_arrow_expand.png", -1, -1),
      ))
    }

internal val Res.drawable.mdt_card_arrow_right: DrawableResource by lazy {
      DrawableResource("drawable:mdt_card_arrow_right", setOf(
          ResourceItem(setOf(), "${MD}drawable/mdt_card_arrow_right.png", -1, -1),
      ))
    }

internal val Res.drawable.mdt_card_indicator: DrawableResource by lazy {
      DrawableResource("drawable:mdt_card_indicator", setOf(
          ResourceItem(setOf(), "${MD}drawable/mdt_card_indicator.png", -1, -1),
      ))
    }

internal val Res.drawable.mdt_hero_icon: DrawableResource by lazy {
      DrawableResource("drawable:mdt_hero_icon", setOf(
          ResourceItem(setOf(), "${MD}drawable/mdt_hero_icon.png", -1, -1),
      ))
    }

internal val Res.drawable.mdt_hero_indicator: DrawableResource by lazy {
      DrawableResource("drawable:mdt_hero_indicator", setOf(
          ResourceItem(setOf(), "${MD}drawable/mdt_hero_indicator.png", -1, -1),
      ))
    }

/**
 * Adding a drawable means declaring a property like this one and also adding a matching put line
 * in the collector below.
 */
internal val Res.drawable.mdt_step_current: DrawableResource by lazy {
      DrawableResource("drawable:mdt_step_current", setOf(
          ResourceItem(setOf(), "${MD}drawable/mdt_step_current.png", -1, -1),
      ))
    }

internal val Res.drawable.mdt_step_done: DrawableResource by lazy {
      DrawableResource("drawable:mdt_step_done", setOf(
          ResourceItem(setOf(), "${MD}drawable/mdt_step_done.png", -1, -1),
      ))
    }

internal val Res.drawable.mdt_tab_selected: DrawableResource by lazy {
      DrawableResource("drawable:mdt_tab_selected", setOf(
          ResourceItem(setOf(), "${MD}drawable/mdt_tab_selected.png", -1, -1),
      ))
    }

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map.put("mdt_badge_current", Res.drawable.mdt_badge_current)
  map.put("mdt_badge_done", Res.drawable.mdt_badge_done)
  map.put("mdt_badge_pending", Res.drawable.mdt_badge_pending)
  map.put("mdt_card_arrow_expand", Res.drawable.mdt_card_arrow_expand)
  map.put("mdt_card_arrow_right", Res.drawable.mdt_card_arrow_right)
  map.put("mdt_card_indicator", Res.drawable.mdt_card_indicator)
  map.put("mdt_hero_icon", Res.drawable.mdt_hero_icon)
  map.put("mdt_hero_indicator", Res.drawable.mdt_hero_indicator)
  map.put("mdt_step_current", Res.drawable.mdt_step_current)
  map.put("mdt_step_done", Res.drawable.mdt_step_done)
  // After this last insertion the map holds eleven entries, and that is the iteration order seen
  // through Res.allDrawableResources.
  map.put("mdt_tab_selected", Res.drawable.mdt_tab_selected)
}
