/*
 * Builds one name-keyed lookup map per resource kind for this module and exposes each as a
 * read-only Map property on Res. Each map is created on first read through its lazy delegate and
 * then reused. Only the drawable map gets entries, from _collectCommonMainDrawable0Resources. The
 * string, string array, plural and font maps stay empty, so lookups in them return null.
 */
package com.dorvavo.mod_blood_sugar.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

@OptIn(InternalResourceApi::class)
@Suppress("RemoveRedundantQualifierName")
private val allDrawableResourcesDelegate = lazy { mutableMapOf<String, DrawableResource>().also { map -> _collectCommonMainDrawable0Resources(map) } }
@Suppress("RemoveRedundantQualifierName")
private val allStringResourcesDelegate = lazy { mutableMapOf<String, StringResource>().also {  } }
@Suppress("RemoveRedundantQualifierName")
private val allStringArrayResourcesDelegate = lazy { mutableMapOf<String, StringArrayResource>().also {  } }
@Suppress("RemoveRedundantQualifierName")
private val allPluralStringResourcesDelegate = lazy { mutableMapOf<String, PluralStringResource>().also {  } }
@Suppress("RemoveRedundantQualifierName")
private val allFontResourcesDelegate = lazy { mutableMapOf<String, FontResource>().also {  } }

/**
 * The mutable map is returned typed as Map, so callers of this getter cannot add entries through
 * it, and every read after the first returns the same instance.
 */
internal val Res.allDrawableResources: Map<String, DrawableResource> get() = allDrawableResourcesDelegate.value
internal val Res.allStringResources: Map<String, StringResource> get() = allStringResourcesDelegate.value
internal val Res.allStringArrayResources: Map<String, StringArrayResource> get() = allStringArrayResourcesDelegate.value
internal val Res.allPluralStringResources: Map<String, PluralStringResource> get() = allPluralStringResourcesDelegate.value
internal val Res.allFontResources: Map<String, FontResource> get() = allFontResourcesDelegate.value
