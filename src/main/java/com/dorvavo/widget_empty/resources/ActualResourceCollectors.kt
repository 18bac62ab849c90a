/*
 * Builds one lazily filled lookup table per resource kind, keyed by resource name, and exposes
 * each table on Res as a read-only extension property. On first read, a map is created and filled
 * in place: drawables by _collectCommonMainDrawable0Resources and strings by
 * _collectCommonMainString0Resources. The string-array, plural and font maps have no collector and
 * stay empty. Each getter returns the same cached map.
 */
package com.dorvavo.widget_empty.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

@OptIn(InternalResourceApi::class)
private val allDrawableResourcesMap: Map<String, DrawableResource> by lazy {
    // The map is built mutable so the collector can insert into it, but the property is typed as
    // Map so readers cannot change it.
    mutableMapOf<String, DrawableResource>().apply {
        _collectCommonMainDrawable0Resources(this)
        
    }
}

@OptIn(InternalResourceApi::class)
private val allStringResourcesMap: Map<String, StringResource> by lazy {
    mutableMapOf<String, StringResource>().apply {
        _collectCommonMainString0Resources(this)
        
    }
}

/**
 * No collector is called here or for plurals and fonts, so these three maps are always empty.
 */
private val allStringArrayResourcesMap: Map<String, StringArrayResource> by lazy {
    mutableMapOf<String, StringArrayResource>().apply {
        
    }
}

private val allPluralStringResourcesMap: Map<String, PluralStringResource> by lazy {
    mutableMapOf<String, PluralStringResource>().apply {
        
    }
}

private val allFontResourcesMap: Map<String, FontResource> by lazy {
    mutableMapOf<String, FontResource>().apply {
        
    }
}

/**
 * The first read of any of these getters runs that map's lazy initializer and collector; later
 * reads return the same instance.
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
