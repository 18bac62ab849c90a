/*
 * Declares one lazily built DrawableResource per image in the module's drawable folder, plus a
 * function that copies them all into a caller's map keyed by bare name. Each property pairs an id
 * of the form "drawable:<name>" with exactly one ResourceItem. That item has no qualifiers and its
 * path is MD plus "drawable/<name>.<ext>". Nothing is built until a property is first read, and
 * the collector function reads every property, so calling it creates all of them. The only shared
 * state is the MD prefix and the per-property lazy caches, and no call order is required.
 */
package com.dorvavo.mod_home.resources

import kotlin.collections.setOf
import kotlin.lazy
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Root folder shared by every path below. For example, the path for bg_home_page becomes
 * "composeResources/com.dorvavo.mod_home.resources/drawable/bg_home_page.png". If this
 * prefix changes, every file must move with it, because each item joins it with
 * "drawable/<name>.<ext>" and nothing else.
 */
private const val MD = "composeResources/com.dorvavo.mod_home.resources/"

/**
 * This value is reached through the Res.drawable receiver. The lazy block creates it on first
 * access and caches it, so later reads return the same DrawableResource instance. The block builds
 * an id and a one-element set of ResourceItem; the set has one entry because only one variant of
 * the file is declared. Every declaration below has this same shape. To add an image, copy one and
 * change the name in four places: the property, the id, the path and the matching map.put call in
 * the collector.
 */
internal val Res.drawable.bg_edit_save_bottom_btn: DrawableResource by 
    lazy { DrawableResource("drawable:bg_edit_save_bottom_btn", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_edit_save_bottom_btn.png", -1, -1),
    )) }

/**
 * The id string is "drawable:" joined to the property's name, here
 * "drawable:bg_home_ai_insight_refresh_btn". The key used later in the collector is the bare name
 * without that prefix. Each of these strings is typed out literally and none is derived from
 * another, so keep them in step when renaming.
 */
internal val Res.drawable.bg_home_ai_insight_refresh_btn: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_ai_insight_refresh_btn", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_ai_insight_refresh_btn.png", -1, -1),
    )) }

/**
 * The two -1 values fill the offset and size parameters of ResourceItem. The resources library
 * reads -1 as unset, so the item stands for the whole file at its path rather than a byte range
 * inside a larger file. Every item in this file passes the same pair.
 */
internal val Res.drawable.bg_home_global_search_item: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_global_search_item", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_global_search_item.png", -1, -1),
    )) }

/**
 * The first argument to ResourceItem is an empty qualifier set. This single item therefore carries
 * no locale, theme or density condition and is the only candidate in every environment. A
 * qualified variant would need a second ResourceItem in this set, with its own path.
 */
internal val Res.drawable.bg_home_health_data_card: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_health_data_card", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_health_data_card.png", -1, -1),
    )) }

/**
 * The six bg_home_hg_btn_* values starting here are independent lazy properties. Reading one does
 * not create the others, and none shares an item or a path with another.
 */
internal val Res.drawable.bg_home_hg_btn_blood_pressure: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_hg_btn_blood_pressure", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_hg_btn_blood_pressure.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_hg_btn_blood_sugar: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_hg_btn_blood_sugar", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_hg_btn_blood_sugar.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_hg_btn_early_heart: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_hg_btn_early_heart", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_hg_btn_early_heart.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_hg_btn_jaundice: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_hg_btn_jaundice", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_hg_btn_jaundice.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_hg_btn_temperature: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_hg_btn_temperature", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_hg_btn_temperature.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_hg_btn_weight: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_hg_btn_weight", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_hg_btn_weight.png", -1, -1),
    )) }

/**
 * The green, red1, red2 and yellow level backgrounds each point at their own file. The digits in
 * red1 and red2 are part of the name and file name only; nothing in this code parses them.
 */
internal val Res.drawable.bg_home_hg_level_green: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_hg_level_green", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_hg_level_green.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_hg_level_red1: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_hg_level_red1", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_hg_level_red1.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_hg_level_red2: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_hg_level_red2", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_hg_level_red2.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_hg_level_yellow: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_hg_level_yellow", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_hg_level_yellow.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_mdt_type: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_mdt_type", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_mdt_type.png", -1, -1),
    )) }

