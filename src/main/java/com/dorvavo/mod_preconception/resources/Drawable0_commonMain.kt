package com.dorvavo.mod_preconception.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * This prefix must match the one used by Res.readBytes and Res.getUri, so that accessor paths and
 * manual reads resolve to the same files.
 */
private const val MD: String = "composeResources/com.dorvavo.mod_preconception.resources/"

/**
 * The empty qualifier set makes this file the only variant, used whatever the locale, theme or
 * density. lazy creates the object once, so every read gets the same instance.
 */
public val Res.drawable.ic_preconception_car_1: DrawableResource by lazy { DrawableResource("drawable:ic_preconception_car_1", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_preconception_car_1.png", -1, -1),
    )) }

public val Res.drawable.ic_preconception_car_n: DrawableResource by lazy { DrawableResource("drawable:ic_preconception_car_n", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_preconception_car_n.png", -1, -1),
    )) }

public val Res.drawable.ic_preconception_check_checked: DrawableResource by lazy { DrawableResource("drawable:ic_preconception_check_checked", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_preconception_check_checked.png", -1, -1),
    )) }

public val Res.drawable.ic_preconception_check_normal: DrawableResource by lazy { DrawableResource("drawable:ic_preconception_check_normal", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_preconception_check_normal.png", -1, -1),
    )) }

public val Res.drawable.ic_preconception_checkup: DrawableResource by lazy { DrawableResource("drawable:ic_preconception_checkup", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_preconception_checkup.png", -1, -1),
    )) }

public val Res.drawable.ic_preconception_diet: DrawableResource by lazy { DrawableResource("drawable:ic_preconception_diet", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_preconception_diet.png", -1, -1),
    )) }

public val Res.drawable.ic_preconception_emotion: DrawableResource by lazy { DrawableResource("drawable:ic_preconception_emotion", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_preconception_emotion.png", -1, -1),
    )) }

public val Res.drawable.ic_preconception_exercise: DrawableResource by lazy { DrawableResource("drawable:ic_preconception_exercise", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_preconception_exercise.png", -1, -1),
    )) }

/**
 * This is the only entry backed by a .gif file. Accessor names never carry the extension, so the
 * format shows only in the path.
 */
public val Res.drawable.ic_preconception_loading: DrawableResource by lazy { DrawableResource("drawable:ic_preconception_loading", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_preconception_loading.gif", -1, -1),
    )) }

public val Res.drawable.ic_preconception_road: DrawableResource by lazy { DrawableResource("drawable:ic_preconception_road", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_preconception_road.png", -1, -1),
    )) }

public val Res.drawable.ic_preconception_road_bottom: DrawableResource by lazy { DrawableResource("drawable:ic_preconception_road_bottom", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_preconception_road_bottom.png", -1, -1),
    )) }

/**
 * This name starts with icon_ rather than ic_preconception_, and the collector keys it by that
 * exact name.
 */
public val Res.drawable.icon_upload_check_report_add: DrawableResource by lazy { DrawableResource("drawable:icon_upload_check_report_add", setOf(
      ResourceItem(setOf(), "${MD}drawable/icon_upload_check_report_add.png", -1, -1),
    )) }

/**
 * Registers each accessor under its bare file name, which equals the part after "drawable:" in its
 * id. A repeated key would silently replace the earlier value, because put overwrites. Reading
 * each accessor here also forces its lazy creation.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map.put("ic_preconception_car_1", Res.drawable.ic_preconception_car_1)
  map.put("ic_preconception_car_n", Res.drawable.ic_preconception_car_n)
  map.put("ic_preconception_check_checked", Res.drawable.ic_preconception_check_checked)
  map.put("ic_preconception_check_normal", Res.drawable.ic_preconception_check_normal)
  map.put("ic_preconception_checkup", Res.drawable.ic_preconception_checkup)
  map.put("ic_preconception_diet", Res.drawable.ic_preconception_diet)
  map.put("ic_preconception_emotion", Res.drawable.ic_preconception_emotion)
  map.put("ic_preconception_exercise", Res.drawable.ic_preconception_exercise)
  map.put("ic_preconception_loading", Res.drawable.ic_preconception_loading)
  map.put("ic_preconception_road", Res.drawable.ic_preconception_road)
  map.put("ic_preconception_road_bottom", Res.drawable.ic_preconception_road_bottom)
  map.put("icon_upload_check_report_add", Res.drawable.icon_upload_check_report_add)
}
