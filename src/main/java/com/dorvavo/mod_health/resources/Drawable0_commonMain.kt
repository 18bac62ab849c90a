/*
 * Declares a fixed catalogue of drawable images for this module and offers two ways to reach them.
 * Code can read one typed property per image, or it can look an image up by its bare name in a map
 * that the collecting function at the end fills. Each property lazily builds one DrawableResource
 * that holds a single ResourceItem, and that item's path is the shared MD prefix plus "drawable/"
 * plus the file name. The properties share no state beyond that prefix string. The map function
 * reads every property, so it builds each object the first time it is called.
 */
package com.dorvavo.mod_health.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi

/**
 * Shared prefix for every item path in this file. A full path is this prefix plus "drawable/" plus
 * the file name, e.g.
 * "composeResources/com.dorvavo.mod_health.resources/drawable/bg_health_record.png". No
 * entry repeats the prefix, so changing the resource folder means changing only this string, and
 * every entry moves with it.
 */
private const val MD: String = "composeResources/com.dorvavo.mod_health.resources/"

/**
 * The opt-in is needed because the DrawableResource and ResourceItem constructors used below carry
 * InternalResourceApi, and it covers only this one declaration, so each property repeats the
 * annotation. The property is internal, so only this module can read it, and `by lazy` means the
 * block below runs on the first read and later reads get the cached object.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.bg_health_record: DrawableResource by lazy {
      // The id is "drawable:" plus the name, here "drawable:bg_health_record", while the map key
      // at the bottom is the bare "bg_health_record". A rename has to change the property name,
      // this id, the file name in the path and the map line together.
      DrawableResource("drawable:bg_health_record", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/bg_health_record.png", -1, -1),
      ))
    }

/**
 * `by lazy` with no mode argument uses Kotlin's synchronized default, so two threads that read
 * this property first at the same moment still share one DrawableResource rather than each
 * building its own.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.bg_sport_health_item: DrawableResource by lazy {
      // Traced through the MD prefix, this path becomes
      // "composeResources/com.dorvavo.mod_health.resources/drawable/bg_sport_health_item.png". The
      // file on disk must sit at exactly that relative path, or the object builds but the image
      // cannot be found when it is read.
      DrawableResource("drawable:bg_sport_health_item", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/bg_sport_health_item.png", -1, -1),
      ))
    }

/**
 * Each item in this file is built with an empty qualifier set and is the only item in its
 * resource. So the same file serves every locale, theme and screen density, and a variant such as
 * a dark-mode image would need a second ResourceItem with its own qualifiers and path.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.check_plan_bottom_btn: DrawableResource by lazy {
      // The two -1 arguments are the offset and size fields of ResourceItem. Here they give no
      // byte range inside the file, so the item stands for the whole file at the path rather than
      // a slice of a larger packed file.
      DrawableResource("drawable:check_plan_bottom_btn", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/check_plan_bottom_btn.png", -1, -1),
      ))
    }

/**
 * This entry and its neighbours keep the same layout as the first: one DrawableResource, one
 * unqualified item, the id equal to "drawable:" plus the property name, and a .png file whose stem
 * matches that name.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.check_plan_complete: DrawableResource by lazy {
      DrawableResource("drawable:check_plan_complete", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/check_plan_complete.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.check_plan_edit: DrawableResource by lazy {
      DrawableResource("drawable:check_plan_edit", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/check_plan_edit.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.check_plan_empty: DrawableResource by lazy {
      DrawableResource("drawable:check_plan_empty", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/check_plan_empty.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.check_plan_indicator: DrawableResource by lazy {
      DrawableResource("drawable:check_plan_indicator", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/check_plan_indicator.png", -1, -1),
      ))
    }

/**
 * Only check_plan_list_point_gray exists among the point entries, while the status entries just
 * below come in gray, pink and yellow. A new colour needs its own property and its own map line.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.check_plan_list_point_gray: DrawableResource by lazy {
      DrawableResource("drawable:check_plan_list_point_gray", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/check_plan_list_point_gray.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.check_plan_list_status_gray: DrawableResource by lazy {
      DrawableResource("drawable:check_plan_list_status_gray", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/check_plan_list_status_gray.png", -1, -1),
      ))
    }

/**
 * The pink status entry differs from the gray and yellow ones only in its name, id and file, so
 * any choice among the three has to be made by the code that reads them.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.check_plan_list_status_pink: DrawableResource by lazy {
      DrawableResource("drawable:check_plan_list_status_pink", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/check_plan_list_status_pink.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.check_plan_list_status_yellow: DrawableResource by lazy {
      DrawableResource("drawable:check_plan_list_status_yellow", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/check_plan_list_status_yellow.png", -1, -1),
      ))
    }

/**
 * The "mdt" in this name is kept exactly as written in the id, the file name and the map key,
 * because those three strings must match for the name lookup and the file read to agree.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.check_plan_mdt: DrawableResource by lazy {
      DrawableResource("drawable:check_plan_mdt", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/check_plan_mdt.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.check_plan_mobile: DrawableResource by lazy {
      DrawableResource("drawable:check_plan_mobile", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/check_plan_mobile.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.check_plan_no_complete: DrawableResource by lazy {
      DrawableResource("drawable:check_plan_no_complete", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/check_plan_no_complete.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.check_plan_point: DrawableResource by lazy {
      DrawableResource("drawable:check_plan_point", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/check_plan_point.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.check_plan_report_popup: DrawableResource by lazy {
      DrawableResource("drawable:check_plan_report_popup", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/check_plan_report_popup.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.check_plan_report_women: DrawableResource by lazy {
      DrawableResource("drawable:check_plan_report_women", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/check_plan_report_women.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.check_plan_title_bg: DrawableResource by lazy {
      DrawableResource("drawable:check_plan_title_bg", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/check_plan_title_bg.png", -1, -1),
      ))
    }

/**
 * This is the only entry in the file whose image is .webp instead of .png. The extension lives
 * only in the path, so neither the id below nor the map key carries it.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.check_plan_title_mark: DrawableResource by lazy {
      // Swapping this file to .png or back needs only the path string edited. The id
      // "drawable:check_plan_title_mark" and the map key stay the same, so callers are unaffected.
      DrawableResource("drawable:check_plan_title_mark", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/check_plan_title_mark.webp", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.check_plan_vip_bg: DrawableResource by lazy {
      DrawableResource("drawable:check_plan_vip_bg", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/check_plan_vip_bg.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.check_plan_vip_edit: DrawableResource by lazy {
      DrawableResource("drawable:check_plan_vip_edit", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/check_plan_vip_edit.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.check_plan_vip_icon: DrawableResource by lazy {
      DrawableResource("drawable:check_plan_vip_icon", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/check_plan_vip_icon.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.check_plan_warm: DrawableResource by lazy {
      DrawableResource("drawable:check_plan_warm", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/check_plan_warm.png", -1, -1),
      ))
    }

/**
 * health_ai_bg is placed between the check_plan entries and the health_record entries, in the same
 * alphabetical order the map function follows further down.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.health_ai_bg: DrawableResource by lazy {
      DrawableResource("drawable:health_ai_bg", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/health_ai_bg.png", -1, -1),
      ))
    }

/**
 * The health_record entries run through checkup, edit, family history, mdt, other, past history,
 * pediatric, pregnancy history, prenatal and repro. Each is a separate file with no shared item
 * between them.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.health_record_checkup_report: DrawableResource by lazy {
      DrawableResource("drawable:health_record_checkup_report", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/health_record_checkup_report.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.health_record_edit: DrawableResource by lazy {
      DrawableResource("drawable:health_record_edit", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/health_record_edit.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.health_record_family_history: DrawableResource by lazy {
      DrawableResource("drawable:health_record_family_history", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/health_record_family_history.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.health_record_mdt_report: DrawableResource by lazy {
      DrawableResource("drawable:health_record_mdt_report", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/health_record_mdt_report.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.health_record_other_report: DrawableResource by lazy {
      DrawableResource("drawable:health_record_other_report", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/health_record_other_report.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.health_record_past_history: DrawableResource by lazy {
      DrawableResource("drawable:health_record_past_history", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/health_record_past_history.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.health_record_pediatric_report: DrawableResource by lazy {
      DrawableResource("drawable:health_record_pediatric_report", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/health_record_pediatric_report.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.health_record_pregnancy_history: DrawableResource by lazy {
      DrawableResource("drawable:health_record_pregnancy_history", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/health_record_pregnancy_history.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.health_record_prenatal_report: DrawableResource by lazy {
      DrawableResource("drawable:health_record_prenatal_report", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/health_record_prenatal_report.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.health_record_repro_report: DrawableResource by lazy {
      DrawableResource("drawable:health_record_repro_report", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/health_record_repro_report.png", -1, -1),
      ))
    }

/**
 * From here the names use the "ic_" prefix, and after ic_report_user they switch to "icon_". Both
 * prefixes are kept as written, because the map keys and file stems repeat them exactly.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.ic_check_pp_content_left: DrawableResource by lazy {
      DrawableResource("drawable:ic_check_pp_content_left", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/ic_check_pp_content_left.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.ic_health_preg_eval: DrawableResource by lazy {
      DrawableResource("drawable:ic_health_preg_eval", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/ic_health_preg_eval.png", -1, -1),
      ))
    }

/**
 * The plain upload entry and its album, camera and file variants are four independent resources.
 * Reading one does not trigger building the others, since each has its own lazy block.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.ic_health_record_upload: DrawableResource by lazy {
      DrawableResource("drawable:ic_health_record_upload", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/ic_health_record_upload.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.ic_health_record_upload_album: DrawableResource by lazy {
      DrawableResource("drawable:ic_health_record_upload_album", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/ic_health_record_upload_album.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.ic_health_record_upload_camera: DrawableResource by lazy {
      DrawableResource("drawable:ic_health_record_upload_camera", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/ic_health_record_upload_camera.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.ic_health_record_upload_file: DrawableResource by lazy {
      DrawableResource("drawable:ic_health_record_upload_file", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/ic_health_record_upload_file.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.ic_health_repro_eval: DrawableResource by lazy {
      DrawableResource("drawable:ic_health_repro_eval", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/ic_health_repro_eval.png", -1, -1),
      ))
    }

/**
 * The six tag entries split into a normal set and a selected set, each with start, center and end
 * pieces, all stored as separate files. Renaming one piece means editing its property, id, path
 * and map line without touching the other five.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.ic_health_tag_normal_center: DrawableResource by lazy {
      DrawableResource("drawable:ic_health_tag_normal_center", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/ic_health_tag_normal_center.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.ic_health_tag_normal_end: DrawableResource by lazy {
      DrawableResource("drawable:ic_health_tag_normal_end", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/ic_health_tag_normal_end.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.ic_health_tag_normal_start: DrawableResource by lazy {
      DrawableResource("drawable:ic_health_tag_normal_start", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/ic_health_tag_normal_start.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.ic_health_tag_selected_center: DrawableResource by lazy {
      DrawableResource("drawable:ic_health_tag_selected_center", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/ic_health_tag_selected_center.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.ic_health_tag_selected_end: DrawableResource by lazy {
      DrawableResource("drawable:ic_health_tag_selected_end", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/ic_health_tag_selected_end.png", -1, -1),
      ))
    }

/**
 * This is the last of the six tag pieces. Like the others, it is built only when it is first read,
 * either directly or through the map function.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.ic_health_tag_selected_start: DrawableResource by lazy {
      DrawableResource("drawable:ic_health_tag_selected_start", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/ic_health_tag_selected_start.png", -1, -1),
      ))
    }

/**
 * ic_logo_tip follows the same single-item, unqualified pattern as all the entries above it.
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.ic_logo_tip: DrawableResource by lazy {
      DrawableResource("drawable:ic_logo_tip", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/ic_logo_tip.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.ic_report_user: DrawableResource by lazy {
      DrawableResource("drawable:ic_report_user", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/ic_report_user.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_base_user_pic: DrawableResource by lazy {
      DrawableResource("drawable:icon_base_user_pic", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/icon_base_user_pic.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_health_user_info: DrawableResource by lazy {
      DrawableResource("drawable:icon_health_user_info", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/icon_health_user_info.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_prenatal_checkup_message_warm: DrawableResource by lazy {
      DrawableResource("drawable:icon_prenatal_checkup_message_warm", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/icon_prenatal_checkup_message_warm.png", -1, -1),
      ))
    }

/**
 * The six icon_sport_health_data_item entries (calories, heart, hrv, oxygen, sleep, step) share
 * one name stem, and the map keys keep that stem, so a lookup by name needs the full key such as
 * "icon_sport_health_data_item_hrv".
 */