/**
 * Numbered pairs such as blood_oxygen1 and blood_oxygen2 are two separate declarations pointing at
 * two separate files. Nothing here links the pair or chooses between them, so any switch between 1
 * and 2 is made wherever these properties are read.
 */
internal val Res.drawable.bg_home_monitor_blood_oxygen1: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_monitor_blood_oxygen1", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_monitor_blood_oxygen1.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_monitor_blood_oxygen2: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_monitor_blood_oxygen2", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_monitor_blood_oxygen2.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_monitor_blood_pressure1: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_monitor_blood_pressure1", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_monitor_blood_pressure1.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_monitor_blood_pressure2: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_monitor_blood_pressure2", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_monitor_blood_pressure2.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_monitor_blood_sugar1: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_monitor_blood_sugar1", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_monitor_blood_sugar1.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_monitor_blood_sugar2: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_monitor_blood_sugar2", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_monitor_blood_sugar2.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_monitor_bp_level: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_monitor_bp_level", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_monitor_bp_level.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_monitor_diet_sport1: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_monitor_diet_sport1", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_monitor_diet_sport1.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_monitor_diet_sport2: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_monitor_diet_sport2", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_monitor_diet_sport2.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_monitor_early_heart1: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_monitor_early_heart1", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_monitor_early_heart1.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_monitor_early_heart2: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_monitor_early_heart2", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_monitor_early_heart2.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_monitor_fetal_heart1: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_monitor_fetal_heart1", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_monitor_fetal_heart1.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_monitor_fetal_heart2: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_monitor_fetal_heart2", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_monitor_fetal_heart2.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_monitor_fetal_move1: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_monitor_fetal_move1", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_monitor_fetal_move1.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_monitor_fetal_move2: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_monitor_fetal_move2", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_monitor_fetal_move2.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_monitor_jaundice1: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_monitor_jaundice1", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_monitor_jaundice1.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_monitor_jaundice2: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_monitor_jaundice2", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_monitor_jaundice2.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_monitor_medicine1: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_monitor_medicine1", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_monitor_medicine1.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_monitor_medicine2: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_monitor_medicine2", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_monitor_medicine2.png", -1, -1),
    )) }

/**
 * The stem menstryal appears identically in the property, the id, the file path and the map key at
 * this entry's put call. A lookup by key must use this exact spelling. The
 * icon_health_manage_menstrual_* entries further down use a different stem, so the two groups
 * share no keys.
 */
internal val Res.drawable.bg_home_monitor_menstryal_cycle_record1: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_monitor_menstryal_cycle_record1", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_monitor_menstryal_cycle_record1.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_monitor_menstryal_cycle_record2: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_monitor_menstryal_cycle_record2", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_monitor_menstryal_cycle_record2.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_monitor_ovulation1: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_monitor_ovulation1", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_monitor_ovulation1.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_monitor_ovulation2: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_monitor_ovulation2", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_monitor_ovulation2.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_monitor_postpartum1: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_monitor_postpartum1", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_monitor_postpartum1.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_monitor_postpartum2: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_monitor_postpartum2", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_monitor_postpartum2.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_monitor_temperature1: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_monitor_temperature1", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_monitor_temperature1.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_monitor_temperature2: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_monitor_temperature2", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_monitor_temperature2.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_monitor_temperature_level: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_monitor_temperature_level", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_monitor_temperature_level.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_monitor_weight1: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_monitor_weight1", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_monitor_weight1.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_monitor_weight2: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_monitor_weight2", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_monitor_weight2.png", -1, -1),
    )) }

/**
 * Only the 1 variant of this name is declared in this file. A get for bg_home_more_function_item2
 * on the collected map therefore returns null.
 */
