/*
 * Declares a fixed set of PNG image resources for Compose Multiplatform as lazily built extension
 * properties on Res.drawable, and registers them all by name. Each property pairs an id of the
 * form "drawable:<name>" with a single PNG path under the MD prefix. The collector function at the
 * end copies every property into a map supplied by the caller, keyed by the bare name. Properties
 * and map entries are kept in step by hand, so adding an image means adding both a property and a
 * put call that use the same name in the id, the file path and the key.
 */
package com.daltalix.kmp.ai

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi

/**
 * Prefix shared by every path below. Each path is this prefix plus "drawable/" plus the file name,
 * e.g. "composeResources/com.daltalix.kmp.ai/drawable/icon_pci_warm.png". Changing it moves every
 * lookup in this file at once, so it has to match where the image files are packaged.
 */
private const val MD: String = "composeResources/com.daltalix.kmp.ai/"

/**
 * Built on first read through Kotlin's lazy, which synchronizes by default, so the
 * DrawableResource is created once and the same instance is returned afterwards. The id is
 * "drawable:" plus the property name, and the path is MD plus "drawable/" plus the same name plus
 * ".png". Renaming any one of these three without the others makes the id or the path disagree
 * with the key used in the collector below.
 */
internal val Res.drawable.icon_exercise_agent_tools_clock: org.jetbrains.compose.resources.DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:icon_exercise_agent_tools_clock", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_exercise_agent_tools_clock.png", -1, -1),
    )) }

/**
 * Like every entry here, the set holds exactly one ResourceItem, and its qualifier set is empty,
 * so the resource has a single variant with no qualifiers to match against.
 */
internal val Res.drawable.icon_exercise_agent_tools_doctor: org.jetbrains.compose.resources.DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:icon_exercise_agent_tools_doctor", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_exercise_agent_tools_doctor.png", -1, -1),
    )) }

internal val Res.drawable.icon_exercise_agent_tools_lessen: org.jetbrains.compose.resources.DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:icon_exercise_agent_tools_lessen", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_exercise_agent_tools_lessen.png", -1, -1),
    )) }

internal val Res.drawable.icon_exercise_agent_tools_plan: org.jetbrains.compose.resources.DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:icon_exercise_agent_tools_plan", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_exercise_agent_tools_plan.png", -1, -1),
    )) }

/**
 * This path resolves to
 * composeResources/com.daltalix.kmp.ai/drawable/icon_nutrition_agent_head_warm.png. Nothing in
 * this initializer opens the file; it only builds the descriptor objects, so a missing or misnamed
 * PNG is not noticed when the property is read.
 */
internal val Res.drawable.icon_nutrition_agent_head_warm: org.jetbrains.compose.resources.DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:icon_nutrition_agent_head_warm", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_nutrition_agent_head_warm.png", -1, -1),
    )) }

internal val Res.drawable.icon_nutrition_agent_tools_diet_plan: org.jetbrains.compose.resources.DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:icon_nutrition_agent_tools_diet_plan", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_nutrition_agent_tools_diet_plan.png", -1, -1),
    )) }

internal val Res.drawable.icon_nutrition_agent_tools_exercise_record: org.jetbrains.compose.resources.DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:icon_nutrition_agent_tools_exercise_record", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_nutrition_agent_tools_exercise_record.png", -1, -1),
    )) }

internal val Res.drawable.icon_nutrition_agent_tools_nutrition_doctor: org.jetbrains.compose.resources.DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:icon_nutrition_agent_tools_nutrition_doctor", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_nutrition_agent_tools_nutrition_doctor.png", -1, -1),
    )) }

internal val Res.drawable.icon_nutrition_agent_tools_nutritionist: org.jetbrains.compose.resources.DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:icon_nutrition_agent_tools_nutritionist", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_nutrition_agent_tools_nutritionist.png", -1, -1),
    )) }

internal val Res.drawable.icon_nutrition_agent_tools_plan: org.jetbrains.compose.resources.DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:icon_nutrition_agent_tools_plan", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_nutrition_agent_tools_plan.png", -1, -1),
    )) }