@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_sport_health_data_item_calories: DrawableResource by lazy {
      DrawableResource("drawable:icon_sport_health_data_item_calories", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/icon_sport_health_data_item_calories.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_sport_health_data_item_heart: DrawableResource by lazy {
      DrawableResource("drawable:icon_sport_health_data_item_heart", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/icon_sport_health_data_item_heart.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_sport_health_data_item_hrv: DrawableResource by lazy {
      DrawableResource("drawable:icon_sport_health_data_item_hrv", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/icon_sport_health_data_item_hrv.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_sport_health_data_item_oxygen: DrawableResource by lazy {
      DrawableResource("drawable:icon_sport_health_data_item_oxygen", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/icon_sport_health_data_item_oxygen.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_sport_health_data_item_sleep: DrawableResource by lazy {
      DrawableResource("drawable:icon_sport_health_data_item_sleep", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/icon_sport_health_data_item_sleep.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_sport_health_data_item_step: DrawableResource by lazy {
      DrawableResource("drawable:icon_sport_health_data_item_step", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/icon_sport_health_data_item_step.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.icon_sport_health_right_arrow: DrawableResource by lazy {
      DrawableResource("drawable:icon_sport_health_right_arrow", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/icon_sport_health_right_arrow.png", -1, -1),
      ))
    }

/**
 * The function carries InternalResourceApi itself rather than opting in, so any caller has to opt
 * in or take on the same marker. It adds 59 entries keyed by bare name and returns nothing, and
 * the caller owns the map and decides its type and ordering.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // The key is the property name without the "drawable:" prefix used in the id. MutableMap.put
  // replaces any value already stored under the same key, so a map that already holds
  // "bg_health_record" ends up with this file's object.
  map.put("bg_health_record", Res.drawable.bg_health_record)
  // Each value expression reads a lazy property, so this line builds the object if nothing has
  // read it yet, and otherwise it stores the instance that the property already cached.
  map.put("bg_sport_health_item", Res.drawable.bg_sport_health_item)
  map.put("check_plan_bottom_btn", Res.drawable.check_plan_bottom_btn)
  map.put("check_plan_complete", Res.drawable.check_plan_complete)
  map.put("check_plan_edit", Res.drawable.check_plan_edit)
  map.put("check_plan_empty", Res.drawable.check_plan_empty)
  map.put("check_plan_indicator", Res.drawable.check_plan_indicator)
  map.put("check_plan_list_point_gray", Res.drawable.check_plan_list_point_gray)
  map.put("check_plan_list_status_gray", Res.drawable.check_plan_list_status_gray)
  map.put("check_plan_list_status_pink", Res.drawable.check_plan_list_status_pink)
  map.put("check_plan_list_status_yellow", Res.drawable.check_plan_list_status_yellow)
  map.put("check_plan_mdt", Res.drawable.check_plan_mdt)
  map.put("check_plan_mobile", Res.drawable.check_plan_mobile)
  map.put("check_plan_no_complete", Res.drawable.check_plan_no_complete)
  map.put("check_plan_point", Res.drawable.check_plan_point)
  map.put("check_plan_report_popup", Res.drawable.check_plan_report_popup)
  map.put("check_plan_report_women", Res.drawable.check_plan_report_women)
  map.put("check_plan_title_bg", Res.drawable.check_plan_title_bg)
  // The key has no ".webp", matching the extension-free id, so a name lookup finds this entry the
  // same way it finds the .png ones.
  map.put("check_plan_title_mark", Res.drawable.check_plan_title_mark)
  map.put("check_plan_vip_bg", Res.drawable.check_plan_vip_bg)
  map.put("check_plan_vip_edit", Res.drawable.check_plan_vip_edit)
  map.put("check_plan_vip_icon", Res.drawable.check_plan_vip_icon)
  map.put("check_plan_warm", Res.drawable.check_plan_warm)
  map.put("health_ai_bg", Res.drawable.health_ai_bg)
  map.put("health_record_checkup_report", Res.drawable.health_record_checkup_report)
  map.put("health_record_edit", Res.drawable.health_record_edit)
  map.put("health_record_family_history", Res.drawable.health_record_family_history)
  map.put("health_record_mdt_report", Res.drawable.health_record_mdt_report)
  map.put("health_record_other_report", Res.drawable.health_record_other_report)
  map.put("health_record_past_history", Res.drawable.health_record_past_history)
  map.put("health_record_pediatric_report", Res.drawable.health_record_pediatric_report)
  map.put("health_record_pregnancy_history", Res.drawable.health_record_pregnancy_history)
  map.put("health_record_prenatal_report", Res.drawable.health_record_prenatal_report)
  map.put("health_record_repro_report", Res.drawable.health_record_repro_report)
  map.put("ic_check_pp_content_left", Res.drawable.ic_check_pp_content_left)
  map.put("ic_health_preg_eval", Res.drawable.ic_health_preg_eval)
  // The four upload keys are added one after another in alphabetical order. Insertion order
  // affects iteration only if the caller's map keeps insertion order, such as a LinkedHashMap, and
  // does not affect lookup.
  map.put("ic_health_record_upload", Res.drawable.ic_health_record_upload)
  map.put("ic_health_record_upload_album", Res.drawable.ic_health_record_upload_album)
  map.put("ic_health_record_upload_camera", Res.drawable.ic_health_record_upload_camera)
  map.put("ic_health_record_upload_file", Res.drawable.ic_health_record_upload_file)
  map.put("ic_health_repro_eval", Res.drawable.ic_health_repro_eval)
  // The normal tag keys are put in the order center, end, start, which is alphabetical, the same
  // order as the properties above.
  map.put("ic_health_tag_normal_center", Res.drawable.ic_health_tag_normal_center)
  map.put("ic_health_tag_normal_end", Res.drawable.ic_health_tag_normal_end)
  map.put("ic_health_tag_normal_start", Res.drawable.ic_health_tag_normal_start)
  map.put("ic_health_tag_selected_center", Res.drawable.ic_health_tag_selected_center)
  map.put("ic_health_tag_selected_end", Res.drawable.ic_health_tag_selected_end)
  map.put("ic_health_tag_selected_start", Res.drawable.ic_health_tag_selected_start)
  map.put("ic_logo_tip", Res.drawable.ic_logo_tip)
  map.put("ic_report_user", Res.drawable.ic_report_user)
  map.put("icon_base_user_pic", Res.drawable.icon_base_user_pic)
  map.put("icon_health_user_info", Res.drawable.icon_health_user_info)
  // This is the longest name in the set, and the key is still copied from it exactly, because put
  // does no normalisation and a mismatched spelling would simply store a second, different key.
  map.put("icon_prenatal_checkup_message_warm", Res.drawable.icon_prenatal_checkup_message_warm)
  map.put("icon_sport_health_data_item_calories", Res.drawable.icon_sport_health_data_item_calories)
  map.put("icon_sport_health_data_item_heart", Res.drawable.icon_sport_health_data_item_heart)
  map.put("icon_sport_health_data_item_hrv", Res.drawable.icon_sport_health_data_item_hrv)
  map.put("icon_sport_health_data_item_oxygen", Res.drawable.icon_sport_health_data_item_oxygen)
  map.put("icon_sport_health_data_item_sleep", Res.drawable.icon_sport_health_data_item_sleep)
  map.put("icon_sport_health_data_item_step", Res.drawable.icon_sport_health_data_item_step)
  // After this last put, the map holds one entry for each of the 59 properties in this file.
  // Entries the map already had under other keys stay untouched.
  map.put("icon_sport_health_right_arrow", Res.drawable.icon_sport_health_right_arrow)
}
