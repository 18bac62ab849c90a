/*
 * Maps 26 PNG images in the module's drawable folder to DrawableResource objects that are built
 * lazily, each exposed as an extension property on Res.drawable. Each property builds its resource
 * on first read and reuses it afterwards, because Kotlin's lazy delegate caches the value. The
 * collector copies every property into a map the caller supplies, keyed by the bare file name, so
 * a lookup by string and a read of the property return the same instance. Each resource has a
 * single item with no qualifiers, whose path is the shared prefix, then the drawable folder, then
 * the name plus .png.
 */
package com.dorvavo.mod_home.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Shared prefix of every item path below; Res.readBytes and Res.getUri prepend the same string, so
 * item paths and relative reads point into one folder.
 */
private const val MD = "composeResources/com.dorvavo.mod_home.resources/"

/**
 * Registers each drawable under its bare file name, which is also the part after drawable: in that
 * resource's id. The caller's map is changed in place and nothing is returned. put replaces any
 * entry with the same key, so a second call adds no entries and the values stay the same cached
 * instances.
 */
@InternalResourceApi internal fun _collectCommonMainDrawable1Resources(map: MutableMap<String, DrawableResource>) {
  // Reading each property here forces its lazy value, so one call builds all 26 resource objects.
  map.put("icon_home_pregnancy_info_tips_exp", Res.drawable.icon_home_pregnancy_info_tips_exp)
  // Keys run in alphabetical order, matching the declaration order below; that order only shows if
  // the caller passes an insertion-ordered map.
  map.put("icon_home_pregnancy_info_tips_title", Res.drawable.icon_home_pregnancy_info_tips_title)
  map.put("icon_home_pregnancy_info_women0", Res.drawable.icon_home_pregnancy_info_women0)
  map.put("icon_home_pregnancy_info_women1", Res.drawable.icon_home_pregnancy_info_women1)
  map.put("icon_home_pregnancy_info_women2", Res.drawable.icon_home_pregnancy_info_women2)
  map.put("icon_home_pregnancy_info_women3", Res.drawable.icon_home_pregnancy_info_women3)
  map.put("icon_home_recommend_knowledge_play", Res.drawable.icon_home_recommend_knowledge_play)
  map.put("icon_home_recommend_knowledge_visitors", Res.drawable.icon_home_recommend_knowledge_visitors)
  map.put("icon_home_repro_check_icon", Res.drawable.icon_home_repro_check_icon)
  map.put("icon_home_todo_logo_blood_oxygen", Res.drawable.icon_home_todo_logo_blood_oxygen)
  map.put("icon_home_todo_logo_blood_pressure", Res.drawable.icon_home_todo_logo_blood_pressure)
  map.put("icon_home_todo_logo_blood_sugar", Res.drawable.icon_home_todo_logo_blood_sugar)
  map.put("icon_home_todo_logo_contracts", Res.drawable.icon_home_todo_logo_contracts)
  map.put("icon_home_todo_logo_diet", Res.drawable.icon_home_todo_logo_diet)
  map.put("icon_home_todo_logo_emotion", Res.drawable.icon_home_todo_logo_emotion)
  map.put("icon_home_todo_logo_exercise", Res.drawable.icon_home_todo_logo_exercise)
  map.put("icon_home_todo_logo_fhr", Res.drawable.icon_home_todo_logo_fhr)
  map.put("icon_home_todo_logo_fhr_move", Res.drawable.icon_home_todo_logo_fhr_move)
  map.put("icon_home_todo_logo_jaundice", Res.drawable.icon_home_todo_logo_jaundice)
  map.put("icon_home_todo_logo_medicine", Res.drawable.icon_home_todo_logo_medicine)
  map.put("icon_home_todo_logo_postpartum_plan", Res.drawable.icon_home_todo_logo_postpartum_plan)
  map.put("icon_home_todo_logo_weight", Res.drawable.icon_home_todo_logo_weight)
  map.put("icon_home_top_logo", Res.drawable.icon_home_top_logo)
  map.put("icon_home_vip_check_bg", Res.drawable.icon_home_vip_check_bg)
  map.put("icon_home_vip_check_icon", Res.drawable.icon_home_vip_check_icon)
  // This key lacks the icon_home prefix but, like every other entry, equals its property name and
  // its file name.
  map.put("icon_pregnancy_insight_right_arrow", Res.drawable.icon_pregnancy_insight_right_arrow)
}