internal val Res.drawable.icon_nutrition_agent_tools_record_diet: org.jetbrains.compose.resources.DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:icon_nutrition_agent_tools_record_diet", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_nutrition_agent_tools_record_diet.png", -1, -1),
    )) }

internal val Res.drawable.icon_pci_warm: org.jetbrains.compose.resources.DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:icon_pci_warm", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_pci_warm.png", -1, -1),
    )) }

internal val Res.drawable.icon_record_diet_dialog_ai: org.jetbrains.compose.resources.DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:icon_record_diet_dialog_ai", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_record_diet_dialog_ai.png", -1, -1),
    )) }

internal val Res.drawable.icon_record_diet_dialog_manual: org.jetbrains.compose.resources.DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:icon_record_diet_dialog_manual", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_record_diet_dialog_manual.png", -1, -1),
    )) }

/**
 * The mood entries from here on follow the same pattern. Each is an independent lazy value, so
 * reading one mood icon does not build any of the others.
 */
internal val Res.drawable.icon_record_mood_angry: org.jetbrains.compose.resources.DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:icon_record_mood_angry", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_record_mood_angry.png", -1, -1),
    )) }

internal val Res.drawable.icon_record_mood_calendar: org.jetbrains.compose.resources.DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:icon_record_mood_calendar", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_record_mood_calendar.png", -1, -1),
    )) }

internal val Res.drawable.icon_record_mood_close: org.jetbrains.compose.resources.DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:icon_record_mood_close", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_record_mood_close.png", -1, -1),
    )) }

internal val Res.drawable.icon_record_mood_disgusted: org.jetbrains.compose.resources.DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:icon_record_mood_disgusted", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_record_mood_disgusted.png", -1, -1),
    )) }

internal val Res.drawable.icon_record_mood_fearful: org.jetbrains.compose.resources.DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:icon_record_mood_fearful", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_record_mood_fearful.png", -1, -1),
    )) }

internal val Res.drawable.icon_record_mood_gray_star: org.jetbrains.compose.resources.DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:icon_record_mood_gray_star", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_record_mood_gray_star.png", -1, -1),
    )) }

internal val Res.drawable.icon_record_mood_happy: org.jetbrains.compose.resources.DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:icon_record_mood_happy", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_record_mood_happy.png", -1, -1),
    )) }

internal val Res.drawable.icon_record_mood_indicator: org.jetbrains.compose.resources.DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:icon_record_mood_indicator", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_record_mood_indicator.png", -1, -1),
    )) }

internal val Res.drawable.icon_record_mood_neutral: org.jetbrains.compose.resources.DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:icon_record_mood_neutral", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_record_mood_neutral.png", -1, -1),
    )) }

internal val Res.drawable.icon_record_mood_sad: org.jetbrains.compose.resources.DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:icon_record_mood_sad", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_record_mood_sad.png", -1, -1),
    )) }

/**
 * This entry and icon_record_mood_indicator above are separate resources with separate PNG files,
 * even though one name contains the other. Keys and ids are compared as whole strings, so a lookup
 * for one never returns the other.
 */
internal val Res.drawable.icon_record_mood_slider_indicator: org.jetbrains.compose.resources.DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:icon_record_mood_slider_indicator", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_record_mood_slider_indicator.png", -1, -1),
    )) }

internal val Res.drawable.icon_record_mood_speek: org.jetbrains.compose.resources.DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:icon_record_mood_speek", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_record_mood_speek.png", -1, -1),
    )) }

internal val Res.drawable.icon_record_mood_surprised: org.jetbrains.compose.resources.DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:icon_record_mood_surprised", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_record_mood_surprised.png", -1, -1),
    )) }

internal val Res.drawable.icon_record_mood_write: org.jetbrains.compose.resources.DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:icon_record_mood_write", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_record_mood_write.png", -1, -1),
    )) }

/**
 * The type is written out fully qualified rather than through the imported DrawableResource. Both
 * refer to the same class, so either spelling declares the same type.
 */
