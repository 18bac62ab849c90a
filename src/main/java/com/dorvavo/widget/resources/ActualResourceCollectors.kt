/*
 * Builds the widget module's lookup maps from resource name to resource, one per kind, each on
 * first read and reused afterwards. Only drawables and strings are filled, each by one collector
 * writing into a fresh mutable map. String arrays, plurals and fonts stay empty.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.dorvavo.widget.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

internal val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
    // Reading this map creates all six drawable resources at once and keys them by bare name, such
    // as "empty_null" rather than "drawable:empty_null".
    mutableMapOf<String, DrawableResource>().also { map -> _collectCommonMainDrawable0Resources(map) }
}

internal val Res.allStringResources: Map<String, StringResource> by lazy {
    mutableMapOf<String, StringResource>().also { map -> _collectCommonMainString0Resources(map) }
}

internal val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
    mutableMapOf<String, StringArrayResource>()
}

internal val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
    mutableMapOf<String, PluralStringResource>()
}

internal val Res.allFontResources: Map<String, FontResource> by lazy {
    mutableMapOf<String, FontResource>()
}