internal val Res.drawable.bg_home_more_function_item1: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_more_function_item1", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_more_function_item1.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_multidisciplinary_ask_btn: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_multidisciplinary_ask_btn", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_multidisciplinary_ask_btn.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_page: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_page", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_page.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_pregnancy_info_baby_change: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_pregnancy_info_baby_change", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_pregnancy_info_baby_change.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_pregnancy_info_improve_info_btn: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_pregnancy_info_improve_info_btn", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_pregnancy_info_improve_info_btn.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_pregnancy_info_mother_change: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_pregnancy_info_mother_change", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_pregnancy_info_mother_change.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_pregnancy_info_pregnant: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_pregnancy_info_pregnant", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_pregnancy_info_pregnant.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_pregnancy_info_profile: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_pregnancy_info_profile", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_pregnancy_info_profile.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_pregnancy_info_rha_btn: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_pregnancy_info_rha_btn", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_pregnancy_info_rha_btn.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_pregnant_check_days: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_pregnant_check_days", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_pregnant_check_days.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_todo_btn1: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_todo_btn1", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_todo_btn1.png", -1, -1),
    )) }

internal val Res.drawable.bg_home_todo_btn2: DrawableResource by 
    lazy { DrawableResource("drawable:bg_home_todo_btn2", setOf(
      ResourceItem(setOf(), "${MD}drawable/bg_home_todo_btn2.png", -1, -1),
    )) }

/**
 * Like every property here, this lazy delegate uses Kotlin's default synchronized mode. If several
 * threads read the value for the first time at once, the block still runs once and all of them get
 * the same instance.
 */
internal val Res.drawable.common_default_icon: DrawableResource by 
    lazy { DrawableResource("drawable:common_default_icon", setOf(
      ResourceItem(setOf(), "${MD}drawable/common_default_icon.png", -1, -1),
    )) }

/**
 * This item points at an .xml file rather than a bitmap. The Compose resources painter loader
 * checks the path's extension: an .xml ending takes the vector-drawable route, while .png and
 * .webp files are decoded as images. The ic_svg_ name prefix plays no part in that choice.
 */
internal val Res.drawable.ic_svg_dot_red: DrawableResource by 
    lazy { DrawableResource("drawable:ic_svg_dot_red", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_svg_dot_red.xml", -1, -1),
    )) }

/**
 * Traced through the template, this path becomes
 * "composeResources/com.dorvavo.mod_home.resources/drawable/ic_svg_speak.xml" and the id becomes
 * "drawable:ic_svg_speak". A wrong file name here is not caught when the property is declared, nor
 * when it is first read, because those steps only build objects from strings. It surfaces only
 * when the bytes are loaded.
 */
internal val Res.drawable.ic_svg_speak: DrawableResource by 
    lazy { DrawableResource("drawable:ic_svg_speak", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_svg_speak.xml", -1, -1),
    )) }

/**
 * The path ends in .webp, so the file opened is the WebP one named here; the extension exists only
 * in this string and in the file on disk.
 */
internal val Res.drawable.ic_webp_home_title_bg: DrawableResource by 
    lazy { DrawableResource("drawable:ic_webp_home_title_bg", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_webp_home_title_bg.webp", -1, -1),
    )) }

internal val Res.drawable.ic_webp_home_vip_check_bg: DrawableResource by 
    lazy { DrawableResource("drawable:ic_webp_home_vip_check_bg", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_webp_home_vip_check_bg.webp", -1, -1),
    )) }

/**
 * The name starts with ic_webp_, but the path ends in .png, so the PNG file is the one loaded. The
 * extension in the path decides which file is opened, not the property name. Changing the file to
 * another format means editing this string as well.
 */
internal val Res.drawable.ic_webp_home_vip_check_icon: DrawableResource by 
    lazy { DrawableResource("drawable:ic_webp_home_vip_check_icon", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_webp_home_vip_check_icon.png", -1, -1),
    )) }

/**
 * Declarations run in character order of their names. That is why the ic_ entries above come
 * before every icon_ entry: the underscore sorts before the letter o. Placing a new entry by the
 * same rule keeps this list easy to compare line by line with the put calls.
 */
internal val Res.drawable.icon_arrow_right_little: DrawableResource by 
    lazy { DrawableResource("drawable:icon_arrow_right_little", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_arrow_right_little.png", -1, -1),
    )) }

internal val Res.drawable.icon_empty_check: DrawableResource by 
    lazy { DrawableResource("drawable:icon_empty_check", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_empty_check.png", -1, -1),
    )) }

