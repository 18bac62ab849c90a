/*
 * Gives the network module its resource tables, one per resource kind and keyed by resource name.
 * Each is built lazily once and reused on later reads. Only the string table receives entries,
 * from this package's common-main string collector; the drawable, string array, plural and font
 * tables are empty.
 */
@file:OptIn(InternalResourceApi::class)

package com.dorvavo.network.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * The declared type is a read-only Map, so callers get no way to add entries even though a mutable
 * map backs it.
 */
public val Res.allDrawableResources: Map<String, DrawableResource> by lazy { mutableMapOf<String, DrawableResource>() }

public val Res.allStringResources: Map<String, StringResource> by lazy {
  mutableMapOf<String, StringResource>().apply { _collectCommonMainString0Resources(this) }
}

public val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy { mutableMapOf<String, StringArrayResource>() }

public val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy { mutableMapOf<String, PluralStringResource>() }

public val Res.allFontResources: Map<String, FontResource> by lazy { mutableMapOf<String, FontResource>() }