/**
 * Extension property on the Res.drawable object; by lazy builds the resource on first access in
 * the default synchronized mode, so concurrent first reads still get one shared instance.
 */
internal val Res.drawable.icon_home_pregnancy_info_tips_exp: DrawableResource by lazy {
      // The id is drawable: plus the name, and the single item's path is MD, then drawable/, then
      // the same name and .png.
      DrawableResource("drawable:icon_home_pregnancy_info_tips_exp", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_home_pregnancy_info_tips_exp.png", -1, -1),
      ))
}

internal val Res.drawable.icon_home_pregnancy_info_tips_title: DrawableResource by lazy {
      // The only item has an empty qualifier set, so there is no locale, theme or density variant
      // and every configuration resolves to this one PNG.
      DrawableResource("drawable:icon_home_pregnancy_info_tips_title", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_home_pregnancy_info_tips_title.png", -1, -1),
      ))
}

/**
 * women0 to women3 are four separate properties with no shared index; picking one by number means
 * building the collector key from the number or switching over the four properties.
 */
internal val Res.drawable.icon_home_pregnancy_info_women0: DrawableResource by lazy {
      DrawableResource("drawable:icon_home_pregnancy_info_women0", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_home_pregnancy_info_women0.png", -1, -1),
      ))
}

internal val Res.drawable.icon_home_pregnancy_info_women1: DrawableResource by lazy {
      DrawableResource("drawable:icon_home_pregnancy_info_women1", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_home_pregnancy_info_women1.png", -1, -1),
      ))
}

internal val Res.drawable.icon_home_pregnancy_info_women2: DrawableResource by lazy {
      DrawableResource("drawable:icon_home_pregnancy_info_women2", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_home_pregnancy_info_women2.png", -1, -1),
      ))
}

internal val Res.drawable.icon_home_pregnancy_info_women3: DrawableResource by lazy {
      DrawableResource("drawable:icon_home_pregnancy_info_women3", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_home_pregnancy_info_women3.png", -1, -1),
      ))
}

internal val Res.drawable.icon_home_recommend_knowledge_play: DrawableResource by lazy {
      DrawableResource("drawable:icon_home_recommend_knowledge_play", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_home_recommend_knowledge_play.png", -1, -1),
      ))
}

internal val Res.drawable.icon_home_recommend_knowledge_visitors: DrawableResource by lazy {
      DrawableResource("drawable:icon_home_recommend_knowledge_visitors", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_home_recommend_knowledge_visitors.png", -1, -1),
      ))
}

internal val Res.drawable.icon_home_repro_check_icon: DrawableResource by lazy {
      DrawableResource("drawable:icon_home_repro_check_icon", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_home_repro_check_icon.png", -1, -1),
      ))
}

internal val Res.drawable.icon_home_todo_logo_blood_oxygen: DrawableResource by lazy {
      DrawableResource("drawable:icon_home_todo_logo_blood_oxygen", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_home_todo_logo_blood_oxygen.png", -1, -1),
      ))
}

internal val Res.drawable.icon_home_todo_logo_blood_pressure: DrawableResource by lazy {
      DrawableResource("drawable:icon_home_todo_logo_blood_pressure", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_home_todo_logo_blood_pressure.png", -1, -1),
      ))
}

internal val Res.drawable.icon_home_todo_logo_blood_sugar: DrawableResource by lazy {
      DrawableResource("drawable:icon_home_todo_logo_blood_sugar", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_home_todo_logo_blood_sugar.png", -1, -1),
      ))
}

