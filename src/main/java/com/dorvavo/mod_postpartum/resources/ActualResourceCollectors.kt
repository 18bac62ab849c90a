/*
 * Offers a name-to-resource table for each kind of resource the postpartum module can hold. Every
 * table is built lazily on first read. Each one starts empty, because no collector is called to
 * fill it.
 */
package com.dorvavo.mod_postpartum.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * A mutable map is exposed through the read-only Map type. lazy creates it once and returns that
 * same instance on later reads.
 */
public val Res.allDrawableResources: Map<String, DrawableResource> by 
    lazy { mutableMapOf<String, DrawableResource>() }

public val Res.allStringResources: Map<String, StringResource> by
    lazy { mutableMapOf<String, StringResource>() }

public val Res.allStringArrayResources: Map<String, StringArrayResource> by
    lazy { mutableMapOf<String, StringArrayResource>() }

public val Res.allPluralStringResources: Map<String, PluralStringResource> by
    lazy { mutableMapOf<String, PluralStringResource>() }

public val Res.allFontResources: Map<String, FontResource> by
    lazy { mutableMapOf<String, FontResource>() }
