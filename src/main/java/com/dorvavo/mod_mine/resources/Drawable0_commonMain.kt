/*
 * Declares lazily built DrawableResource accessors as extension properties on Res.drawable, one
 * per image in this module, plus a function that registers all of them in a caller's map by name.
 * Each accessor builds a resource whose id is "drawable:" followed by its own name. Its one
 * ResourceItem points at a file under the MD prefix and has an empty qualifier set. Nothing is
 * constructed until a property is first read, and after that the same object is returned.
 * _collectCommonMainDrawable0Resources reads every property, so calling it builds all of them at
 * once and lets a caller look resources up by string instead of by property.
 */
package com.dorvavo.mod_mine.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi

/**
 * Every path below starts with this prefix, so it must match the directory the resources are
 * packaged under. A mismatch shows up only when a drawable is first loaded, not at compile time.
 * For example, "${MD}drawable/mine_scan.png" becomes
 * "composeResources/com.dorvavo.mod_mine.resources/drawable/mine_scan.png".
 */
private const val MD: String = "composeResources/com.dorvavo.mod_mine.resources/"

/**
 * The lazy delegate runs this block once, on the first read from any caller, and caches the
 * result. Later reads, including the one made by the collector function below, get that same
 * instance. Property name, id suffix, file name and map key all use the same string, and the
 * pattern repeats for every entry down the file, so a rename must change all four together.
 */
internal val Res.drawable.ic_health_report_accompany: DrawableResource by lazy {
      // The id is "drawable:" plus the property name, e.g. "drawable:ic_health_report_accompany".
      // The single ResourceItem has an empty qualifier set, so there is no locale, theme or
      // density variant to choose between and this one file is used in every case. Adding a
      // variant means adding another ResourceItem with its qualifiers to this set. The two -1
      // arguments are the item's offset and size, and every entry in this file passes the same
      // pair.
      DrawableResource(
  "drawable:ic_health_report_accompany",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/ic_health_report_accompany.png", -1, -1),
    )
      )
    }

internal val Res.drawable.ic_health_report_arrow: DrawableResource by lazy {
      DrawableResource(
  "drawable:ic_health_report_arrow",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/ic_health_report_arrow.png", -1, -1),
    )
      )
    }

internal val Res.drawable.ic_health_report_check_up: DrawableResource by lazy {
      DrawableResource(
  "drawable:ic_health_report_check_up",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/ic_health_report_check_up.png", -1, -1),
    )
      )
    }

internal val Res.drawable.ic_health_report_home_assessment: DrawableResource by lazy {
      DrawableResource(
  "drawable:ic_health_report_home_assessment",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/ic_health_report_home_assessment.png", -1, -1),
    )
      )
    }

internal val Res.drawable.ic_health_report_home_stage: DrawableResource by lazy {
      DrawableResource(
  "drawable:ic_health_report_home_stage",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/ic_health_report_home_stage.png", -1, -1),
    )
      )
    }

internal val Res.drawable.ic_health_report_home_weekly: DrawableResource by lazy {
      DrawableResource(
  "drawable:ic_health_report_home_weekly",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/ic_health_report_home_weekly.png", -1, -1),
    )
      )
    }

internal val Res.drawable.ic_health_report_mdt: DrawableResource by lazy {
      DrawableResource(
  "drawable:ic_health_report_mdt",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/ic_health_report_mdt.png", -1, -1),
    )
      )
    }

/**
 * Unlike most entries, this path ends in .xml rather than .png, so the packaged file is an XML
 * drawable. Swapping it for a raster image means changing the extension here as well, since the
 * path is a literal and nothing derives it from the id.
 */
internal val Res.drawable.ic_health_report_month: DrawableResource by lazy {
      DrawableResource(
  "drawable:ic_health_report_month",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/ic_health_report_month.xml", -1, -1),
    )
      )
    }

/**
 * Same .xml case as ic_health_report_month above: only these two entries point at XML files, and
 * both must keep the extension in step with the file on disk.
 */
internal val Res.drawable.ic_health_report_week: DrawableResource by lazy {
      DrawableResource(
  "drawable:ic_health_report_week",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/ic_health_report_week.xml", -1, -1),
    )
      )
    }

internal val Res.drawable.ic_pregnancy_guide: DrawableResource by lazy {
      DrawableResource(
  "drawable:ic_pregnancy_guide",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/ic_pregnancy_guide.png", -1, -1),
    )
      )
    }