internal val Res.drawable.icon_health_manage_add: DrawableResource by 
    lazy { DrawableResource("drawable:icon_health_manage_add", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_health_manage_add.png", -1, -1),
    )) }

internal val Res.drawable.icon_health_manage_blood_oxygen: DrawableResource by 
    lazy { DrawableResource("drawable:icon_health_manage_blood_oxygen", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_health_manage_blood_oxygen.png", -1, -1),
    )) }

internal val Res.drawable.icon_health_manage_blood_pressure: DrawableResource by 
    lazy { DrawableResource("drawable:icon_health_manage_blood_pressure", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_health_manage_blood_pressure.png", -1, -1),
    )) }

internal val Res.drawable.icon_health_manage_blood_sugar: DrawableResource by 
    lazy { DrawableResource("drawable:icon_health_manage_blood_sugar", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_health_manage_blood_sugar.png", -1, -1),
    )) }

internal val Res.drawable.icon_health_manage_confirm: DrawableResource by 
    lazy { DrawableResource("drawable:icon_health_manage_confirm", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_health_manage_confirm.png", -1, -1),
    )) }

internal val Res.drawable.icon_health_manage_diet_sport: DrawableResource by 
    lazy { DrawableResource("drawable:icon_health_manage_diet_sport", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_health_manage_diet_sport.png", -1, -1),
    )) }

internal val Res.drawable.icon_health_manage_early_heart: DrawableResource by 
    lazy { DrawableResource("drawable:icon_health_manage_early_heart", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_health_manage_early_heart.png", -1, -1),
    )) }

internal val Res.drawable.icon_health_manage_fetal_heart: DrawableResource by 
    lazy { DrawableResource("drawable:icon_health_manage_fetal_heart", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_health_manage_fetal_heart.png", -1, -1),
    )) }

internal val Res.drawable.icon_health_manage_fetal_move: DrawableResource by 
    lazy { DrawableResource("drawable:icon_health_manage_fetal_move", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_health_manage_fetal_move.png", -1, -1),
    )) }

internal val Res.drawable.icon_health_manage_jaundice: DrawableResource by 
    lazy { DrawableResource("drawable:icon_health_manage_jaundice", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_health_manage_jaundice.png", -1, -1),
    )) }

internal val Res.drawable.icon_health_manage_menstrual_cycle_record: DrawableResource by 
    lazy { DrawableResource("drawable:icon_health_manage_menstrual_cycle_record", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_health_manage_menstrual_cycle_record.png", -1, -1),
    )) }

internal val Res.drawable.icon_health_manage_menstrual_medication: DrawableResource by 
    lazy { DrawableResource("drawable:icon_health_manage_menstrual_medication", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_health_manage_menstrual_medication.png", -1, -1),
    )) }

internal val Res.drawable.icon_health_manage_menstrual_ovulation: DrawableResource by 
    lazy { DrawableResource("drawable:icon_health_manage_menstrual_ovulation", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_health_manage_menstrual_ovulation.png", -1, -1),
    )) }

internal val Res.drawable.icon_health_manage_postpartum: DrawableResource by 
    lazy { DrawableResource("drawable:icon_health_manage_postpartum", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_health_manage_postpartum.png", -1, -1),
    )) }

/**
 * The reduce icon is a separate file and a separate lazy value from the add icon above. The two
 * sit apart in the list only because of name order.
 */
internal val Res.drawable.icon_health_manage_reduce: DrawableResource by 
    lazy { DrawableResource("drawable:icon_health_manage_reduce", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_health_manage_reduce.png", -1, -1),
    )) }

internal val Res.drawable.icon_health_manage_temperature: DrawableResource by 
    lazy { DrawableResource("drawable:icon_health_manage_temperature", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_health_manage_temperature.png", -1, -1),
    )) }

internal val Res.drawable.icon_health_manage_tips: DrawableResource by 
    lazy { DrawableResource("drawable:icon_health_manage_tips", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_health_manage_tips.png", -1, -1),
    )) }

internal val Res.drawable.icon_health_manage_weight: DrawableResource by 
    lazy { DrawableResource("drawable:icon_health_manage_weight", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_health_manage_weight.png", -1, -1),
    )) }

