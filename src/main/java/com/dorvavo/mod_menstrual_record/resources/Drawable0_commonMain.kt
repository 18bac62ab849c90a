/*
 * Declares one lazily built DrawableResource per PNG image as an extension property on
 * Res.drawable, and registers them all in a name-keyed map. Each property pairs an id of the form
 * "drawable:<name>" with a single ResourceItem. That item's path is the shared MD prefix plus
 * "drawable/<name>.png", so every image has exactly one variant. Nothing is built until a property
 * is first read. _collectCommonMainDrawable0Resources reads every property, which forces all fifty
 * to be created, and stores each one in the caller's map under its bare name. The file-level
 * opt-in lets the code use the InternalResourceApi constructors and annotate the collector without
 * repeating the opt-in on each declaration.
 */
@file:OptIn(InternalResourceApi::class)

package com.dorvavo.mod_menstrual_record.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Root folder shared by every resource path below. It ends with a slash, so joining it with
 * "drawable/..." gives a path such as
 * composeResources/com.dorvavo.mod_menstrual_record.resources/drawable/calendar_bubble.png.
 * Changing it moves the lookup location for all fifty images at once, so it must match where the
 * packaged files actually sit.
 */
private const val MD: String = "composeResources/com.dorvavo.mod_menstrual_record.resources/"

/**
 * Each property follows the same pattern. The by lazy block runs once, on first read, and its
 * result is cached; Kotlin's default lazy mode synchronizes that first run, so concurrent readers
 * get the same instance. The empty qualifier set marks the one ResourceItem as applicable under
 * any locale, density or theme, so selection has no alternative to choose. The two -1 values are
 * the offset and size, and with both at -1 the library reads the whole file rather than a slice of
 * it.
 */
internal val Res.drawable.calendar_bubble: DrawableResource by
      lazy { DrawableResource("drawable:calendar_bubble", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/calendar_bubble.png", -1, -1),
      )) }

/**
 * The id string and the file stem always carry the same name as the property: here the id is
 * drawable:easy_pregnancy_circle_icon and the path ends in
 * drawable/easy_pregnancy_circle_icon.png. A rename must change all three together, plus the
 * matching key in the collector, or the id, file and map key drift apart.
 */
internal val Res.drawable.easy_pregnancy_circle_icon: DrawableResource by
      lazy { DrawableResource("drawable:easy_pregnancy_circle_icon", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/easy_pregnancy_circle_icon.png", -1, -1),
      )) }

internal val Res.drawable.easy_pregnancy_icon: DrawableResource by
      lazy { DrawableResource("drawable:easy_pregnancy_icon", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/easy_pregnancy_icon.png", -1, -1),
      )) }

internal val Res.drawable.easy_pregnant_today: DrawableResource by
      lazy { DrawableResource("drawable:easy_pregnant_today", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/easy_pregnant_today.png", -1, -1),
      )) }

internal val Res.drawable.food_calendar_bg: DrawableResource by
      lazy { DrawableResource("drawable:food_calendar_bg", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/food_calendar_bg.png", -1, -1),
      )) }

internal val Res.drawable.food_calendar_down_arrow: DrawableResource by
      lazy { DrawableResource("drawable:food_calendar_down_arrow", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/food_calendar_down_arrow.png", -1, -1),
      )) }

internal val Res.drawable.home_growup_arrow: DrawableResource by
      lazy { DrawableResource("drawable:home_growup_arrow", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/home_growup_arrow.png", -1, -1),
      )) }

/**
 * The seven emoji entries are independent properties with no shared list, so code that iterates
 * over moods has to name each one. Adding a mood means adding a property here and a put line in
 * the collector, since nothing derives one from the other.
 */
internal val Res.drawable.icon_emoji_angry: DrawableResource by
      lazy { DrawableResource("drawable:icon_emoji_angry", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/icon_emoji_angry.png", -1, -1),
      )) }

internal val Res.drawable.icon_emoji_disgusted: DrawableResource by
      lazy { DrawableResource("drawable:icon_emoji_disgusted", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/icon_emoji_disgusted.png", -1, -1),
      )) }

