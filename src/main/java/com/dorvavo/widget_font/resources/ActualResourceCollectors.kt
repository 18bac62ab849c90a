/*
 * Defines the same per-kind lookup tables and Res extension properties as other resource modules,
 * but no collector is called for any kind. Every map, drawables, strings, string arrays, plurals
 * and fonts, is therefore created empty on first read and stays empty. The getters return that
 * shared empty instance.
 */
package com.dorvavo.widget_font.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * The apply block is empty, so this lazy map holds no entries, and neither does any other map in
 * this file.
 */
private val allDrawableResourcesMap: Map<String, DrawableResource> by lazy {
    mutableMapOf<String, DrawableResource>().apply {
        
    }
}

private val allStringResourcesMap: Map<String, StringResource> by lazy {
    mutableMapOf<String, StringResource>().apply {
        
    }
}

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
 * Reading this returns the cached empty map, never null.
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
