/*
 * Lazily builds name-keyed lookup tables of this package's resources and exposes each one as a
 * read-only extension property on Res. Only the drawable table gets entries, by handing the new
 * map to the drawable collector on first access. The string, string-array, plural and font tables
 * stay empty. Each table is built once under Kotlin's default synchronized lazy, so every later
 * read returns the same map.
 */
@file:OptIn(InternalResourceApi::class)

package com.dorvavo.mod_knowledge.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * The type is Map, so callers cannot add entries, while the backing LinkedHashMap keeps the order
 * in which the collector inserted them.
 */
private val allDrawableResourcesMap: Map<String, DrawableResource> by lazy {
  mutableMapOf<String, DrawableResource>().apply {
    _collectCommonMainDrawable0Resources(this)
  }
}

internal val Res.allDrawableResources: Map<String, DrawableResource> get() = allDrawableResourcesMap

private val allStringResourcesMap: Map<String, StringResource> by lazy {
  mutableMapOf<String, StringResource>()
}

internal val Res.allStringResources: Map<String, StringResource> get() = allStringResourcesMap

private val allStringArrayResourcesMap: Map<String, StringArrayResource> by lazy {
  mutableMapOf<String, StringArrayResource>()
}

internal val Res.allStringArrayResources: Map<String, StringArrayResource> get()
    = allStringArrayResourcesMap

private val allPluralStringResourcesMap: Map<String, PluralStringResource> by lazy {
  mutableMapOf<String, PluralStringResource>()
}

internal val Res.allPluralStringResources: Map<String, PluralStringResource> get()
    = allPluralStringResourcesMap

private val allFontResourcesMap: Map<String, FontResource> by lazy {
  mutableMapOf<String, FontResource>()
}

internal val Res.allFontResources: Map<String, FontResource> get() = allFontResourcesMap
