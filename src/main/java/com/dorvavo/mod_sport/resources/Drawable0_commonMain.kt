/*
 * Defines a fixed catalog of 55 PNG drawables for this module's shared code, each exposed as a
 * lazily built DrawableResource extension property on Res.drawable. Every property pairs an id of
 * the form "drawable:<name>" with exactly one ResourceItem. That item's path is MD plus
 * "drawable/<name>.png", and its qualifier set is empty. The collector function at the end reads
 * every property and stores it in a map the caller supplies, keyed by the bare name, which also
 * forces all the lazy initializers to run. Nothing here opens a file: only ids and paths are
 * recorded, and the image bytes are read later by whatever resolves the resource.
 */
package com.dorvavo.mod_sport.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi

/**
 * Common prefix for every path below, ending in a slash so the subfolder joins without a
 * separator. For example bg_shallow_pink resolves to
 * "composeResources/com.dorvavo.mod_sport.resources/drawable/bg_shallow_pink.png". If the
 * folder holding these files moves, this one string is the only place to change, since every
 * ResourceItem path is built from it.
 */
private const val MD: String = "composeResources/com.dorvavo.mod_sport.resources/"

/**
 * Because this delegates to lazy, the DrawableResource is created on the first read of the
 * property and the same instance is returned on every later read. The default lazy mode
 * synchronizes that first call, so concurrent first reads still get one object. Every property
 * below follows the same pattern.
 */
internal val Res.drawable.bg_shallow_pink: DrawableResource by lazy {
      // The id joins the prefix "drawable:" to the bare name, giving "drawable:bg_shallow_pink".
      // The collector's key for this entry is the bare name only, without the prefix.
      DrawableResource("drawable:bg_shallow_pink", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/bg_shallow_pink.png", -1, -1),
      ))
    }

/**
 * Like every entry here, this property is internal, so it is visible only inside this module;
 * other modules cannot reach it directly.
 */
internal val Res.drawable.button_gray_round_corner: DrawableResource by lazy {
      // The empty qualifier set means this single file serves every locale, density and theme,
      // with no variant to choose. The two -1 values fill the offset and size slots, so no byte
      // range inside a larger file is given.
      DrawableResource("drawable:button_gray_round_corner", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/button_gray_round_corner.png", -1, -1),
      ))
    }

/**
 * Traced through the template, the path becomes
 * "composeResources/com.dorvavo.mod_sport.resources/drawable/button_pink.png". A file missing at
 * that path is not detected here, since building the resource only stores the string.
 */
internal val Res.drawable.button_pink: DrawableResource by lazy {
      DrawableResource("drawable:button_pink", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/button_pink.png", -1, -1),
      ))
    }

/**
 * The name button_pink_border appears four times: as the property, inside the id, in the file name
 * and as the collector's key. A rename has to change all four so that lookups by key and by
 * property still point at the same file.
 */
internal val Res.drawable.button_pink_border: DrawableResource by lazy {
      DrawableResource("drawable:button_pink_border", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/button_pink_border.png", -1, -1),
      ))
    }

/**
 * The set holds one ResourceItem. A qualified variant of this image would be a second item in the
 * same set, with its own qualifiers and path, while the id stays the same.
 */
internal val Res.drawable.button_pink_round_corner: DrawableResource by lazy {
      DrawableResource("drawable:button_pink_round_corner", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/button_pink_round_corner.png", -1, -1),
      ))
    }

internal val Res.drawable.button_purple_border: DrawableResource by lazy {
      DrawableResource("drawable:button_purple_border", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/button_purple_border.png", -1, -1),
      ))
    }

/**
 * button_purple_record and button_purple_training are separate files with separate ids, so reading
 * one property does not build the other's resource object.
 */
internal val Res.drawable.button_purple_record: DrawableResource by lazy {
      DrawableResource("drawable:button_purple_record", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/button_purple_record.png", -1, -1),
      ))
    }

internal val Res.drawable.button_purple_training: DrawableResource by lazy {
      DrawableResource("drawable:button_purple_training", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/button_purple_training.png", -1, -1),
      ))
    }

/**
 * icon_again_training and icon_go_training further down are independent entries; neither refers to
 * the other's file.
 */
internal val Res.drawable.icon_again_training: DrawableResource by lazy {
      DrawableResource("drawable:icon_again_training", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_again_training.png", -1, -1),
      ))
    }

/**
 * Each path ends in ".png" written out in full, so changing an image to another format means
 * editing the extension here as well as replacing the file.
 */