internal val Res.drawable.icon_emoji_fear: DrawableResource by
      lazy { DrawableResource("drawable:icon_emoji_fear", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/icon_emoji_fear.png", -1, -1),
      )) }

internal val Res.drawable.icon_emoji_happy: DrawableResource by
      lazy { DrawableResource("drawable:icon_emoji_happy", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/icon_emoji_happy.png", -1, -1),
      )) }

internal val Res.drawable.icon_emoji_peaceful: DrawableResource by
      lazy { DrawableResource("drawable:icon_emoji_peaceful", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/icon_emoji_peaceful.png", -1, -1),
      )) }

internal val Res.drawable.icon_emoji_sad: DrawableResource by
      lazy { DrawableResource("drawable:icon_emoji_sad", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/icon_emoji_sad.png", -1, -1),
      )) }

internal val Res.drawable.icon_emoji_surprised: DrawableResource by
      lazy { DrawableResource("drawable:icon_emoji_surprised", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/icon_emoji_surprised.png", -1, -1),
      )) }

internal val Res.drawable.luanpao_circle_icon: DrawableResource by
      lazy { DrawableResource("drawable:luanpao_circle_icon", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/luanpao_circle_icon.png", -1, -1),
      )) }

internal val Res.drawable.menstrual_circle_icon: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_circle_icon", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_circle_icon.png", -1, -1),
      )) }

/**
 * The colour, dysmenorrhea and flow icons come in numbered series running 1 to 5, with no index 0.
 * A key built from a level, for example "menstrual_color_icon_" + 3, finds an entry in the map
 * filled by the collector, while level 0 or 6 finds none and the Map lookup returns null.
 */
internal val Res.drawable.menstrual_color_icon_1: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_color_icon_1", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_color_icon_1.png", -1, -1),
      )) }

internal val Res.drawable.menstrual_color_icon_2: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_color_icon_2", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_color_icon_2.png", -1, -1),
      )) }

internal val Res.drawable.menstrual_color_icon_3: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_color_icon_3", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_color_icon_3.png", -1, -1),
      )) }

internal val Res.drawable.menstrual_color_icon_4: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_color_icon_4", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_color_icon_4.png", -1, -1),
      )) }

internal val Res.drawable.menstrual_color_icon_5: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_color_icon_5", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_color_icon_5.png", -1, -1),
      )) }

internal val Res.drawable.menstrual_complete_arrow_down: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_complete_arrow_down", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_complete_arrow_down.png", -1, -1),
      )) }

/**
 * Same 1-to-5 numbering as the colour series: each level is a separate file with its own property,
 * not one image reused at different states.
 */
internal val Res.drawable.menstrual_dysmenorrhea_icon_1: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_dysmenorrhea_icon_1", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_dysmenorrhea_icon_1.png", -1, -1),
      )) }

internal val Res.drawable.menstrual_dysmenorrhea_icon_2: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_dysmenorrhea_icon_2", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_dysmenorrhea_icon_2.png", -1, -1),
      )) }

internal val Res.drawable.menstrual_dysmenorrhea_icon_3: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_dysmenorrhea_icon_3", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_dysmenorrhea_icon_3.png", -1, -1),
      )) }

internal val Res.drawable.menstrual_dysmenorrhea_icon_4: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_dysmenorrhea_icon_4", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_dysmenorrhea_icon_4.png", -1, -1),
      )) }

internal val Res.drawable.menstrual_dysmenorrhea_icon_5: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_dysmenorrhea_icon_5", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_dysmenorrhea_icon_5.png", -1, -1),
      )) }

/**
 * As with every numbered entry here, the level appears only inside the name string; no numeric
 * field ties icon 5 to a higher value than icon 1, so any ordering has to come from the caller.
 */
internal val Res.drawable.menstrual_flow_icon_1: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_flow_icon_1", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_flow_icon_1.png", -1, -1),
      )) }

internal val Res.drawable.menstrual_flow_icon_2: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_flow_icon_2", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_flow_icon_2.png", -1, -1),
      )) }

internal val Res.drawable.menstrual_flow_icon_3: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_flow_icon_3", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_flow_icon_3.png", -1, -1),
      )) }

internal val Res.drawable.menstrual_flow_icon_4: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_flow_icon_4", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_flow_icon_4.png", -1, -1),
      )) }

