/*
 * Declares each drawable of the module as a lazily built DrawableResource and exposes it as an
 * extension property on Res.drawable. A collector then copies every one into a map supplied by the
 * caller. Each resource gets the id "drawable:<name>" and a single ResourceItem with an empty
 * qualifier set, pointing at a PNG under the module's composeResources folder. Because the
 * collector reads every property, calling it forces every lazy resource to be built.
 */
@file:OptIn(InternalResourceApi::class)

package com.daltalix.kmp.mod.ovulation

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Shared path prefix. Joined with "drawable/bg_ovulation_page.png" it yields
 * "composeResources/com.daltalix.kmp.mod.ovulation/drawable/bg_ovulation_page.png".
 */
private const val MD: String = "composeResources/com.daltalix.kmp.mod.ovulation/"

/**
 * Built only on first read, so every later access returns the same DrawableResource instance. The
 * lone item has no qualifiers, so it is the only, unqualified variant of this image.
 */
private val bg_ovulation_detail_sliderResource by lazy {
      DrawableResource("drawable:bg_ovulation_detail_slider", setOf(
        ResourceItem(setOf(), "${MD}drawable/bg_ovulation_detail_slider.png", -1, -1),
      ))
    }

/**
 * Public accessor that callers pass to Compose painter APIs. Its id string and the collector's map
 * key spell the same name, one with the "drawable:" prefix and one without.
 */
public val Res.drawable.bg_ovulation_detail_slider: DrawableResource
  get() = bg_ovulation_detail_sliderResource

private val bg_ovulation_pageResource by lazy {
      DrawableResource("drawable:bg_ovulation_page", setOf(
        ResourceItem(setOf(), "${MD}drawable/bg_ovulation_page.png", -1, -1),
      ))
    }

public val Res.drawable.bg_ovulation_page: DrawableResource
  get() = bg_ovulation_pageResource

private val icon_ovulation_detail_adviceResource by lazy {
      DrawableResource("drawable:icon_ovulation_detail_advice", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_ovulation_detail_advice.png", -1, -1),
      ))
    }

public val Res.drawable.icon_ovulation_detail_advice: DrawableResource
  get() = icon_ovulation_detail_adviceResource

private val icon_ovulation_detail_timeResource by lazy {
      DrawableResource("drawable:icon_ovulation_detail_time", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_ovulation_detail_time.png", -1, -1),
      ))
    }

public val Res.drawable.icon_ovulation_detail_time: DrawableResource
  get() = icon_ovulation_detail_timeResource

private val icon_ovulation_home_ai_trendResource by lazy {
      DrawableResource("drawable:icon_ovulation_home_ai_trend", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_ovulation_home_ai_trend.png", -1, -1),
      ))
    }

public val Res.drawable.icon_ovulation_home_ai_trend: DrawableResource
  get() = icon_ovulation_home_ai_trendResource

private val icon_ovulation_home_compareResource by lazy {
      DrawableResource("drawable:icon_ovulation_home_compare", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_ovulation_home_compare.png", -1, -1),
      ))
    }

public val Res.drawable.icon_ovulation_home_compare: DrawableResource
  get() = icon_ovulation_home_compareResource

/**
 * The id, the file path, the property and the collector key all repeat the same name. Renaming an
 * image means changing all four, or the path will point at a missing file.
 */
private val icon_ovulation_home_example1Resource by lazy {
      DrawableResource("drawable:icon_ovulation_home_example1", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_ovulation_home_example1.png", -1, -1),
      ))
    }

public val Res.drawable.icon_ovulation_home_example1: DrawableResource
  get() = icon_ovulation_home_example1Resource

private val icon_ovulation_home_example2Resource by lazy {
      DrawableResource("drawable:icon_ovulation_home_example2", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_ovulation_home_example2.png", -1, -1),
      ))
    }

public val Res.drawable.icon_ovulation_home_example2: DrawableResource
  get() = icon_ovulation_home_example2Resource

private val icon_ovulation_home_example3Resource by lazy {
      DrawableResource("drawable:icon_ovulation_home_example3", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_ovulation_home_example3.png", -1, -1),
      ))
    }

public val Res.drawable.icon_ovulation_home_example3: DrawableResource
  get() = icon_ovulation_home_example3Resource

private val icon_ovulation_home_notifyResource by lazy {
      DrawableResource("drawable:icon_ovulation_home_notify", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_ovulation_home_notify.png", -1, -1),
      ))
    }

public val Res.drawable.icon_ovulation_home_notify: DrawableResource
  get() = icon_ovulation_home_notifyResource

private val icon_ovulation_home_recordsResource by lazy {
      DrawableResource("drawable:icon_ovulation_home_records", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_ovulation_home_records.png", -1, -1),
      ))
    }

public val Res.drawable.icon_ovulation_home_records: DrawableResource
  get() = icon_ovulation_home_recordsResource

/**
 * Uses put, so any key already in the map is overwritten. Starting from a fresh map, the eleven
 * distinct keys below leave exactly eleven entries.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map.put("bg_ovulation_detail_slider", Res.drawable.bg_ovulation_detail_slider)
  map.put("bg_ovulation_page", Res.drawable.bg_ovulation_page)
  map.put("icon_ovulation_detail_advice", Res.drawable.icon_ovulation_detail_advice)
  map.put("icon_ovulation_detail_time", Res.drawable.icon_ovulation_detail_time)
  map.put("icon_ovulation_home_ai_trend", Res.drawable.icon_ovulation_home_ai_trend)
  map.put("icon_ovulation_home_compare", Res.drawable.icon_ovulation_home_compare)
  map.put("icon_ovulation_home_example1", Res.drawable.icon_ovulation_home_example1)
  map.put("icon_ovulation_home_example2", Res.drawable.icon_ovulation_home_example2)
  map.put("icon_ovulation_home_example3", Res.drawable.icon_ovulation_home_example3)
  map.put("icon_ovulation_home_notify", Res.drawable.icon_ovulation_home_notify)
  // A new drawable needs its own put line here as well as its property, or it won't appear in
  // allDrawableResources.
  map.put("icon_ovulation_home_records", Res.drawable.icon_ovulation_home_records)
}
