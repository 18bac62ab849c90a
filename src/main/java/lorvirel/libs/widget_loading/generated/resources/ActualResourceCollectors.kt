/*
 * Provides lookup maps of this module's Compose resources as extension properties on Res, one map
 * per resource kind and keyed by name. Each map is built on first access and then reused. All five
 * maps start with no entries, so every lookup by name currently finds nothing.
 */
package lorvirel.libs.widget_loading.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * By default lazy initializes under a lock, so concurrent first reads still build the map only
 * once.
 */
private val allDrawableResourcesLazy: Lazy<Map<String, DrawableResource>> = lazy {
      mutableMapOf<String, DrawableResource>(
    )
}

/**
 * Exposes a read-only Map, so callers cannot add entries
 * through it.
 */
internal val Res.allDrawableResources: Map<String, DrawableResource>
    get() = allDrawableResourcesLazy.value

private val allStringResourcesLazy: Lazy<Map<String, StringResource>> = lazy {
      mutableMapOf<String, StringResource>(
    )
}

/**
 * Uses the same lazily built, read-only pattern as the drawable map, but for plain strings.
 */
internal val Res.allStringResources: Map<String, StringResource>
    get() = allStringResourcesLazy.value

private val allStringArrayResourcesLazy: Lazy<Map<String, StringArrayResource>> = lazy {
      mutableMapOf<String, StringArrayResource>(
    )
}

/**
 * Holds string arrays, with the same first-access caching as the other maps.
 */
internal val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = allStringArrayResourcesLazy.value

private val allPluralStringResourcesLazy: Lazy<Map<String, PluralStringResource>> = lazy {
      mutableMapOf<String, PluralStringResource>(
    )
}

/**
 * Holds plural strings, with the same first-access caching.
 */
internal val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = allPluralStringResourcesLazy.value

private val allFontResourcesLazy: Lazy<Map<String, FontResource>> = lazy {
      mutableMapOf<String, FontResource>(
    )
}

/**
 * Holds fonts and ends the set of five resource kinds.
 */
internal val Res.allFontResources: Map<String, FontResource>
    get() = allFontResourcesLazy.value
