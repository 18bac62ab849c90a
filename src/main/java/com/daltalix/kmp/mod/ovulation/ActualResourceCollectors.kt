/*
 * Builds name-keyed lookup tables of this module's Compose resources, each created on first access
 * by a lazy delegate. Only the drawable table is filled: it passes its empty map to the drawable
 * collector. The string, string-array, plural and font tables get no entries here. Extension
 * properties on Res expose each table typed as a read-only Map.
 */
@file:OptIn(InternalResourceApi::class)

package com.daltalix.kmp.mod.ovulation

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

private val allDrawableResourcesMap: MutableMap<String, DrawableResource> by lazy {
    val map = mutableMapOf<String, DrawableResource>()
    // The collector fills the map before the lazy block returns it, so the first read of
    // allDrawableResources already holds every entry.
    _collectCommonMainDrawable0Resources(map)
    map
}

private val allStringResourcesMap: MutableMap<String, StringResource> by lazy {
    // No entries are added here, so a lookup in allStringResources returns null for any key.
    val map = mutableMapOf<String, StringResource>()
    map
}

private val allStringArrayResourcesMap: MutableMap<String, StringArrayResource> by lazy {
    val map = mutableMapOf<String, StringArrayResource>()
    map
}

private val allPluralStringResourcesMap: MutableMap<String, PluralStringResource> by lazy {
    val map = mutableMapOf<String, PluralStringResource>()
    map
}

private val allFontResourcesMap: MutableMap<String, FontResource> by lazy {
    val map = mutableMapOf<String, FontResource>()
    map
}

/**
 * Keys are bare names such as "bg_ovulation_page", without the "drawable:" prefix the resource ids
 * carry.
 */
val Res.allDrawableResources: Map<String, DrawableResource>
    get() = allDrawableResourcesMap

val Res.allStringResources: Map<String, StringResource>
    get() = allStringResourcesMap

val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = allStringArrayResourcesMap

val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = allPluralStringResourcesMap

val Res.allFontResources: Map<String, FontResource>
    get() = allFontResourcesMap
