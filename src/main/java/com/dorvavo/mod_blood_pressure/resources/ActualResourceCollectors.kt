/*
 * Gives the Res object one lookup map per resource kind, keyed by resource name, and builds each
 * map lazily on first read. Only the drawable map is filled, by the collector function, which
 * stores each drawable handle under its bare name. The string, string-array, plural and font maps
 * are created empty. Each getter returns its map typed as a read-only Map.
 */
@file:OptIn(InternalResourceApi::class)

package com.dorvavo.mod_blood_pressure.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Kotlin's default lazy is synchronized, so the collector runs at most once even if several
 * threads read allDrawableResources first at the same time.
 */
private val allDrawableResourcesDelegate = lazy {
    val map = mutableMapOf<String, DrawableResource>()
    _collectCommonMainDrawable0Resources(map)
    map
}
private val allStringResourcesDelegate = lazy { mutableMapOf<String, StringResource>() }
private val allStringArrayResourcesDelegate = lazy { mutableMapOf<String, StringArrayResource>() }
private val allPluralStringResourcesDelegate = lazy { mutableMapOf<String, PluralStringResource>() }
private val allFontResourcesDelegate = lazy { mutableMapOf<String, FontResource>() }

public val Res.allDrawableResources: Map<String, DrawableResource>
    get() = allDrawableResourcesDelegate.value
public val Res.allStringResources: Map<String, StringResource>
    get() = allStringResourcesDelegate.value
public val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = allStringArrayResourcesDelegate.value
public val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = allPluralStringResourcesDelegate.value
public val Res.allFontResources: Map<String, FontResource>
    get() = allFontResourcesDelegate.value
