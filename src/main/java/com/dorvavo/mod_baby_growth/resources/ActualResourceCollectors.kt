/*
 * Exposes this module's resources as maps keyed by name, through extension properties on Res. Only
 * the drawable map gets filled. On first read, its lazy initializer builds a new map and passes it
 * to _collectCommonMainDrawable0Resources, which adds one entry per drawable. The string,
 * string-array, plural and font maps start empty and stay empty. Each getter returns its backing
 * map as a read-only Map.
 */
package com.dorvavo.mod_baby_growth.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

@OptIn(InternalResourceApi::class)
private val drawableResourcesMap: MutableMap<String, DrawableResource> by lazy {
      // The map is filled inside the lazy block. The collector therefore runs once, on the first
      // read of allDrawableResources, and later reads reuse the same filled map.
      val map = mutableMapOf<String, DrawableResource>()
      // The collector must run before the map is returned. Without this call, a lookup by name
      // finds nothing.
      _collectCommonMainDrawable0Resources(map)
      map
    }

/**
 * No collector is called here, so this map stays empty.
 */
private val stringResourcesMap: MutableMap<String, StringResource> by lazy { mutableMapOf() }

private val stringArrayResourcesMap: MutableMap<String, StringArrayResource> by lazy { mutableMapOf() }

private val pluralStringResourcesMap: MutableMap<String, PluralStringResource> by lazy { mutableMapOf() }

private val fontResourcesMap: MutableMap<String, FontResource> by lazy { mutableMapOf() }

/**
 * The first read triggers the drawable map's lazy initializer.
 */
public val Res.allDrawableResources: Map<String, DrawableResource>
    get() = drawableResourcesMap

public val Res.allStringResources: Map<String, StringResource>
    get() = stringResourcesMap

public val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = stringArrayResourcesMap

public val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = pluralStringResourcesMap

public val Res.allFontResources: Map<String, FontResource>
    get() = fontResourcesMap
