/*
 * Builds this package's name-keyed resource tables as lazy extension properties on Res, one for
 * each resource kind. Only the string table is filled, through _collectCommonMainString0Resources,
 * which puts three entries. The drawable, string-array, plural and font tables are empty maps.
 * Each lazy runs its body once on first read, and every later read returns that same map instance.
 */
@file:OptIn(InternalResourceApi::class)

package com.dorvavo.libcore.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

private val allDrawableResourcesDelegate: kotlin.Lazy<kotlin.collections.Map<kotlin.String, org.jetbrains.compose.resources.DrawableResource>> = kotlin.lazy {
      val map = mutableMapOf<String, DrawableResource>()

      map
}

public val Res.allDrawableResources: Map<String, DrawableResource>
  get() = allDrawableResourcesDelegate.value

/**
 * Keys are bare names such as libcore_loading, not the string:-prefixed ids. A second put with the
 * same name would overwrite the earlier entry.
 */
private val allStringResourcesDelegate: kotlin.Lazy<kotlin.collections.Map<kotlin.String, org.jetbrains.compose.resources.StringResource>> = kotlin.lazy {
      val map = mutableMapOf<String, StringResource>()
      _collectCommonMainString0Resources(map)
      map
}

/**
 * The first read forces all three lazy string declarations, because the collector reads each one
 * while filling the map.
 */
public val Res.allStringResources: Map<String, StringResource>
  get() = allStringResourcesDelegate.value

private val allStringArrayResourcesDelegate: kotlin.Lazy<kotlin.collections.Map<kotlin.String, org.jetbrains.compose.resources.StringArrayResource>> = kotlin.lazy {
      val map = mutableMapOf<String, StringArrayResource>()

      map
}

public val Res.allStringArrayResources: Map<String, StringArrayResource>
  get() = allStringArrayResourcesDelegate.value

private val allPluralStringResourcesDelegate: kotlin.Lazy<kotlin.collections.Map<kotlin.String, org.jetbrains.compose.resources.PluralStringResource>> = kotlin.lazy {
      val map = mutableMapOf<String, PluralStringResource>()

      map
}

public val Res.allPluralStringResources: Map<String, PluralStringResource>
  get() = allPluralStringResourcesDelegate.value

private val allFontResourcesDelegate: kotlin.Lazy<kotlin.collections.Map<kotlin.String, org.jetbrains.compose.resources.FontResource>> = kotlin.lazy {
      val map = mutableMapOf<String, FontResource>()

      map
}

public val Res.allFontResources: Map<String, FontResource>
  get() = allFontResourcesDelegate.value
