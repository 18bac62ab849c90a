/*
 * Gives Res name-keyed lookup maps of this module's resources, each built once, on first access,
 * by a lazy delegate. Only the drawable map is filled, through the collector function; the string,
 * string array, plural and font maps stay empty.
 */
package com.dorvavo.mod_course.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * The opt-in is needed because the collector called below is marked as internal resource API.
 */
@OptIn(InternalResourceApi::class)
public val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
  // The map keys are bare names such as icon_share, without the drawable: prefix that the resource
  // ids carry.
  val map = mutableMapOf<String, DrawableResource>()
  _collectCommonMainDrawable0Resources(map)
  return@lazy map
}

public val Res.allStringResources: Map<String, StringResource> by lazy {
  mutableMapOf<String, StringResource>()
}

public val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
  mutableMapOf<String, StringArrayResource>()
}

public val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
  mutableMapOf<String, PluralStringResource>()
}

public val Res.allFontResources: Map<String, FontResource> by lazy {
  mutableMapOf<String, FontResource>()
}