internal val Res.drawable.icon_home_todo_logo_contracts: DrawableResource by lazy {
      DrawableResource("drawable:icon_home_todo_logo_contracts", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_home_todo_logo_contracts.png", -1, -1),
      ))
}

internal val Res.drawable.icon_home_todo_logo_diet: DrawableResource by lazy {
      DrawableResource("drawable:icon_home_todo_logo_diet", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_home_todo_logo_diet.png", -1, -1),
      ))
}

internal val Res.drawable.icon_home_todo_logo_emotion: DrawableResource by lazy {
      DrawableResource("drawable:icon_home_todo_logo_emotion", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_home_todo_logo_emotion.png", -1, -1),
      ))
}

internal val Res.drawable.icon_home_todo_logo_exercise: DrawableResource by lazy {
      DrawableResource("drawable:icon_home_todo_logo_exercise", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_home_todo_logo_exercise.png", -1, -1),
      ))
}

/**
 * fhr and fhr_move are separate entries; the map matches keys exactly, so a lookup for
 * icon_home_todo_logo_fhr never returns the fhr_move resource.
 */
internal val Res.drawable.icon_home_todo_logo_fhr: DrawableResource by lazy {
      DrawableResource("drawable:icon_home_todo_logo_fhr", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_home_todo_logo_fhr.png", -1, -1),
      ))
}

internal val Res.drawable.icon_home_todo_logo_fhr_move: DrawableResource by lazy {
      DrawableResource("drawable:icon_home_todo_logo_fhr_move", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_home_todo_logo_fhr_move.png", -1, -1),
      ))
}

internal val Res.drawable.icon_home_todo_logo_jaundice: DrawableResource by lazy {
      DrawableResource("drawable:icon_home_todo_logo_jaundice", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_home_todo_logo_jaundice.png", -1, -1),
      ))
}

internal val Res.drawable.icon_home_todo_logo_medicine: DrawableResource by lazy {
      DrawableResource("drawable:icon_home_todo_logo_medicine", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_home_todo_logo_medicine.png", -1, -1),
      ))
}

internal val Res.drawable.icon_home_todo_logo_postpartum_plan: DrawableResource by lazy {
      DrawableResource("drawable:icon_home_todo_logo_postpartum_plan", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_home_todo_logo_postpartum_plan.png", -1, -1),
      ))
}

internal val Res.drawable.icon_home_todo_logo_weight: DrawableResource by lazy {
      DrawableResource("drawable:icon_home_todo_logo_weight", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_home_todo_logo_weight.png", -1, -1),
      ))
}

internal val Res.drawable.icon_home_top_logo: DrawableResource by lazy {
      DrawableResource("drawable:icon_home_top_logo", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_home_top_logo.png", -1, -1),
      ))
}

/**
 * The id, the path and the collector key each spell the name out, so renaming the PNG means
 * changing all three strings together.
 */
internal val Res.drawable.icon_home_vip_check_bg: DrawableResource by lazy {
      DrawableResource("drawable:icon_home_vip_check_bg", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_home_vip_check_bg.png", -1, -1),
      ))
}

internal val Res.drawable.icon_home_vip_check_icon: DrawableResource by lazy {
      DrawableResource("drawable:icon_home_vip_check_icon", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_home_vip_check_icon.png", -1, -1),
      ))
}

internal val Res.drawable.icon_pregnancy_insight_right_arrow: DrawableResource by lazy {
      // For example, the id here is drawable:icon_pregnancy_insight_right_arrow and the path is
      // composeResources/com.dorvavo.mod_home.resources/drawable/icon_pregnancy_insight_right_arrow.png.
      DrawableResource("drawable:icon_pregnancy_insight_right_arrow", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_pregnancy_insight_right_arrow.png", -1, -1),
      ))
}
