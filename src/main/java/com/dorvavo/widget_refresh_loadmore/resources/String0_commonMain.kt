/*
 * Declares the widget_no_more_data string resource and registers it for lookup by name. The lazy
 * property builds a StringResource with two variants. One is chosen by the zh language qualifier
 * and the other is the unqualified default. Each points at a strings_widget .cvr file under the
 * module directory.
 */
package com.dorvavo.widget_refresh_loadmore.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

private const val MD: String = "composeResources/com.dorvavo.widget_refresh_loadmore.resources/"

@OptIn(InternalResourceApi::class)
internal val Res.string.widget_no_more_data: StringResource by lazy {
      StringResource("string:widget_no_more_data", "widget_no_more_data", setOf(
        ResourceItem(setOf(LanguageQualifier("zh")),
    "${MD}values-zh/strings_widget.commonMain.cvr", 10, 55),
        ResourceItem(setOf(),
    "${MD}values/strings_widget.commonMain.cvr", 10, 43)
      ))
    }

@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
    // The key is the bare name, without the "string:" prefix of the resource id.
    map.put("widget_no_more_data", Res.string.widget_no_more_data)
}
