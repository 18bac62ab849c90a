/*
 * Exposes, as extension properties on Res, one name-keyed lookup table per resource kind:
 * drawables, strings, string arrays, plurals and fonts. Each table is a private, lazily created
 * mutable map that is read through a Map-typed property, so code outside this file can only read
 * it.
 */
package com.daltalix.kmp.healthdata

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * The map is created on the first read of its matching property, and that same instance is
 * returned on every later read. The default mode of lazy synchronizes this first creation.
 */
private val allDrawableResourcesDelegate: Lazy<MutableMap<String, DrawableResource>> = lazy { mutableMapOf() }

val Res.allDrawableResources: Map<String, DrawableResource> by allDrawableResourcesDelegate

private val allStringResourcesDelegate: Lazy<MutableMap<String, StringResource>> = lazy { mutableMapOf() }

val Res.allStringResources: Map<String, StringResource> by allStringResourcesDelegate

private val allStringArrayResourcesDelegate: Lazy<MutableMap<String, StringArrayResource>> = lazy { mutableMapOf() }

val Res.allStringArrayResources: Map<String, StringArrayResource> by allStringArrayResourcesDelegate

private val allPluralStringResourcesDelegate: Lazy<MutableMap<String, PluralStringResource>> = lazy { mutableMapOf() }

val Res.allPluralStringResources: Map<String, PluralStringResource> by allPluralStringResourcesDelegate

private val allFontResourcesDelegate: Lazy<MutableMap<String, FontResource>> = lazy { mutableMapOf() }

val Res.allFontResources: Map<String, FontResource> by allFontResourcesDelegate