internal val Res.drawable.icon_home_ask_expert: DrawableResource by 
    lazy { DrawableResource("drawable:icon_home_ask_expert", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_home_ask_expert.png", -1, -1),
    )) }

/**
 * Three numbered diet icons are declared in a row, each with its own lazy value and file. As with
 * the two-variant pairs, nothing here relates the numbers to one another.
 */
internal val Res.drawable.icon_home_diet1: DrawableResource by 
    lazy { DrawableResource("drawable:icon_home_diet1", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_home_diet1.png", -1, -1),
    )) }

internal val Res.drawable.icon_home_diet2: DrawableResource by 
    lazy { DrawableResource("drawable:icon_home_diet2", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_home_diet2.png", -1, -1),
    )) }

internal val Res.drawable.icon_home_diet3: DrawableResource by 
    lazy { DrawableResource("drawable:icon_home_diet3", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_home_diet3.png", -1, -1),
    )) }

internal val Res.drawable.icon_home_global_search: DrawableResource by 
    lazy { DrawableResource("drawable:icon_home_global_search", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_home_global_search.png", -1, -1),
    )) }

internal val Res.drawable.icon_home_hg_progress: DrawableResource by 
    lazy { DrawableResource("drawable:icon_home_hg_progress", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_home_hg_progress.png", -1, -1),
    )) }

internal val Res.drawable.icon_home_message_notify: DrawableResource by 
    lazy { DrawableResource("drawable:icon_home_message_notify", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_home_message_notify.png", -1, -1),
    )) }

internal val Res.drawable.icon_home_multidisciplinary_default_head: DrawableResource by 
    lazy { DrawableResource("drawable:icon_home_multidisciplinary_default_head", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_home_multidisciplinary_default_head.png", -1, -1),
    )) }

internal val Res.drawable.icon_home_pregnancy_info_baby: DrawableResource by 
    lazy { DrawableResource("drawable:icon_home_pregnancy_info_baby", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_home_pregnancy_info_baby.png", -1, -1),
    )) }

internal val Res.drawable.icon_home_pregnancy_info_baby_change: DrawableResource by 
    lazy { DrawableResource("drawable:icon_home_pregnancy_info_baby_change", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_home_pregnancy_info_baby_change.png", -1, -1),
    )) }

internal val Res.drawable.icon_home_pregnancy_info_gray_right_arrow: DrawableResource by 
    lazy { DrawableResource("drawable:icon_home_pregnancy_info_gray_right_arrow", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_home_pregnancy_info_gray_right_arrow.png", -1, -1),
    )) }

internal val Res.drawable.icon_home_pregnancy_info_insight: DrawableResource by 
    lazy { DrawableResource("drawable:icon_home_pregnancy_info_insight", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_home_pregnancy_info_insight.png", -1, -1),
    )) }

/**
 * The path ends in .gif, while the id and map key keep the _gif suffix as part of the name. The
 * real extension is added only in the path, as with every other entry.
 */
internal val Res.drawable.icon_home_pregnancy_info_insight_gif: DrawableResource by 
    lazy { DrawableResource("drawable:icon_home_pregnancy_info_insight_gif", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_home_pregnancy_info_insight_gif.gif", -1, -1),
    )) }

internal val Res.drawable.icon_home_pregnancy_info_preparing_tips: DrawableResource by 
    lazy { DrawableResource("drawable:icon_home_pregnancy_info_preparing_tips", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_home_pregnancy_info_preparing_tips.png", -1, -1),
    )) }

internal val Res.drawable.icon_home_pregnancy_info_red_down_arrow: DrawableResource by 
    lazy { DrawableResource("drawable:icon_home_pregnancy_info_red_down_arrow", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_home_pregnancy_info_red_down_arrow.png", -1, -1),
    )) }

internal val Res.drawable.icon_home_pregnancy_info_red_right_arrow: DrawableResource by 
    lazy { DrawableResource("drawable:icon_home_pregnancy_info_red_right_arrow", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_home_pregnancy_info_red_right_arrow.png", -1, -1),
    )) }

/**
 * This is the last declaration. A property added after it can still be used directly through
 * Res.drawable. It will be missing from lookups by name, though, unless a matching map.put line is
 * also added to the collector below.
 */
