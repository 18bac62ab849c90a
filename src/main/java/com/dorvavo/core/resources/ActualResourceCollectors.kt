/*
 * Builds name-keyed tables of every resource of each kind in this package, exposed as extension
 * properties on Res. Each table sits behind its own lazy delegate, so its collector call runs once
 * on first read, and every later read returns that same map. Only the drawable and string tables
 * have a collector call. The string-array, plural and font tables stay empty maps.
 */
@file:OptIn(InternalResourceApi::class)

package com.dorvavo.core.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * kotlin.lazy uses synchronized initialization by default, so concurrent first reads still build
 * the map once. mutableMapOf keeps insertion order, so iteration follows the collector's put
 * order.
 */
private val allDrawableResourcesDelegate: kotlin.Lazy<kotlin.collections.Map<kotlin.String, org.jetbrains.compose.resources.DrawableResource>> = kotlin.lazy {
      val map = mutableMapOf<String, DrawableResource>()
      _collectCommonMainDrawable0Resources(map)
      map
}

/**
 * The property is typed as Map, so callers get no mutating methods, although the object underneath
 * is the mutable map built above.
 */
public val Res.allDrawableResources: Map<String, DrawableResource>
  get() = allDrawableResourcesDelegate.value

private val allStringResourcesDelegate: kotlin.Lazy<kotlin.collections.Map<kotlin.String, org.jetbrains.compose.resources.StringResource>> = kotlin.lazy {
      val map = mutableMapOf<String, StringResource>()
      _collectCommonMainString0Resources(map)
      map
}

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
