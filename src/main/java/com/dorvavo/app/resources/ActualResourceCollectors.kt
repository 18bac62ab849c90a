/*
 * Gives Res one lazily built name-to-resource map per resource kind. On first access, the drawable
 * and string maps are filled by their collector functions. The string-array, plural and font maps
 * are created empty. Each lazy block runs at most once, under the synchronized default mode of
 * Kotlin's lazy, and later reads return the same map.
 */
@file:OptIn(InternalResourceApi::class)

package com.dorvavo.app.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

internal val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
    // Keys are the plain resource names that the collector puts in, such as "img_guide_splash".
    mutableMapOf<String, DrawableResource>().also { map -> _collectCommonMainDrawable0Resources(map) }
}

internal val Res.allStringResources: Map<String, StringResource> by lazy {
    mutableMapOf<String, StringResource>().also { map -> _collectCommonMainString0Resources(map) }
}

internal val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
    mutableMapOf<String, StringArrayResource>().also { _ ->  }
}

internal val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
    mutableMapOf<String, PluralStringResource>().also { _ ->  }
}

internal val Res.allFontResources: Map<String, FontResource> by lazy {
    mutableMapOf<String, FontResource>().also { _ ->  }
}
