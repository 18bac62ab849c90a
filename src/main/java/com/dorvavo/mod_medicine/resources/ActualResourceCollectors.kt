/*
 * Builds name-to-resource maps on Res, one per resource kind, each created once on first read. The
 * drawable and string maps are filled by the collector functions in this package. The
 * string-array, plural and font maps are never filled.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.dorvavo.mod_medicine.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Keys are bare names such as "icon_calendar" rather than the "drawable:"-prefixed resource ids.
 */
public val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
    mutableMapOf<String, DrawableResource>().also { map ->
        _collectCommonMainDrawable0Resources(map)
    }
}

public val Res.allStringResources: Map<String, StringResource> by lazy {
    mutableMapOf<String, StringResource>().also { map ->
        _collectCommonMainString0Resources(map)
    }
}

/**
 * No collector is called here, so this map is always empty.
 */
public val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
    mutableMapOf<String, StringArrayResource>()
}

public val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
    mutableMapOf<String, PluralStringResource>()
}

public val Res.allFontResources: Map<String, FontResource> by lazy {
    mutableMapOf<String, FontResource>()
}
