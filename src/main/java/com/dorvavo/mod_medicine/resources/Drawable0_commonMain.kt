/*
 * Declares one lazily created DrawableResource for each PNG in the module's drawable folder, plus
 * a collector that registers each one under its bare name. Every resource has the id "drawable:"
 * plus its name, an empty qualifier set and a single path built from MD, so each has exactly one
 * variant. allDrawableResources calls the collector on first access, and adding an entry to the
 * map forces that property's lazy initialiser. A new image needs both a property here and a
 * matching put line, or the map will not contain it.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.dorvavo.mod_medicine.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * This is the same prefix that Res.readBytes and Res.getUri prepend. For example, the camera icon
 * resolves to MD + "drawable/icon_camera.png".
 */
private const val MD = "composeResources/com.dorvavo.mod_medicine.resources/"

/**
 * Built once on first read and reused afterwards. The empty setOf() means this variant has no
 * locale or other qualifier attached.
 */
internal val Res.drawable.button_purple_border: DrawableResource by lazy {
      DrawableResource("drawable:button_purple_border", setOf(
        ResourceItem(setOf(), "${MD}drawable/button_purple_border.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_calendar: DrawableResource by lazy {
      DrawableResource("drawable:icon_calendar", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_calendar.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_camera: DrawableResource by lazy {
      DrawableResource("drawable:icon_camera", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_camera.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_default_medication: DrawableResource by lazy {
      DrawableResource("drawable:icon_default_medication", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_default_medication.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_editable: DrawableResource by lazy {
      DrawableResource("drawable:icon_editable", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_editable.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_expert: DrawableResource by lazy {
      DrawableResource("drawable:icon_expert", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_expert.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_header_indicator: DrawableResource by lazy {
      DrawableResource("drawable:icon_header_indicator", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_header_indicator.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_medication_delete: DrawableResource by lazy {
      DrawableResource("drawable:icon_medication_delete", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_medication_delete.png", -1, -1),
      ))
    }

/**
 * The selected and unselected radio images are separate resources with their own initialisers;
 * choosing between them is left to callers.
 */
internal val Res.drawable.icon_periodic_review_radio_selected: DrawableResource by lazy {
      DrawableResource("drawable:icon_periodic_review_radio_selected", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_periodic_review_radio_selected.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_periodic_review_radio_unselected: DrawableResource by lazy {
      DrawableResource("drawable:icon_periodic_review_radio_unselected", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_periodic_review_radio_unselected.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_pink_stick: DrawableResource by lazy {
      DrawableResource("drawable:icon_pink_stick", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_pink_stick.png", -1, -1),
      ))
    }

internal val Res.drawable.icon_reminder_filled: DrawableResource by lazy {
      DrawableResource("drawable:icon_reminder_filled", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_reminder_filled.png", -1, -1),
      ))
    }

/**
 * The ring and solid timeline node images follow the same single-variant pattern, differing only
 * in name and file.
 */
internal val Res.drawable.medication_timeline_node_ring: DrawableResource by lazy {
      DrawableResource("drawable:medication_timeline_node_ring", setOf(
        ResourceItem(setOf(), "${MD}drawable/medication_timeline_node_ring.png", -1, -1),
      ))
    }

internal val Res.drawable.medication_timeline_node_solid: DrawableResource by lazy {
      DrawableResource("drawable:medication_timeline_node_solid", setOf(
        ResourceItem(setOf(), "${MD}drawable/medication_timeline_node_solid.png", -1, -1),
      ))
    }

/**
 * Adds every drawable declared above to the given map, keyed by the name after "drawable:".
 * Because map.put replaces existing values, calling this twice on the same map still leaves
 * fourteen entries.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Each key must match its property name exactly. A mismatch would make the map key differ from
  // the resource's own id.
  map.put("button_purple_border", Res.drawable.button_purple_border)
  map.put("icon_calendar", Res.drawable.icon_calendar)
  map.put("icon_camera", Res.drawable.icon_camera)
  map.put("icon_default_medication", Res.drawable.icon_default_medication)
  map.put("icon_editable", Res.drawable.icon_editable)
  map.put("icon_expert", Res.drawable.icon_expert)
  map.put("icon_header_indicator", Res.drawable.icon_header_indicator)
  map.put("icon_medication_delete", Res.drawable.icon_medication_delete)
  map.put("icon_periodic_review_radio_selected", Res.drawable.icon_periodic_review_radio_selected)
  map.put("icon_periodic_review_radio_unselected", Res.drawable.icon_periodic_review_radio_unselected)
  map.put("icon_pink_stick", Res.drawable.icon_pink_stick)
  map.put("icon_reminder_filled", Res.drawable.icon_reminder_filled)
  map.put("medication_timeline_node_ring", Res.drawable.medication_timeline_node_ring)
  // This is the last of the fourteen puts. Once it returns, every drawable's lazy value has been
  // created.
  map.put("medication_timeline_node_solid", Res.drawable.medication_timeline_node_solid)
}