internal val Res.drawable.ic_reservation_record_tab: DrawableResource by lazy {
      DrawableResource(
  "drawable:ic_reservation_record_tab",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/ic_reservation_record_tab.png", -1, -1),
    )
      )
    }

internal val Res.drawable.mine_activity_log: DrawableResource by lazy {
      DrawableResource(
  "drawable:mine_activity_log",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/mine_activity_log.png", -1, -1),
    )
      )
    }

internal val Res.drawable.mine_arrow_right: DrawableResource by lazy {
      DrawableResource(
  "drawable:mine_arrow_right",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/mine_arrow_right.png", -1, -1),
    )
      )
    }

internal val Res.drawable.mine_avatar_placeholder: DrawableResource by lazy {
      DrawableResource(
  "drawable:mine_avatar_placeholder",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/mine_avatar_placeholder.png", -1, -1),
    )
      )
    }

internal val Res.drawable.mine_button_dark_golden: DrawableResource by lazy {
      DrawableResource(
  "drawable:mine_button_dark_golden",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/mine_button_dark_golden.png", -1, -1),
    )
      )
    }

internal val Res.drawable.mine_complaints_suggestions: DrawableResource by lazy {
      DrawableResource(
  "drawable:mine_complaints_suggestions",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/mine_complaints_suggestions.png", -1, -1),
    )
      )
    }

internal val Res.drawable.mine_contract_management: DrawableResource by lazy {
      DrawableResource(
  "drawable:mine_contract_management",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/mine_contract_management.png", -1, -1),
    )
      )
    }

internal val Res.drawable.mine_examine_report: DrawableResource by lazy {
      DrawableResource(
  "drawable:mine_examine_report",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/mine_examine_report.png", -1, -1),
    )
      )
    }

internal val Res.drawable.mine_health_assessment: DrawableResource by lazy {
      DrawableResource(
  "drawable:mine_health_assessment",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/mine_health_assessment.png", -1, -1),
    )
      )
    }

internal val Res.drawable.mine_health_evaluation: DrawableResource by lazy {
      DrawableResource(
  "drawable:mine_health_evaluation",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/mine_health_evaluation.png", -1, -1),
    )
      )
    }

internal val Res.drawable.mine_health_profile: DrawableResource by lazy {
      DrawableResource(
  "drawable:mine_health_profile",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/mine_health_profile.png", -1, -1),
    )
      )
    }

internal val Res.drawable.mine_health_report: DrawableResource by lazy {
      DrawableResource(
  "drawable:mine_health_report",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/mine_health_report.png", -1, -1),
    )
      )
    }

internal val Res.drawable.mine_health_scheme: DrawableResource by lazy {
      DrawableResource(
  "drawable:mine_health_scheme",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/mine_health_scheme.png", -1, -1),
    )
      )
    }

internal val Res.drawable.mine_health_section_bg: DrawableResource by lazy {
      DrawableResource(
  "drawable:mine_health_section_bg",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/mine_health_section_bg.png", -1, -1),
    )
      )
    }

internal val Res.drawable.mine_icon_shopping: DrawableResource by lazy {
      DrawableResource(
  "drawable:mine_icon_shopping",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/mine_icon_shopping.png", -1, -1),
    )
      )
    }

internal val Res.drawable.mine_mdt_evaluation: DrawableResource by lazy {
      DrawableResource(
  "drawable:mine_mdt_evaluation",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/mine_mdt_evaluation.png", -1, -1),
    )
      )
    }

internal val Res.drawable.mine_messages: DrawableResource by lazy {
      DrawableResource(
  "drawable:mine_messages",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/mine_messages.png", -1, -1),
    )
      )
    }

internal val Res.drawable.mine_my_device: DrawableResource by lazy {
      DrawableResource(
  "drawable:mine_my_device",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/mine_my_device.png", -1, -1),
    )
      )
    }

internal val Res.drawable.mine_my_favorite: DrawableResource by lazy {
      DrawableResource(
  "drawable:mine_my_favorite",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/mine_my_favorite.png", -1, -1),
    )
      )
    }

internal val Res.drawable.mine_order_history: DrawableResource by lazy {
      DrawableResource(
  "drawable:mine_order_history",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/mine_order_history.png", -1, -1),
    )
      )
    }

