/*
 * Builds one name-to-resource map per resource kind and exposes each as a read-only extension
 * property on Res. Each property reads a synchronized lazy value, so its map is created on first
 * access and the same instance is returned on every later read. The string map is filled by
 * _collectCommonMainString0Resources, which also forces every string delegate declared beside it.
 */
@file:OptIn(InternalResourceApi::class)

package com.dorvavo.permission.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

// Lazily built maps of every resource of this module, keyed by resource name.
// Only strings are present; the other kinds stay empty.

private val allDrawableResourcesDelegate = lazy {
    mutableMapOf<String, DrawableResource>()
}
val Res.allDrawableResources: Map<String, DrawableResource> by allDrawableResourcesDelegate

private val allStringResourcesDelegate = lazy {
    mutableMapOf<String, StringResource>().apply {
        // Runs inside the lazy initializer, so the collector is called only on the first
        // successful read of allStringResources, even when several threads read it at the same
        // moment.
        _collectCommonMainString0Resources(this)
    }
}
val Res.allStringResources: Map<String, StringResource> by allStringResourcesDelegate

private val allStringArrayResourcesDelegate = lazy {
    mutableMapOf<String, StringArrayResource>()
}
val Res.allStringArrayResources: Map<String, StringArrayResource> by allStringArrayResourcesDelegate

private val allPluralStringResourcesDelegate = lazy {
    mutableMapOf<String, PluralStringResource>()
}
val Res.allPluralStringResources: Map<String, PluralStringResource> by allPluralStringResourcesDelegate

private val allFontResourcesDelegate = lazy {
    mutableMapOf<String, FontResource>()
}
val Res.allFontResources: Map<String, FontResource> by allFontResourcesDelegate