internal val Res.drawable.icon_record_mood_yellow_star: org.jetbrains.compose.resources.DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:icon_record_mood_yellow_star", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_record_mood_yellow_star.png", -1, -1),
    )) }

@InternalResourceApi
internal fun _collectCommonMainDrawable1Resources(map: MutableMap<String, DrawableResource>) {
  // MutableMap.put replaces any value already stored under a key. If the caller's map was filled
  // by another collector, a duplicate name ends up holding whichever put ran last, and no
  // collision is reported. These calls follow the order of the properties above, so a missing or
  // extra entry is easy to spot when comparing the two lists.
  map.put("icon_exercise_agent_tools_clock", Res.drawable.icon_exercise_agent_tools_clock)
  map.put("icon_exercise_agent_tools_doctor", Res.drawable.icon_exercise_agent_tools_doctor)
  map.put("icon_exercise_agent_tools_lessen", Res.drawable.icon_exercise_agent_tools_lessen)
  map.put("icon_exercise_agent_tools_plan", Res.drawable.icon_exercise_agent_tools_plan)
  map.put("icon_nutrition_agent_head_warm", Res.drawable.icon_nutrition_agent_head_warm)
  map.put("icon_nutrition_agent_tools_diet_plan", Res.drawable.icon_nutrition_agent_tools_diet_plan)
  // Long names are wrapped onto two lines here. The key string must still match the property name
  // exactly, including the full "icon_nutrition_agent_tools_" part.
  map.put("icon_nutrition_agent_tools_exercise_record",
      Res.drawable.icon_nutrition_agent_tools_exercise_record)
  map.put("icon_nutrition_agent_tools_nutrition_doctor",
      Res.drawable.icon_nutrition_agent_tools_nutrition_doctor)
  map.put("icon_nutrition_agent_tools_nutritionist",
      Res.drawable.icon_nutrition_agent_tools_nutritionist)
  map.put("icon_nutrition_agent_tools_plan", Res.drawable.icon_nutrition_agent_tools_plan)
  map.put("icon_nutrition_agent_tools_record_diet", Res.drawable.icon_nutrition_agent_tools_record_diet)
  map.put("icon_pci_warm", Res.drawable.icon_pci_warm)
  map.put("icon_record_diet_dialog_ai", Res.drawable.icon_record_diet_dialog_ai)
  map.put("icon_record_diet_dialog_manual", Res.drawable.icon_record_diet_dialog_manual)
  map.put("icon_record_mood_angry", Res.drawable.icon_record_mood_angry)
  map.put("icon_record_mood_calendar", Res.drawable.icon_record_mood_calendar)
  map.put("icon_record_mood_close", Res.drawable.icon_record_mood_close)
  map.put("icon_record_mood_disgusted", Res.drawable.icon_record_mood_disgusted)
  map.put("icon_record_mood_fearful", Res.drawable.icon_record_mood_fearful)
  map.put("icon_record_mood_gray_star", Res.drawable.icon_record_mood_gray_star)
  map.put("icon_record_mood_happy", Res.drawable.icon_record_mood_happy)
  map.put("icon_record_mood_indicator", Res.drawable.icon_record_mood_indicator)
  map.put("icon_record_mood_neutral", Res.drawable.icon_record_mood_neutral)
  map.put("icon_record_mood_sad", Res.drawable.icon_record_mood_sad)
  map.put("icon_record_mood_slider_indicator", Res.drawable.icon_record_mood_slider_indicator)
  map.put("icon_record_mood_speek", Res.drawable.icon_record_mood_speek)
  map.put("icon_record_mood_surprised", Res.drawable.icon_record_mood_surprised)
  map.put("icon_record_mood_write", Res.drawable.icon_record_mood_write)
  // A property declared above but left out of this list can still be read directly as
  // Res.drawable.<name>, but a lookup in the map by its string name will not find it.
  map.put("icon_record_mood_yellow_star", Res.drawable.icon_record_mood_yellow_star)
}
