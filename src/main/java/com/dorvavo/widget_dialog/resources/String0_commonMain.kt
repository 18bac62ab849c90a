/*
 * Declares the four string resources of com.dorvavo.widget_dialog.resources as lazy extension
 * properties on this package's Res.string. Each has a zh-qualified entry in
 * values-zh/strings_widget.commonMain.cvr and an unqualified fallback in
 * values/strings_widget.commonMain.cvr. The collector at the end puts them into a map keyed by
 * name. Res.allStringResources calls that collector inside its lazy block, so the properties are
 * built the first time that map is read.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.dorvavo.widget_dialog.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.StringResource

private const val MD: String = "composeResources/com.dorvavo.widget_dialog.resources/"

/**
 * Both entries use offset 10 and length 36, but they read different files, so the two languages
 * can hold different text.
 */
public val Res.string.widget_dialog_cancel: StringResource by lazy { org.jetbrains.compose.resources.StringResource("string:widget_dialog_cancel", "widget_dialog_cancel", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh")), "composeResources/com.dorvavo.widget_dialog.resources/values-zh/strings_widget.commonMain.cvr", 10, 36),
      org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/com.dorvavo.widget_dialog.resources/values/strings_widget.commonMain.cvr", 10, 36)
    ))}

/**
 * The zh text is 34 bytes at offset 47; the default text is 38 bytes at the same offset in its own
 * file.
 */
public val Res.string.widget_dialog_sure: StringResource by lazy { org.jetbrains.compose.resources.StringResource("string:widget_dialog_sure", "widget_dialog_sure", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh")), "composeResources/com.dorvavo.widget_dialog.resources/values-zh/strings_widget.commonMain.cvr", 47, 34),
      org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/com.dorvavo.widget_dialog.resources/values/strings_widget.commonMain.cvr", 47, 38)
    ))}

/**
 * This has the same name as the property in com.dorvavo.widget.resources, but it is a
 * separate property on this package's Res. It reads a different .cvr file at offsets 82 and 86
 * instead of 58 and 62, so editing one does not change the other.
 */
public val Res.string.widget_got_it: StringResource by lazy { org.jetbrains.compose.resources.StringResource("string:widget_got_it", "widget_got_it", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh")), "composeResources/com.dorvavo.widget_dialog.resources/values-zh/strings_widget.commonMain.cvr", 82, 33),
      org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/com.dorvavo.widget_dialog.resources/values/strings_widget.commonMain.cvr", 86, 29)
    ))}

/**
 * Its receiver is this package's Res.string, so it is not the widget_tips of
 * com.dorvavo.widget.resources, which reads offsets 235 and 239.
 */
public val Res.string.widget_tips: StringResource by lazy { org.jetbrains.compose.resources.StringResource("string:widget_tips", "widget_tips", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh")), "composeResources/com.dorvavo.widget_dialog.resources/values-zh/strings_widget.commonMain.cvr", 116, 35),
      org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/com.dorvavo.widget_dialog.resources/values/strings_widget.commonMain.cvr", 116, 43)
    ))}

/**
 * Registers four entries. If a key is already in the map, put overwrites it, so the map ends up
 * holding these objects.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  map.put("widget_dialog_cancel", Res.string.widget_dialog_cancel)
  map.put("widget_dialog_sure", Res.string.widget_dialog_sure)
  map.put("widget_got_it", Res.string.widget_got_it)
  map.put("widget_tips", Res.string.widget_tips)
}
