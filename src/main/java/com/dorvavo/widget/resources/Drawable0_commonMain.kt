/*
 * Defines one lazily created DrawableResource for each PNG image of the widget module and
 * registers all six in a map keyed by name. Each resource pairs an id of the form
 * "drawable:<name>" with a single ResourceItem that has no qualifiers, so one file serves every
 * configuration. The collector function reads each property, which starts its lazy initialisation,
 * and stores the result under the bare name. allDrawableResources calls the collector once, on its
 * first read.
 */
package com.dorvavo.widget.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi

/**
 * MD is the same resource root that Res.readBytes and Res.getUri use. With it, empty_null resolves
 * to "composeResources/com.dorvavo.widget.resources/drawable/empty_null.png". It is private, so
 * only the paths in this file are built from it.
 */
private const val MD = "composeResources/com.dorvavo.widget.resources/"
/**
 * Because of lazy, the resource is built on its first read and the same instance is returned after
 * that, so the collector's map and direct callers share one object.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.drawable.empty_null: org.jetbrains.compose.resources.DrawableResource by lazy {
      org.jetbrains.compose.resources.DrawableResource("drawable:empty_null", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/empty_null.png", -1, -1),
      ))
    }

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.drawable.ic_health_record_upload_album: org.jetbrains.compose.resources.DrawableResource by lazy {
      org.jetbrains.compose.resources.DrawableResource("drawable:ic_health_record_upload_album", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/ic_health_record_upload_album.png", -1, -1),
      ))
    }

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.drawable.ic_health_record_upload_camera: org.jetbrains.compose.resources.DrawableResource by lazy {
      org.jetbrains.compose.resources.DrawableResource("drawable:ic_health_record_upload_camera", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/ic_health_record_upload_camera.png", -1, -1),
      ))
    }

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.drawable.ic_health_record_upload_file: org.jetbrains.compose.resources.DrawableResource by lazy {
      org.jetbrains.compose.resources.DrawableResource("drawable:ic_health_record_upload_file", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/ic_health_record_upload_file.png", -1, -1),
      ))
    }

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.drawable.icon_kmp_common_switch_off: org.jetbrains.compose.resources.DrawableResource by lazy {
      org.jetbrains.compose.resources.DrawableResource("drawable:icon_kmp_common_switch_off", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_kmp_common_switch_off.png", -1, -1),
      ))
    }

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.drawable.icon_kmp_common_switch_on: org.jetbrains.compose.resources.DrawableResource by lazy {
      org.jetbrains.compose.resources.DrawableResource("drawable:icon_kmp_common_switch_on", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/icon_kmp_common_switch_on.png", -1, -1),
      ))
    }

/**
 * Callers must opt into InternalResourceApi. Keys are bare file names without the "drawable:"
 * prefix used in the resource ids. All six keys are distinct, so no put replaces an earlier entry.
 * A new image needs both a property above and a line here, or the map will not contain it.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map.put("empty_null", Res.drawable.empty_null)
  map.put("ic_health_record_upload_album", Res.drawable.ic_health_record_upload_album)
  map.put("ic_health_record_upload_camera", Res.drawable.ic_health_record_upload_camera)
  map.put("ic_health_record_upload_file", Res.drawable.ic_health_record_upload_file)
  map.put("icon_kmp_common_switch_off", Res.drawable.icon_kmp_common_switch_off)
  map.put("icon_kmp_common_switch_on", Res.drawable.icon_kmp_common_switch_on)
}
