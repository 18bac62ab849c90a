@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.dorvavo.widget_dialog.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Each map is filled on first access. Only
 * strings are collected in this package, so the other maps stay empty and any lookup in them
 * returns null.
 */
public val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
      val map = mutableMapOf<String, DrawableResource>()
      map
    }

public val Res.allStringResources: Map<String, StringResource> by lazy {
      val map = mutableMapOf<String, StringResource>()
      // This resolves to the collector in this same package, which adds exactly four strings,
      // keyed by name.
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