internal val Res.drawable.menstrual_flow_icon_5: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_flow_icon_5", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_flow_icon_5.png", -1, -1),
      )) }

internal val Res.drawable.menstrual_icon: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_icon", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_icon.png", -1, -1),
      )) }

internal val Res.drawable.menstrual_period_icon: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_period_icon", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_period_icon.png", -1, -1),
      )) }

internal val Res.drawable.menstrual_predict_today: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_predict_today", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_predict_today.png", -1, -1),
      )) }

internal val Res.drawable.menstrual_record_info_icon: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_record_info_icon", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_record_info_icon.png", -1, -1),
      )) }

internal val Res.drawable.menstrual_record_mood_icon: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_record_mood_icon", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_record_mood_icon.png", -1, -1),
      )) }

internal val Res.drawable.menstrual_record_ovulation_strip_icon: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_record_ovulation_strip_icon", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_record_ovulation_strip_icon.png", -1, -1),
      )) }

internal val Res.drawable.menstrual_record_setting_icon: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_record_setting_icon", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_record_setting_icon.png", -1, -1),
      )) }

internal val Res.drawable.menstrual_record_sex_icon: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_record_sex_icon", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_record_sex_icon.png", -1, -1),
      )) }

internal val Res.drawable.menstrual_record_sex_mark_icon: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_record_sex_mark_icon", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_record_sex_mark_icon.png", -1, -1),
      )) }

internal val Res.drawable.menstrual_record_status_icon: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_record_status_icon", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_record_status_icon.png", -1, -1),
      )) }

internal val Res.drawable.menstrual_record_weight_icon: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_record_weight_icon", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_record_weight_icon.png", -1, -1),
      )) }

/**
 * The off and on images are two separate resources. A toggle that shows one or the other has to
 * choose between these properties itself, because neither ResourceItem carries a qualifier that
 * could switch between them.
 */
internal val Res.drawable.menstrual_switch_off: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_switch_off", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_switch_off.png", -1, -1),
      )) }

internal val Res.drawable.menstrual_switch_on: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_switch_on", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_switch_on.png", -1, -1),
      )) }

internal val Res.drawable.menstrual_title_icon: DrawableResource by
      lazy { DrawableResource("drawable:menstrual_title_icon", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/menstrual_title_icon.png", -1, -1),
      )) }

internal val Res.drawable.my_file_selected: DrawableResource by
      lazy { DrawableResource("drawable:my_file_selected", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/my_file_selected.png", -1, -1),
      )) }

/**
 * ovulation_day and ovulation_day_icon are distinct ids, files and map keys. One name being a
 * prefix of the other does not link them in any lookup, since the map matches whole keys only.
 */
internal val Res.drawable.ovulation_day: DrawableResource by
      lazy { DrawableResource("drawable:ovulation_day", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/ovulation_day.png", -1, -1),
      )) }

internal val Res.drawable.ovulation_day_icon: DrawableResource by
      lazy { DrawableResource("drawable:ovulation_day_icon", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/ovulation_day_icon.png", -1, -1),
      )) }

