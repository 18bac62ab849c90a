/*
 * Declares this module's two string resources, each with a Chinese variant and an unqualified
 * default. Each variant points to a slice of a packed .cvr file, given as an offset and size. The
 * collector adds both under their bare names to the map behind Res.allStringResources.
 */
package com.dorvavo.widget_empty.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

private const val MD: String = "composeResources/com.dorvavo.widget_empty.resources/"

@Suppress("UnusedReceiverParameter")
@OptIn(InternalResourceApi::class)
val Res.string.widget_no_data_available : StringResource by lazy {
    // The item with LanguageQualifier("zh") reads from values-zh, and the item with no qualifiers
    // is the default. Here the zh text is 48 bytes at offset 10, and the default is 56 bytes at
    // offset 10.
    StringResource("string:widget_no_data_available", "widget_no_data_available", setOf(
            ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_widget.commonMain.cvr", 10, 48),
        ResourceItem(setOf(), "${MD}values/strings_widget.commonMain.cvr", 10, 56),
        ))
}

@Suppress("UnusedReceiverParameter")
@OptIn(InternalResourceApi::class)
val Res.string.widget_refresh : StringResource by lazy {
    // Each entry starts one byte past the end of the previous one in the same file: 10+48+1=59 for
    // zh and 10+56+1=67 for the default.
    StringResource("string:widget_refresh", "widget_refresh", setOf(
            ResourceItem(setOf(LanguageQualifier("zh")), "${MD}values-zh/strings_widget.commonMain.cvr", 59, 30),
        ResourceItem(setOf(), "${MD}values/strings_widget.commonMain.cvr", 67, 34),
        ))
}

@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
        // Keys omit the "string:" prefix that the resource ids carry.
        map.put("widget_no_data_available", Res.string.widget_no_data_available)
        map.put("widget_refresh", Res.string.widget_refresh)
}
