/*
 * Declares the module's six strings as lazily created StringResource properties on Res.string,
 * plus a collector that registers them in a name-keyed map for Res.allStringResources. Unlike the
 * drawables, every entry points into one shared file, values/strings.commonMain.cvr, by a byte
 * offset and length. Each has an empty qualifier set, so there is a single variant of each string.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.dorvavo.mod_profile.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

private const val MD = "composeResources/com.dorvavo.mod_profile.resources/"
/**
 * Offset 10 with length 37 covers bytes 10 through 46, and the next entry starts at 48. Each later
 * pair leaves the same one-byte gap, for example 48+28=76 with the next entry at 77. These numbers
 * must match the .cvr file exactly.
 */
internal val Res.string.profile_next_step: StringResource by lazy {
      StringResource("string:profile_next_step", "profile_next_step", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 37),
        ))
    }

internal val Res.string.profile_save: StringResource by lazy {
      StringResource("string:profile_save", "profile_save", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 48, 28),
        ))
    }

internal val Res.string.profile_title_none: StringResource by lazy {
      StringResource("string:profile_title_none", "profile_title_none", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 77, 50),
        ))
    }

internal val Res.string.profile_title_postpartum: StringResource by lazy {
      StringResource("string:profile_title_postpartum", "profile_title_postpartum", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 128, 56),
        ))
    }

internal val Res.string.profile_title_pregnant: StringResource by lazy {
      StringResource("string:profile_title_pregnant", "profile_title_pregnant", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 185, 46),
        ))
    }

internal val Res.string.profile_title_preparing: StringResource by lazy {
      StringResource("string:profile_title_preparing", "profile_title_preparing", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 232, 47),
        ))
    }

@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  map.put("profile_next_step", Res.string.profile_next_step)
  map.put("profile_save", Res.string.profile_save)
  map.put("profile_title_none", Res.string.profile_title_none)
  map.put("profile_title_postpartum", Res.string.profile_title_postpartum)
  map.put("profile_title_pregnant", Res.string.profile_title_pregnant)
  map.put("profile_title_preparing", Res.string.profile_title_preparing)
}
