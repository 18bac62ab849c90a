/*
 * Defines ten string resources as lazy extension properties on Res.string, plus a function that
 * registers them by key. Each resource carries two ResourceItem entries: one qualified with
 * LanguageQualifier("zh") that points into values-zh/strings_widget.commonMain.cvr, and one with
 * no qualifiers that points into values/strings_widget.commonMain.cvr. The Compose resource loader
 * uses the entry that matches the current language and falls back to the unqualified one. It then
 * reads the text at that entry's offset and length.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.dorvavo.widget.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.StringResource

private const val MD: String = "composeResources/com.dorvavo.widget.resources/"

/**
 * Built once, on first access, from an id, "string:widget_Month", and a key. In a zh locale the
 * text is the 24 bytes at offset 10 of the values-zh file; otherwise it is the 28 bytes at offset
 * 10 of the values file.
 */
public val Res.string.widget_Month: StringResource by lazy { org.jetbrains.compose.resources.StringResource("string:widget_Month", "widget_Month", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh")), "composeResources/com.dorvavo.widget.resources/values-zh/strings_widget.commonMain.cvr", 10, 24),
      org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/com.dorvavo.widget.resources/values/strings_widget.commonMain.cvr", 10, 28)
    ))}

/**
 * The offsets differ, 35 for zh and 39 for the default, because each entry indexes its own file;
 * the length is 22 in both.
 */
public val Res.string.widget_day: StringResource by lazy { org.jetbrains.compose.resources.StringResource("string:widget_day", "widget_day", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh")), "composeResources/com.dorvavo.widget.resources/values-zh/strings_widget.commonMain.cvr", 35, 22),
      org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/com.dorvavo.widget.resources/values/strings_widget.commonMain.cvr", 39, 22)
    ))}

/**
 * Its receiver is this package's Res.string, so it is distinct from the widget_got_it declared for
 * the widget_dialog package, which reads other offsets.
 */
public val Res.string.widget_got_it: StringResource by lazy { org.jetbrains.compose.resources.StringResource("string:widget_got_it", "widget_got_it", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh")), "composeResources/com.dorvavo.widget.resources/values-zh/strings_widget.commonMain.cvr", 58, 33),
      org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/com.dorvavo.widget.resources/values/strings_widget.commonMain.cvr", 62, 29)
    ))}

/**
 * The zh entry is 48 bytes and the default entry is 56 bytes, both starting at offset 92 of their
 * own files.
 */
public val Res.string.widget_no_data_available: StringResource by lazy { org.jetbrains.compose.resources.StringResource("string:widget_no_data_available", "widget_no_data_available", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh")), "composeResources/com.dorvavo.widget.resources/values-zh/strings_widget.commonMain.cvr", 92, 48),
      org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/com.dorvavo.widget.resources/values/strings_widget.commonMain.cvr", 92, 56)
    ))}

/**
 * Offsets 141 and 149 point into two separate files, so changing one language's file leaves the
 * other language's entry untouched.
 */
public val Res.string.widget_read_more: StringResource by lazy { org.jetbrains.compose.resources.StringResource("string:widget_read_more", "widget_read_more", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh")), "composeResources/com.dorvavo.widget.resources/values-zh/strings_widget.commonMain.cvr", 141, 40),
      org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/com.dorvavo.widget.resources/values/strings_widget.commonMain.cvr", 149, 32)
    ))}

public val Res.string.widget_refresh: StringResource by lazy { org.jetbrains.compose.resources.StringResource("string:widget_refresh", "widget_refresh", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh")), "composeResources/com.dorvavo.widget.resources/values-zh/strings_widget.commonMain.cvr", 182, 30),
      org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/com.dorvavo.widget.resources/values/strings_widget.commonMain.cvr", 182, 34)
    ))}

/**
 * Both languages use the same 21-byte length, read from offsets 213 and 217.
 */
public val Res.string.widget_th: StringResource by lazy { org.jetbrains.compose.resources.StringResource("string:widget_th", "widget_th", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh")), "composeResources/com.dorvavo.widget.resources/values-zh/strings_widget.commonMain.cvr", 213, 21),
      org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/com.dorvavo.widget.resources/values/strings_widget.commonMain.cvr", 217, 21)
    ))}

/**
 * Separate from the widget_tips on the widget_dialog package's Res, which reads offset 116 rather
 * than 235 and 239.
 */
public val Res.string.widget_tips: StringResource by lazy { org.jetbrains.compose.resources.StringResource("string:widget_tips", "widget_tips", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh")), "composeResources/com.dorvavo.widget.resources/values-zh/strings_widget.commonMain.cvr", 235, 35),
      org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/com.dorvavo.widget.resources/values/strings_widget.commonMain.cvr", 239, 43)
    ))}

public val Res.string.widget_week: StringResource by lazy { org.jetbrains.compose.resources.StringResource("string:widget_week", "widget_week", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh")), "composeResources/com.dorvavo.widget.resources/values-zh/strings_widget.commonMain.cvr", 271, 23),
      org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/com.dorvavo.widget.resources/values/strings_widget.commonMain.cvr", 283, 27)
    ))}

/**
 * Like the others, this is built only when first read, so a resource that is never used never
 * creates its ResourceItem set.
 */
public val Res.string.widget_year: StringResource by lazy { org.jetbrains.compose.resources.StringResource("string:widget_year", "widget_year", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh")), "composeResources/com.dorvavo.widget.resources/values-zh/strings_widget.commonMain.cvr", 295, 23),
      org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/com.dorvavo.widget.resources/values/strings_widget.commonMain.cvr", 311, 27)
    ))}

/**
 * Puts all ten resources into the given map under the same keys passed to each StringResource.
 * Because put overwrites an existing value for a key, a second call leaves the map with the same
 * entries.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Reading Res.string.widget_Month here runs its lazy initializer if nothing has read it yet; the
  // key keeps the capital M.
  map.put("widget_Month", Res.string.widget_Month)
  map.put("widget_day", Res.string.widget_day)
  map.put("widget_got_it", Res.string.widget_got_it)
  map.put("widget_no_data_available", Res.string.widget_no_data_available)
  map.put("widget_read_more", Res.string.widget_read_more)
  map.put("widget_refresh", Res.string.widget_refresh)
  map.put("widget_th", Res.string.widget_th)
  map.put("widget_tips", Res.string.widget_tips)
  map.put("widget_week", Res.string.widget_week)
  map.put("widget_year", Res.string.widget_year)
}