internal val Res.drawable.mine_scan: DrawableResource by lazy {
      DrawableResource(
  "drawable:mine_scan",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/mine_scan.png", -1, -1),
    )
      )
    }

internal val Res.drawable.mine_settings: DrawableResource by lazy {
      DrawableResource(
  "drawable:mine_settings",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/mine_settings.png", -1, -1),
    )
      )
    }

/**
 * Last accessor. The entries run in alphabetical order by name, ic_ before mine_, and the
 * collector below lists them in the same order, which makes a missing or extra line easy to spot
 * when comparing the two lists.
 */
internal val Res.drawable.mine_visit_records: DrawableResource by lazy {
      DrawableResource(
  "drawable:mine_visit_records",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}drawable/mine_visit_records.png", -1, -1),
    )
      )
    }

/**
 * Fills the given map with all 33 drawables in this file, keyed by the bare name without the
 * "drawable:" prefix, e.g. "mine_scan" maps to the resource whose id is "drawable:mine_scan". Keys
 * already in the map that are not listed here are left alone. Each put overwrites any entry under
 * the same key, so if another collector adds the same name, whichever runs last wins. Reading each
 * Res.drawable property here triggers its lazy initializer, so after this call all 33 objects
 * exist. The opt-in annotation means callers must also opt in to InternalResourceApi.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<kotlin.String, DrawableResource>) {
  // The key string is written out separately from the property reference, so it can drift from the
  // property name without any compile error. Keep each key equal to its property name and to the
  // id suffix.
  map.put("ic_health_report_accompany", Res.drawable.ic_health_report_accompany)
  map.put("ic_health_report_arrow", Res.drawable.ic_health_report_arrow)
  map.put("ic_health_report_check_up", Res.drawable.ic_health_report_check_up)
  map.put("ic_health_report_home_assessment", Res.drawable.ic_health_report_home_assessment)
  map.put("ic_health_report_home_stage", Res.drawable.ic_health_report_home_stage)
  map.put("ic_health_report_home_weekly", Res.drawable.ic_health_report_home_weekly)
  map.put("ic_health_report_mdt", Res.drawable.ic_health_report_mdt)
  map.put("ic_health_report_month", Res.drawable.ic_health_report_month)
  map.put("ic_health_report_week", Res.drawable.ic_health_report_week)
  map.put("ic_pregnancy_guide", Res.drawable.ic_pregnancy_guide)
  map.put("ic_reservation_record_tab", Res.drawable.ic_reservation_record_tab)
  map.put("mine_activity_log", Res.drawable.mine_activity_log)
  map.put("mine_arrow_right", Res.drawable.mine_arrow_right)
  map.put("mine_avatar_placeholder", Res.drawable.mine_avatar_placeholder)
  map.put("mine_button_dark_golden", Res.drawable.mine_button_dark_golden)
  map.put("mine_complaints_suggestions", Res.drawable.mine_complaints_suggestions)
  map.put("mine_contract_management", Res.drawable.mine_contract_management)
  map.put("mine_examine_report", Res.drawable.mine_examine_report)
  map.put("mine_health_assessment", Res.drawable.mine_health_assessment)
  map.put("mine_health_evaluation", Res.drawable.mine_health_evaluation)
  map.put("mine_health_profile", Res.drawable.mine_health_profile)
  map.put("mine_health_report", Res.drawable.mine_health_report)
  map.put("mine_health_scheme", Res.drawable.mine_health_scheme)
  map.put("mine_health_section_bg", Res.drawable.mine_health_section_bg)
  map.put("mine_icon_shopping", Res.drawable.mine_icon_shopping)
  map.put("mine_mdt_evaluation", Res.drawable.mine_mdt_evaluation)
  map.put("mine_messages", Res.drawable.mine_messages)
  map.put("mine_my_device", Res.drawable.mine_my_device)
  map.put("mine_my_favorite", Res.drawable.mine_my_favorite)
  map.put("mine_order_history", Res.drawable.mine_order_history)
  map.put("mine_scan", Res.drawable.mine_scan)
  map.put("mine_settings", Res.drawable.mine_settings)
  // The final put. Any new drawable added above needs its own line here too, or it will be
  // reachable as a property but absent from the map.
  map.put("mine_visit_records", Res.drawable.mine_visit_records)
}