internal val Res.drawable.predict_menstrual_icon: DrawableResource by
      lazy { DrawableResource("drawable:predict_menstrual_icon", setOf(
        ResourceItem(setOf(),
            "${MD}drawable/predict_menstrual_icon.png", -1, -1),
      )) }

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Reading each property here runs its lazy block if it has not run yet, so after this call all
  // fifty resources exist. A second call builds nothing new and puts the cached instances again.
  map.put("calendar_bubble", Res.drawable.calendar_bubble)
  map.put("easy_pregnancy_circle_icon", Res.drawable.easy_pregnancy_circle_icon)
  map.put("easy_pregnancy_icon", Res.drawable.easy_pregnancy_icon)
  map.put("easy_pregnant_today", Res.drawable.easy_pregnant_today)
  map.put("food_calendar_bg", Res.drawable.food_calendar_bg)
  map.put("food_calendar_down_arrow", Res.drawable.food_calendar_down_arrow)
  map.put("home_growup_arrow", Res.drawable.home_growup_arrow)
  map.put("icon_emoji_angry", Res.drawable.icon_emoji_angry)
  map.put("icon_emoji_disgusted", Res.drawable.icon_emoji_disgusted)
  map.put("icon_emoji_fear", Res.drawable.icon_emoji_fear)
  map.put("icon_emoji_happy", Res.drawable.icon_emoji_happy)
  map.put("icon_emoji_peaceful", Res.drawable.icon_emoji_peaceful)
  map.put("icon_emoji_sad", Res.drawable.icon_emoji_sad)
  map.put("icon_emoji_surprised", Res.drawable.icon_emoji_surprised)
  map.put("luanpao_circle_icon", Res.drawable.luanpao_circle_icon)
  map.put("menstrual_circle_icon", Res.drawable.menstrual_circle_icon)
  map.put("menstrual_color_icon_1", Res.drawable.menstrual_color_icon_1)
  map.put("menstrual_color_icon_2", Res.drawable.menstrual_color_icon_2)
  map.put("menstrual_color_icon_3", Res.drawable.menstrual_color_icon_3)
  map.put("menstrual_color_icon_4", Res.drawable.menstrual_color_icon_4)
  map.put("menstrual_color_icon_5", Res.drawable.menstrual_color_icon_5)
  map.put("menstrual_complete_arrow_down", Res.drawable.menstrual_complete_arrow_down)
  map.put("menstrual_dysmenorrhea_icon_1", Res.drawable.menstrual_dysmenorrhea_icon_1)
  map.put("menstrual_dysmenorrhea_icon_2", Res.drawable.menstrual_dysmenorrhea_icon_2)
  map.put("menstrual_dysmenorrhea_icon_3", Res.drawable.menstrual_dysmenorrhea_icon_3)
  map.put("menstrual_dysmenorrhea_icon_4", Res.drawable.menstrual_dysmenorrhea_icon_4)
  map.put("menstrual_dysmenorrhea_icon_5", Res.drawable.menstrual_dysmenorrhea_icon_5)
  map.put("menstrual_flow_icon_1", Res.drawable.menstrual_flow_icon_1)
  map.put("menstrual_flow_icon_2", Res.drawable.menstrual_flow_icon_2)
  map.put("menstrual_flow_icon_3", Res.drawable.menstrual_flow_icon_3)
  map.put("menstrual_flow_icon_4", Res.drawable.menstrual_flow_icon_4)
  map.put("menstrual_flow_icon_5", Res.drawable.menstrual_flow_icon_5)
  map.put("menstrual_icon", Res.drawable.menstrual_icon)
  map.put("menstrual_period_icon", Res.drawable.menstrual_period_icon)
  map.put("menstrual_predict_today", Res.drawable.menstrual_predict_today)
  map.put("menstrual_record_info_icon", Res.drawable.menstrual_record_info_icon)
  map.put("menstrual_record_mood_icon", Res.drawable.menstrual_record_mood_icon)
  map.put("menstrual_record_ovulation_strip_icon", Res.drawable.menstrual_record_ovulation_strip_icon)
  map.put("menstrual_record_setting_icon", Res.drawable.menstrual_record_setting_icon)
  map.put("menstrual_record_sex_icon", Res.drawable.menstrual_record_sex_icon)
  map.put("menstrual_record_sex_mark_icon", Res.drawable.menstrual_record_sex_mark_icon)
  map.put("menstrual_record_status_icon", Res.drawable.menstrual_record_status_icon)
  map.put("menstrual_record_weight_icon", Res.drawable.menstrual_record_weight_icon)
  map.put("menstrual_switch_off", Res.drawable.menstrual_switch_off)
  map.put("menstrual_switch_on", Res.drawable.menstrual_switch_on)
  map.put("menstrual_title_icon", Res.drawable.menstrual_title_icon)
  map.put("my_file_selected", Res.drawable.my_file_selected)
  map.put("ovulation_day", Res.drawable.ovulation_day)
  map.put("ovulation_day_icon", Res.drawable.ovulation_day_icon)
  // Keys are listed in the same alphabetical order as the properties, which makes a missing or
  // misspelled put easy to spot. A property left out here still works when referenced directly,
  // but it cannot be found by name through the map.
  map.put("predict_menstrual_icon", Res.drawable.predict_menstrual_icon)
}
