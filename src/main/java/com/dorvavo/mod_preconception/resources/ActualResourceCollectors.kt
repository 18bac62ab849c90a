/*
 * Builds the name-to-resource tables for the preconception module. The drawable table is filled by
 * a collector on first access. The string, array, plural and font tables are created empty.
 */
package com.dorvavo.mod_preconception.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
public val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
  val map = mutableMapOf<String, DrawableResource>()
  // Opting in above is needed because this collector is marked InternalResourceApi. It adds the
  // twelve drawables keyed by bare name, for example "ic_preconception_road", and the filled map
  // becomes the cached value.
  _collectCommonMainDrawable0Resources(map)
  map
}

public val Res.allStringResources: Map<String, StringResource> by
    lazy { mutableMapOf<String, StringResource>() }

public val Res.allStringArrayResources: Map<String, StringArrayResource> by
    lazy { mutableMapOf<String, StringArrayResource>() }

public val Res.allPluralStringResources: Map<String, PluralStringResource> by
    lazy { mutableMapOf<String, PluralStringResource>() }

public val Res.allFontResources: Map<String, FontResource> by
    lazy { mutableMapOf<String, FontResource>() }
