/*
 * Declares this module's single drawable, empty_null, backed by one PNG with no qualifiers. The
 * collector registers it under its bare name so it appears in Res.allDrawableResources.
 */
package com.dorvavo.widget_empty.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

private const val MD: String = "composeResources/com.dorvavo.widget_empty.resources/"

@Suppress("UnusedReceiverParameter")
@OptIn(InternalResourceApi::class)
val Res.drawable.empty_null : DrawableResource by lazy {
    // The id carries a "drawable:" prefix, while the map key used below is the bare name.
    DrawableResource("drawable:empty_null", setOf(
            ResourceItem(setOf(), "${MD}drawable/empty_null.png", -1, -1),
        ))
}

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
        // Reading Res.drawable.empty_null here also forces its lazy initializer.
        map.put("empty_null", Res.drawable.empty_null)
}
