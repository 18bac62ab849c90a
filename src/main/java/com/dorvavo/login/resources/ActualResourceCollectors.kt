/*
 * Exposes this module's drawable, string, string-array, plural and font resources as maps keyed by
 * name, through extension properties on Res. Each backing map is created empty on first access.
 * The maps are private to this file and nothing here adds entries, so every getter returns an
 * empty map.
 */
package com.dorvavo.login.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * The lazy delegate creates the map only when a getter first reads it. It is typed MutableMap, but
 * only this file can reach it.
 */
private val drawableResourcesMap: MutableMap<String, DrawableResource> by lazy { mutableMapOf() }

private val stringResourcesMap: MutableMap<String, StringResource> by lazy { mutableMapOf() }

private val stringArrayResourcesMap: MutableMap<String, StringArrayResource> by lazy { mutableMapOf() }

private val pluralStringResourcesMap: MutableMap<String, PluralStringResource> by lazy { mutableMapOf() }

private val fontResourcesMap: MutableMap<String, FontResource> by lazy { mutableMapOf() }

/**
 * Hands back the backing map itself, exposed only as the read-only Map type.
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
