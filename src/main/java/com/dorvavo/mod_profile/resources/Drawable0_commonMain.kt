/*
 * Declares each of the module's 18 drawables as a lazily created DrawableResource extension
 * property on Res.drawable, plus a collector that registers them all in a name-keyed map for
 * Res.allDrawableResources. Each resource holds a single ResourceItem with an empty qualifier set,
 * so one PNG serves every configuration. The file-level opt-in is needed because ResourceItem and
 * the collector are marked InternalResourceApi.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.dorvavo.mod_profile.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Root of this module's packaged resources, the same prefix that Res.readBytes and Res.getUri add,
 * so Res.readBytes("drawable/ic_close.png") reaches the file behind Res.drawable.ic_close.
 */
private const val MD = "composeResources/com.dorvavo.mod_profile.resources/"
/**
 * The id joins the kind and the name, as in "drawable:ic_baby_sex_boy". The two -1 values stand
 * where string items give an offset and length into a shared file; each image here is a whole file
 * of its own.
 */
internal val Res.drawable.ic_baby_sex_boy: DrawableResource by lazy {
      DrawableResource("drawable:ic_baby_sex_boy", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_baby_sex_boy.png", -1, -1),
        ))
    }

internal val Res.drawable.ic_baby_sex_girl: DrawableResource by lazy {
      DrawableResource("drawable:ic_baby_sex_girl", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_baby_sex_girl.png", -1, -1),
        ))
    }

internal val Res.drawable.ic_bg_profile_baby_list: DrawableResource by lazy {
      DrawableResource("drawable:ic_bg_profile_baby_list", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_bg_profile_baby_list.png", -1, -1),
        ))
    }

internal val Res.drawable.ic_birth_woman_default: DrawableResource by lazy {
      DrawableResource("drawable:ic_birth_woman_default", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_birth_woman_default.png", -1, -1),
        ))
    }

internal val Res.drawable.ic_close: DrawableResource by lazy {
      DrawableResource("drawable:ic_close", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_close.png", -1, -1),
        ))
    }

internal val Res.drawable.ic_dialog_dangerous: DrawableResource by lazy {
      DrawableResource("drawable:ic_dialog_dangerous", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_dialog_dangerous.png", -1, -1),
        ))
    }

internal val Res.drawable.ic_hospital_back: DrawableResource by lazy {
      DrawableResource("drawable:ic_hospital_back", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_hospital_back.png", -1, -1),
        ))
    }

internal val Res.drawable.ic_hospital_search: DrawableResource by lazy {
      DrawableResource("drawable:ic_hospital_search", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_hospital_search.png", -1, -1),
        ))
    }

internal val Res.drawable.ic_not_yet_pregnant: DrawableResource by lazy {
      DrawableResource("drawable:ic_not_yet_pregnant", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_not_yet_pregnant.png", -1, -1),
        ))
    }

internal val Res.drawable.ic_pay_chose: DrawableResource by lazy {
      DrawableResource("drawable:ic_pay_chose", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_pay_chose.png", -1, -1),
        ))
    }

internal val Res.drawable.ic_pp_default_main: DrawableResource by lazy {
      DrawableResource("drawable:ic_pp_default_main", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_pp_default_main.png", -1, -1),
        ))
    }

internal val Res.drawable.ic_pregnancy_default_main: DrawableResource by lazy {
      DrawableResource("drawable:ic_pregnancy_default_main", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_pregnancy_default_main.png", -1, -1),
        ))
    }

/**
 * ic_pregnancy_status_select and ic_pregnancy_status_unselect are separate resources backed by
 * separate files; nothing in this file links the two.
 */
internal val Res.drawable.ic_pregnancy_status_select: DrawableResource by lazy {
      DrawableResource("drawable:ic_pregnancy_status_select", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_pregnancy_status_select.png", -1, -1),
        ))
    }

internal val Res.drawable.ic_pregnancy_status_unselect: DrawableResource by lazy {
      DrawableResource("drawable:ic_pregnancy_status_unselect", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_pregnancy_status_unselect.png", -1, -1),
        ))
    }

internal val Res.drawable.ic_profile_baby_edit: DrawableResource by lazy {
      DrawableResource("drawable:ic_profile_baby_edit", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_profile_baby_edit.png", -1, -1),
        ))
    }

internal val Res.drawable.ic_profile_type_right_arrow: DrawableResource by lazy {
      DrawableResource("drawable:ic_profile_type_right_arrow", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_profile_type_right_arrow.png", -1, -1),
        ))
    }

internal val Res.drawable.ic_record_baby: DrawableResource by lazy {
      DrawableResource("drawable:ic_record_baby", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_record_baby.png", -1, -1),
        ))
    }

/**
 * The path follows the same rule as every entry above, MD + "drawable/" + name + ".png", here
 * ending in drawable/ic_rili_btn_right.png.
 */
internal val Res.drawable.ic_rili_btn_right: DrawableResource by lazy {
      DrawableResource("drawable:ic_rili_btn_right", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_rili_btn_right.png", -1, -1),
        ))
    }

/**
 * Callers must opt in to InternalResourceApi. Keys are bare names without the "drawable:" prefix,
 * so "ic_close" maps to Res.drawable.ic_close. Each read of a property runs its lazy initializer,
 * so one call creates all 18 descriptors. A repeated key would overwrite the earlier entry, so
 * names must stay unique. Because mutableMapOf keeps insertion order, iterating the resulting map
 * yields this alphabetical order.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map.put("ic_baby_sex_boy", Res.drawable.ic_baby_sex_boy)
  map.put("ic_baby_sex_girl", Res.drawable.ic_baby_sex_girl)
  map.put("ic_bg_profile_baby_list", Res.drawable.ic_bg_profile_baby_list)
  map.put("ic_birth_woman_default", Res.drawable.ic_birth_woman_default)
  map.put("ic_close", Res.drawable.ic_close)
  map.put("ic_dialog_dangerous", Res.drawable.ic_dialog_dangerous)
  map.put("ic_hospital_back", Res.drawable.ic_hospital_back)
  map.put("ic_hospital_search", Res.drawable.ic_hospital_search)
  map.put("ic_not_yet_pregnant", Res.drawable.ic_not_yet_pregnant)
  map.put("ic_pay_chose", Res.drawable.ic_pay_chose)
  map.put("ic_pp_default_main", Res.drawable.ic_pp_default_main)
  map.put("ic_pregnancy_default_main", Res.drawable.ic_pregnancy_default_main)
  map.put("ic_pregnancy_status_select", Res.drawable.ic_pregnancy_status_select)
  map.put("ic_pregnancy_status_unselect", Res.drawable.ic_pregnancy_status_unselect)
  map.put("ic_profile_baby_edit", Res.drawable.ic_profile_baby_edit)
  map.put("ic_profile_type_right_arrow", Res.drawable.ic_profile_type_right_arrow)
  map.put("ic_record_baby", Res.drawable.ic_record_baby)
  map.put("ic_rili_btn_right", Res.drawable.ic_rili_btn_right)
}
