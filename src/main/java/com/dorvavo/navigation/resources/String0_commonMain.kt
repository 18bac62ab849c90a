/*
 * Defines the module's single string resource and registers it by name for the collected string
 * table.
 */
package com.dorvavo.navigation.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

private const val MD: String = "composeResources/com.dorvavo.navigation.resources/"

public val Res.string.navigation_not_open_yet: StringResource by lazy {
      // The values-zh item serves a zh language qualifier and the unqualified item is the
      // fallback; the numbers are each entry's offset and size.
      StringResource("string:navigation_not_open_yet", "navigation_not_open_yet", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_upload.commonMain.cvr", 10, 47),
        ResourceItem(setOf(), "${MD}values/strings_upload.commonMain.cvr", 10, 55)))
}

@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  map.put("navigation_not_open_yet", Res.string.navigation_not_open_yet)
}
