/*
 * Builds lazy lookup maps from resource name to resource, one per resource kind, as extension
 * properties on Res. Each map is created on first access and exposed as a read-only Map. Only the
 * string map gets entries. The drawable, string-array, plural and font maps stay empty.
 */
@file:OptIn(InternalResourceApi::class)

package com.dorvavo.widget_refresh_loadmore.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

public val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
    mutableMapOf<String, DrawableResource>()
}

public val Res.allStringResources: Map<String, StringResource> by lazy {
    // The collector fills the map under the bare name, so a lookup of "widget_no_more_data" finds
    // Res.string.widget_no_more_data.
    mutableMapOf<String, StringResource>().also { map -> _collectCommonMainString0Resources(map) }
}

public val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
    mutableMapOf<String, StringArrayResource>()
}

public val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
    mutableMapOf<String, PluralStringResource>()
}

public val Res.allFontResources: Map<String, FontResource> by lazy {
    mutableMapOf<String, FontResource>()
}
