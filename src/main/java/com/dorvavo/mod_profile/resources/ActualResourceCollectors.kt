/*
 * Builds one name-keyed lookup map per resource kind as lazily initialized extension properties on
 * Res. Each map starts empty, is filled by a collector function where one exists, and is then
 * returned as a read-only Map. The string-array, plural and font maps have no collector, so they
 * stay empty.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.dorvavo.mod_profile.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * lazy runs this block once, on first read, and caches the resulting map for later reads.
 */
public val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
      val map = mutableMapOf<String, DrawableResource>()
      _collectCommonMainDrawable0Resources(map)
      map
    }

public val Res.allStringResources: Map<String, StringResource> by lazy {
      val map = mutableMapOf<String, StringResource>()
      _collectCommonMainString0Resources(map)
      map
    }

public val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
      val map = mutableMapOf<String, StringArrayResource>()

      map
    }

public val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
      val map = mutableMapOf<String, PluralStringResource>()

      map
    }

public val Res.allFontResources: Map<String, FontResource> by lazy {
      val map = mutableMapOf<String, FontResource>()

      map
    }