internal val Res.drawable.icon_base_user_pic: DrawableResource by lazy {
      DrawableResource("drawable:icon_base_user_pic", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_base_user_pic.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_calendar: DrawableResource by lazy {
      DrawableResource("drawable:icon_calendar", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_calendar.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_calorie: DrawableResource by lazy {
      DrawableResource("drawable:icon_calorie", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_calorie.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_close: DrawableResource by lazy {
      DrawableResource("drawable:icon_close", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_close.png", -1, -1),
      ))
    }

/**
 * Ids are distinct across every property here. Since the collector's keys are the ids without the
 * prefix, a duplicate name would make the later put replace the earlier one in the caller's map.
 */
internal val Res.drawable.icon_common_title_bar_back: DrawableResource by lazy {
      DrawableResource("drawable:icon_common_title_bar_back", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_common_title_bar_back.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_completed_checkin: DrawableResource by lazy {
      DrawableResource("drawable:icon_completed_checkin", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_completed_checkin.png", -1, -1),
      ))
    }

/**
 * icon_day_selected is its own file, separate from icon_training_day_selected further down. The
 * names differ only by training_, so a lookup by key must use the exact string.
 */
internal val Res.drawable.icon_day_selected: DrawableResource by lazy {
      DrawableResource("drawable:icon_day_selected", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_day_selected.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_delete: DrawableResource by lazy {
      DrawableResource("drawable:icon_delete", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_delete.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_duration: DrawableResource by lazy {
      DrawableResource("drawable:icon_duration", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_duration.png", -1, -1),
      ))
    }

/**
 * The three icon_emoji_* entries (easy, hard, normal) are ordered alphabetically rather than by
 * difficulty, and the collector repeats that order.
 */
internal val Res.drawable.icon_emoji_easy: DrawableResource by lazy {
      DrawableResource("drawable:icon_emoji_easy", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_emoji_easy.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_emoji_hard: DrawableResource by lazy {
      DrawableResource("drawable:icon_emoji_hard", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_emoji_hard.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_emoji_normal: DrawableResource by lazy {
      DrawableResource("drawable:icon_emoji_normal", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_emoji_normal.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_empty_content: DrawableResource by lazy {
      DrawableResource("drawable:icon_empty_content", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_empty_content.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_go_training: DrawableResource by lazy {
      DrawableResource("drawable:icon_go_training", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_go_training.png", -1, -1),
      ))
    }

/**
 * The drawable subfolder is written into each path rather than into MD, so the folder name appears
 * in every entry and all of them must change together if it is renamed.
 */
internal val Res.drawable.icon_header_indicator: DrawableResource by lazy {
      DrawableResource("drawable:icon_header_indicator", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_header_indicator.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_home_recommend_knowledge_play: DrawableResource by lazy {
      DrawableResource("drawable:icon_home_recommend_knowledge_play", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_home_recommend_knowledge_play.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_month_statistics: DrawableResource by lazy {
      DrawableResource("drawable:icon_month_statistics", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_month_statistics.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_pending_checkin: DrawableResource by lazy {
      DrawableResource("drawable:icon_pending_checkin", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_pending_checkin.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_periodic_review_header: DrawableResource by lazy {
      DrawableResource("drawable:icon_periodic_review_header", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_periodic_review_header.png", -1, -1),
      ))
    }

/**
 * This entry and the next form a selected/unselected pair. Each has its own lazy, so the first
 * read of the other one builds a second resource object.
 */
internal val Res.drawable.icon_periodic_review_radio_selected: DrawableResource by lazy {
      DrawableResource("drawable:icon_periodic_review_radio_selected", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_periodic_review_radio_selected.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_periodic_review_radio_unselected: DrawableResource by lazy {
      DrawableResource("drawable:icon_periodic_review_radio_unselected", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_periodic_review_radio_unselected.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_purple_diamond: DrawableResource by lazy {
      DrawableResource("drawable:icon_purple_diamond", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_purple_diamond.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_reservation_agent_clock_in: DrawableResource by lazy {
      DrawableResource("drawable:icon_reservation_agent_clock_in", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_reservation_agent_clock_in.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_reservation_agent_course: DrawableResource by lazy {
      DrawableResource("drawable:icon_reservation_agent_course", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_reservation_agent_course.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_reservation_agent_plan: DrawableResource by lazy {
      DrawableResource("drawable:icon_reservation_agent_plan", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_reservation_agent_plan.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_reservation_home: DrawableResource by lazy {
      DrawableResource("drawable:icon_reservation_home", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_reservation_home.png", -1, -1),
      ))
    }

/**
 * The fail, success and warm results are three separate files. Nothing in this file links them, so
 * a caller picks one by naming its property or its key.
 */
internal val Res.drawable.icon_reservation_result_fail: DrawableResource by lazy {
      DrawableResource("drawable:icon_reservation_result_fail", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_reservation_result_fail.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_reservation_result_success: DrawableResource by lazy {
      DrawableResource("drawable:icon_reservation_result_success", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_reservation_result_success.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_reservation_result_warm: DrawableResource by lazy {
      DrawableResource("drawable:icon_reservation_result_warm", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_reservation_result_warm.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_reservation_service_video: DrawableResource by lazy {
      DrawableResource("drawable:icon_reservation_service_video", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_reservation_service_video.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_reservation_video: DrawableResource by lazy {
      DrawableResource("drawable:icon_reservation_video", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_reservation_video.png", -1, -1),
      ))
    }

/**
 * icon_rest_day and icon_rest_day_pink point at two different PNGs. The _pink suffix is part of
 * the name, not a qualifier, so the library does not choose between them automatically.
 */
internal val Res.drawable.icon_rest_day: DrawableResource by lazy {
      DrawableResource("drawable:icon_rest_day", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_rest_day.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_rest_day_pink: DrawableResource by lazy {
      DrawableResource("drawable:icon_rest_day_pink", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_rest_day_pink.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_right_arrow: DrawableResource by lazy {
      DrawableResource("drawable:icon_right_arrow", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_right_arrow.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_safety_check: DrawableResource by lazy {
      DrawableResource("drawable:icon_safety_check", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_safety_check.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_share: DrawableResource by lazy {
      DrawableResource("drawable:icon_share", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_share.png", -1, -1),
      ))
    }

/**
 * The four icon_training_day_* entries starting here are distinct files, one for each state in
 * their names: selected, today_badge, today_unselected and unselected.
 */
internal val Res.drawable.icon_training_day_selected: DrawableResource by lazy {
      DrawableResource("drawable:icon_training_day_selected", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_training_day_selected.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_training_day_today_badge: DrawableResource by lazy {
      DrawableResource("drawable:icon_training_day_today_badge", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_training_day_today_badge.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_training_day_today_unselected: DrawableResource by lazy {
      DrawableResource("drawable:icon_training_day_today_unselected", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_training_day_today_unselected.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_training_day_unselected: DrawableResource by lazy {
      DrawableResource("drawable:icon_training_day_unselected", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_training_day_unselected.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_update_training_days_tip: DrawableResource by lazy {
      DrawableResource("drawable:icon_update_training_days_tip", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_update_training_days_tip.png", -1, -1),
      ))
    }

/**
 * icon_wechat_moment_img below and the unprefixed wechat_img and wechat_moment_img near the end
 * share stems with this entry, yet each has its own id, key and file.
 */
internal val Res.drawable.icon_wechat_img: DrawableResource by lazy {
      DrawableResource("drawable:icon_wechat_img", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_wechat_img.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_wechat_moment_img: DrawableResource by lazy {
      DrawableResource("drawable:icon_wechat_moment_img", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_wechat_moment_img.png", -1, -1),
      ))
    }

/**
 * img_reservation_agent_banner is the only name here that starts with img_. The prefix is only
 * part of the file name and means nothing to the resource library.
 */
internal val Res.drawable.img_reservation_agent_banner: DrawableResource by lazy {
      DrawableResource("drawable:img_reservation_agent_banner", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/img_reservation_agent_banner.png", -1, -1),
      ))
    }

/**
 * This entry is distinct from the icon_-prefixed entry with the same remaining name: id, key and
 * file all differ, so replacing one image leaves the other untouched.
 */
internal val Res.drawable.wechat_img: DrawableResource by lazy {
      DrawableResource("drawable:wechat_img", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/wechat_img.png", -1, -1),
      ))
    }

internal val Res.drawable.wechat_moment_img: DrawableResource by lazy {
      DrawableResource("drawable:wechat_moment_img", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/wechat_moment_img.png", -1, -1),
      ))
    }

/**
 * Callers must opt in to InternalResourceApi to call this. It adds one entry per property, keyed
 * by the bare name, and never clears or removes anything already in map; a key already present is
 * overwritten. Reading each property here runs any initializer that has not yet run, so after the
 * call all 55 DrawableResource objects exist.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<kotlin.String, DrawableResource>) {
  // Keys are put in the same alphabetical order as the properties above. Whether the caller's map
  // keeps that order depends on its implementation: a LinkedHashMap keeps insertion order, a
  // HashMap does not.
  map.put("bg_shallow_pink", Res.drawable.bg_shallow_pink)
  map.put("button_gray_round_corner", Res.drawable.button_gray_round_corner)
  map.put("button_pink", Res.drawable.button_pink)
  map.put("button_pink_border", Res.drawable.button_pink_border)
  map.put("button_pink_round_corner", Res.drawable.button_pink_round_corner)
  map.put("button_purple_border", Res.drawable.button_purple_border)
  map.put("button_purple_record", Res.drawable.button_purple_record)
  map.put("button_purple_training", Res.drawable.button_purple_training)
  map.put("icon_again_training", Res.drawable.icon_again_training)
  map.put("icon_base_user_pic", Res.drawable.icon_base_user_pic)
  map.put("icon_calendar", Res.drawable.icon_calendar)
  map.put("icon_calorie", Res.drawable.icon_calorie)
  map.put("icon_close", Res.drawable.icon_close)
  map.put("icon_common_title_bar_back", Res.drawable.icon_common_title_bar_back)
  map.put("icon_completed_checkin", Res.drawable.icon_completed_checkin)
  map.put("icon_day_selected", Res.drawable.icon_day_selected)
  map.put("icon_delete", Res.drawable.icon_delete)
  map.put("icon_duration", Res.drawable.icon_duration)
  map.put("icon_emoji_easy", Res.drawable.icon_emoji_easy)
  map.put("icon_emoji_hard", Res.drawable.icon_emoji_hard)
  map.put("icon_emoji_normal", Res.drawable.icon_emoji_normal)
  map.put("icon_empty_content", Res.drawable.icon_empty_content)
  map.put("icon_go_training", Res.drawable.icon_go_training)
  map.put("icon_header_indicator", Res.drawable.icon_header_indicator)
  // Each key string must equal its property's name. A typo would still compile, but a lookup by
  // the expected name would then get null from the map.
  map.put("icon_home_recommend_knowledge_play", Res.drawable.icon_home_recommend_knowledge_play)
  map.put("icon_month_statistics", Res.drawable.icon_month_statistics)
  map.put("icon_pending_checkin", Res.drawable.icon_pending_checkin)
  map.put("icon_periodic_review_header", Res.drawable.icon_periodic_review_header)
  map.put("icon_periodic_review_radio_selected", Res.drawable.icon_periodic_review_radio_selected)
  map.put("icon_periodic_review_radio_unselected", Res.drawable.icon_periodic_review_radio_unselected)
  map.put("icon_purple_diamond", Res.drawable.icon_purple_diamond)
  map.put("icon_reservation_agent_clock_in", Res.drawable.icon_reservation_agent_clock_in)
  map.put("icon_reservation_agent_course", Res.drawable.icon_reservation_agent_course)
  map.put("icon_reservation_agent_plan", Res.drawable.icon_reservation_agent_plan)
  map.put("icon_reservation_home", Res.drawable.icon_reservation_home)
  map.put("icon_reservation_result_fail", Res.drawable.icon_reservation_result_fail)
  map.put("icon_reservation_result_success", Res.drawable.icon_reservation_result_success)
  map.put("icon_reservation_result_warm", Res.drawable.icon_reservation_result_warm)
  map.put("icon_reservation_service_video", Res.drawable.icon_reservation_service_video)
  map.put("icon_reservation_video", Res.drawable.icon_reservation_video)
  map.put("icon_rest_day", Res.drawable.icon_rest_day)
  map.put("icon_rest_day_pink", Res.drawable.icon_rest_day_pink)
  map.put("icon_right_arrow", Res.drawable.icon_right_arrow)
  map.put("icon_safety_check", Res.drawable.icon_safety_check)
  map.put("icon_share", Res.drawable.icon_share)
  map.put("icon_training_day_selected", Res.drawable.icon_training_day_selected)
  map.put("icon_training_day_today_badge", Res.drawable.icon_training_day_today_badge)
  map.put("icon_training_day_today_unselected", Res.drawable.icon_training_day_today_unselected)
  map.put("icon_training_day_unselected", Res.drawable.icon_training_day_unselected)
  map.put("icon_update_training_days_tip", Res.drawable.icon_update_training_days_tip)
  map.put("icon_wechat_img", Res.drawable.icon_wechat_img)
  map.put("icon_wechat_moment_img", Res.drawable.icon_wechat_moment_img)
  map.put("img_reservation_agent_banner", Res.drawable.img_reservation_agent_banner)
  map.put("wechat_img", Res.drawable.wechat_img)
  // This is the last of 55 puts. A map that started empty now holds exactly 55 entries, and
  // calling the function again only rewrites the same keys with the same cached instances.
  map.put("wechat_moment_img", Res.drawable.wechat_moment_img)
}