internal val Res.drawable.icon_home_pregnancy_info_red_right_arrow2: DrawableResource by 
    lazy { DrawableResource("drawable:icon_home_pregnancy_info_red_right_arrow2", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_home_pregnancy_info_red_right_arrow2.png", -1, -1),
    )) }

/**
 * Copies every drawable declared above into the given mutable map, keyed by the bare resource
 * name, with the property's value as the entry. Each put reads its property, so one call creates
 * all the lazy DrawableResource objects at once. The map is changed in place and nothing is
 * returned. A key already present with the same name is overwritten, and other keys are left
 * untouched. The opt-in annotation means callers must opt in to InternalResourceApi before calling
 * it.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Key and id differ only by the "drawable:" prefix: this entry stores key
  // "bg_edit_save_bottom_btn" for a resource whose id is "drawable:bg_edit_save_bottom_btn". The
  // put calls follow the same order as the declarations, one per property, so the two lists can be
  // checked against each other line by line.
  map.put("bg_edit_save_bottom_btn", Res.drawable.bg_edit_save_bottom_btn)
  map.put("bg_home_ai_insight_refresh_btn", Res.drawable.bg_home_ai_insight_refresh_btn)
  map.put("bg_home_global_search_item", Res.drawable.bg_home_global_search_item)
  map.put("bg_home_health_data_card", Res.drawable.bg_home_health_data_card)
  map.put("bg_home_hg_btn_blood_pressure", Res.drawable.bg_home_hg_btn_blood_pressure)
  map.put("bg_home_hg_btn_blood_sugar", Res.drawable.bg_home_hg_btn_blood_sugar)
  map.put("bg_home_hg_btn_early_heart", Res.drawable.bg_home_hg_btn_early_heart)
  map.put("bg_home_hg_btn_jaundice", Res.drawable.bg_home_hg_btn_jaundice)
  map.put("bg_home_hg_btn_temperature", Res.drawable.bg_home_hg_btn_temperature)
  map.put("bg_home_hg_btn_weight", Res.drawable.bg_home_hg_btn_weight)
  map.put("bg_home_hg_level_green", Res.drawable.bg_home_hg_level_green)
  map.put("bg_home_hg_level_red1", Res.drawable.bg_home_hg_level_red1)
  map.put("bg_home_hg_level_red2", Res.drawable.bg_home_hg_level_red2)
  map.put("bg_home_hg_level_yellow", Res.drawable.bg_home_hg_level_yellow)
  map.put("bg_home_mdt_type", Res.drawable.bg_home_mdt_type)
  map.put("bg_home_monitor_blood_oxygen1", Res.drawable.bg_home_monitor_blood_oxygen1)
  map.put("bg_home_monitor_blood_oxygen2", Res.drawable.bg_home_monitor_blood_oxygen2)
  map.put("bg_home_monitor_blood_pressure1", Res.drawable.bg_home_monitor_blood_pressure1)
  map.put("bg_home_monitor_blood_pressure2", Res.drawable.bg_home_monitor_blood_pressure2)
  map.put("bg_home_monitor_blood_sugar1", Res.drawable.bg_home_monitor_blood_sugar1)
  map.put("bg_home_monitor_blood_sugar2", Res.drawable.bg_home_monitor_blood_sugar2)
  map.put("bg_home_monitor_bp_level", Res.drawable.bg_home_monitor_bp_level)
  map.put("bg_home_monitor_diet_sport1", Res.drawable.bg_home_monitor_diet_sport1)
  map.put("bg_home_monitor_diet_sport2", Res.drawable.bg_home_monitor_diet_sport2)
  map.put("bg_home_monitor_early_heart1", Res.drawable.bg_home_monitor_early_heart1)
  map.put("bg_home_monitor_early_heart2", Res.drawable.bg_home_monitor_early_heart2)
  map.put("bg_home_monitor_fetal_heart1", Res.drawable.bg_home_monitor_fetal_heart1)
  map.put("bg_home_monitor_fetal_heart2", Res.drawable.bg_home_monitor_fetal_heart2)
  map.put("bg_home_monitor_fetal_move1", Res.drawable.bg_home_monitor_fetal_move1)
  map.put("bg_home_monitor_fetal_move2", Res.drawable.bg_home_monitor_fetal_move2)
  map.put("bg_home_monitor_jaundice1", Res.drawable.bg_home_monitor_jaundice1)
  map.put("bg_home_monitor_jaundice2", Res.drawable.bg_home_monitor_jaundice2)
  map.put("bg_home_monitor_medicine1", Res.drawable.bg_home_monitor_medicine1)
  map.put("bg_home_monitor_medicine2", Res.drawable.bg_home_monitor_medicine2)
  // This key is spelled with menstryal, so a get on the collected map using menstrual in this
  // position returns null.
  map.put("bg_home_monitor_menstryal_cycle_record1", Res.drawable.bg_home_monitor_menstryal_cycle_record1)
  map.put("bg_home_monitor_menstryal_cycle_record2", Res.drawable.bg_home_monitor_menstryal_cycle_record2)
  map.put("bg_home_monitor_ovulation1", Res.drawable.bg_home_monitor_ovulation1)
  map.put("bg_home_monitor_ovulation2", Res.drawable.bg_home_monitor_ovulation2)
  map.put("bg_home_monitor_postpartum1", Res.drawable.bg_home_monitor_postpartum1)
  map.put("bg_home_monitor_postpartum2", Res.drawable.bg_home_monitor_postpartum2)
  map.put("bg_home_monitor_temperature1", Res.drawable.bg_home_monitor_temperature1)
  map.put("bg_home_monitor_temperature2", Res.drawable.bg_home_monitor_temperature2)
  map.put("bg_home_monitor_temperature_level", Res.drawable.bg_home_monitor_temperature_level)
  map.put("bg_home_monitor_weight1", Res.drawable.bg_home_monitor_weight1)
  map.put("bg_home_monitor_weight2", Res.drawable.bg_home_monitor_weight2)
  map.put("bg_home_more_function_item1", Res.drawable.bg_home_more_function_item1)
  map.put("bg_home_multidisciplinary_ask_btn", Res.drawable.bg_home_multidisciplinary_ask_btn)
  // If the map passed in already holds "bg_home_page", put replaces that value with this one. The
  // same applies to every key here, and within this function no key is put twice.
  map.put("bg_home_page", Res.drawable.bg_home_page)
  map.put("bg_home_pregnancy_info_baby_change", Res.drawable.bg_home_pregnancy_info_baby_change)
  map.put("bg_home_pregnancy_info_improve_info_btn", Res.drawable.bg_home_pregnancy_info_improve_info_btn)
  map.put("bg_home_pregnancy_info_mother_change", Res.drawable.bg_home_pregnancy_info_mother_change)
  map.put("bg_home_pregnancy_info_pregnant", Res.drawable.bg_home_pregnancy_info_pregnant)
  map.put("bg_home_pregnancy_info_profile", Res.drawable.bg_home_pregnancy_info_profile)
  map.put("bg_home_pregnancy_info_rha_btn", Res.drawable.bg_home_pregnancy_info_rha_btn)
  map.put("bg_home_pregnant_check_days", Res.drawable.bg_home_pregnant_check_days)
  map.put("bg_home_todo_btn1", Res.drawable.bg_home_todo_btn1)
  map.put("bg_home_todo_btn2", Res.drawable.bg_home_todo_btn2)
  map.put("common_default_icon", Res.drawable.common_default_icon)
  // The .xml entries and the image entries share the DrawableResource type. A caller fetching by
  // key cannot tell a vector from a bitmap without looking at the item's path.
  map.put("ic_svg_dot_red", Res.drawable.ic_svg_dot_red)
  map.put("ic_svg_speak", Res.drawable.ic_svg_speak)
  map.put("ic_webp_home_title_bg", Res.drawable.ic_webp_home_title_bg)
  map.put("ic_webp_home_vip_check_bg", Res.drawable.ic_webp_home_vip_check_bg)
  map.put("ic_webp_home_vip_check_icon", Res.drawable.ic_webp_home_vip_check_icon)
  map.put("icon_arrow_right_little", Res.drawable.icon_arrow_right_little)
  map.put("icon_empty_check", Res.drawable.icon_empty_check)
  // The add and reduce icons go in at different points in this list, following name order; that
  // order has no effect on which entries the map ends up holding.
  map.put("icon_health_manage_add", Res.drawable.icon_health_manage_add)
  map.put("icon_health_manage_blood_oxygen", Res.drawable.icon_health_manage_blood_oxygen)
  map.put("icon_health_manage_blood_pressure", Res.drawable.icon_health_manage_blood_pressure)
  map.put("icon_health_manage_blood_sugar", Res.drawable.icon_health_manage_blood_sugar)
  map.put("icon_health_manage_confirm", Res.drawable.icon_health_manage_confirm)
  map.put("icon_health_manage_diet_sport", Res.drawable.icon_health_manage_diet_sport)
  map.put("icon_health_manage_early_heart", Res.drawable.icon_health_manage_early_heart)
  map.put("icon_health_manage_fetal_heart", Res.drawable.icon_health_manage_fetal_heart)
  map.put("icon_health_manage_fetal_move", Res.drawable.icon_health_manage_fetal_move)
  map.put("icon_health_manage_jaundice", Res.drawable.icon_health_manage_jaundice)
  map.put("icon_health_manage_menstrual_cycle_record", Res.drawable.icon_health_manage_menstrual_cycle_record)
  map.put("icon_health_manage_menstrual_medication", Res.drawable.icon_health_manage_menstrual_medication)
  map.put("icon_health_manage_menstrual_ovulation", Res.drawable.icon_health_manage_menstrual_ovulation)
  map.put("icon_health_manage_postpartum", Res.drawable.icon_health_manage_postpartum)
  map.put("icon_health_manage_reduce", Res.drawable.icon_health_manage_reduce)
  map.put("icon_health_manage_temperature", Res.drawable.icon_health_manage_temperature)
  map.put("icon_health_manage_tips", Res.drawable.icon_health_manage_tips)
  map.put("icon_health_manage_weight", Res.drawable.icon_health_manage_weight)
  // From here the icon_home_* keys follow. Like every key in this function, each string literal is
  // typed out by hand and not taken from the property it is paired with. The compiler would not
  // flag a key that differs from its property's name.
  map.put("icon_home_ask_expert", Res.drawable.icon_home_ask_expert)
  map.put("icon_home_diet1", Res.drawable.icon_home_diet1)
  map.put("icon_home_diet2", Res.drawable.icon_home_diet2)
  map.put("icon_home_diet3", Res.drawable.icon_home_diet3)
  map.put("icon_home_global_search", Res.drawable.icon_home_global_search)
  map.put("icon_home_hg_progress", Res.drawable.icon_home_hg_progress)
  map.put("icon_home_message_notify", Res.drawable.icon_home_message_notify)
  map.put("icon_home_multidisciplinary_default_head", Res.drawable.icon_home_multidisciplinary_default_head)
  map.put("icon_home_pregnancy_info_baby", Res.drawable.icon_home_pregnancy_info_baby)
  map.put("icon_home_pregnancy_info_baby_change", Res.drawable.icon_home_pregnancy_info_baby_change)
  map.put("icon_home_pregnancy_info_gray_right_arrow", Res.drawable.icon_home_pregnancy_info_gray_right_arrow)
  map.put("icon_home_pregnancy_info_insight", Res.drawable.icon_home_pregnancy_info_insight)
  // The GIF entry is stored like any other. Nothing here marks it as animated, and its key keeps
  // the _gif suffix.
  map.put("icon_home_pregnancy_info_insight_gif", Res.drawable.icon_home_pregnancy_info_insight_gif)
  map.put("icon_home_pregnancy_info_preparing_tips", Res.drawable.icon_home_pregnancy_info_preparing_tips)
  map.put("icon_home_pregnancy_info_red_down_arrow", Res.drawable.icon_home_pregnancy_info_red_down_arrow)
  map.put("icon_home_pregnancy_info_red_right_arrow", Res.drawable.icon_home_pregnancy_info_red_right_arrow)
  // This is the final put. After the call returns, the map holds one entry for each property
  // declared in this file, plus any earlier keys that no put here replaced.
  map.put("icon_home_pregnancy_info_red_right_arrow2", Res.drawable.icon_home_pregnancy_info_red_right_arrow2)
}
