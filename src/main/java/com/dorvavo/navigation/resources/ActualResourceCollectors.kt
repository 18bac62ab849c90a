/*
 * Builds lookup tables that map a resource key to its Compose resource for this module, with one
 * table per resource kind. Each table is created lazily on first read and then reused. Only the
 * string table gets entries, from the common-main string collector; the others stay empty.
 */
@file:OptIn(InternalResourceApi::class)

package com.dorvavo.navigation.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

public val Res.allDrawableResources: Map<String, DrawableResource> by lazy { mutableMapOf<String, DrawableResource>() }

/**
 * The collector fills this map inside apply, so the map is complete before the lazy value is first
 * returned.
 */
public val Res.allStringResources: Map<String, StringResource> by lazy {
  mutableMapOf<String, StringResource>().apply { _collectCommonMainString0Resources(this) }
}

public val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy { mutableMapOf<String, StringArrayResource>() }

public val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy { mutableMapOf<String, PluralStringResource>() }

public val Res.allFontResources: Map<String, FontResource> by lazy { mutableMapOf<String, FontResource>() }
