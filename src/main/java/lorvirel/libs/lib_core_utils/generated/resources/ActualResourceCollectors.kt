/*
 * Exposes one name-keyed map for each resource kind (drawables, strings, string arrays, plurals
 * and fonts) as an extension property on Res. An extension property cannot hold a backing field,
 * so each one delegates to a private top-level lazy. That lazy builds an empty LinkedHashMap on
 * the first read and returns the same instance on every later read. Nothing in this file adds
 * entries to these maps.
 */
package lorvirel.libs.lib_core_utils.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * A lazy with no mode argument is synchronized, so concurrent first reads still create only one
 * map, and a LinkedHashMap iterates in insertion order.
 */
@OptIn(InternalResourceApi::class)
private val allDrawableResourcesDelegate = lazy { LinkedHashMap<String, DrawableResource>() }

/**
 * Callers see the map only through
 * the read-only Map interface.
 */
@OptIn(InternalResourceApi::class)
public val Res.allDrawableResources: Map<String, DrawableResource>
    by allDrawableResourcesDelegate

@OptIn(InternalResourceApi::class)
private val allStringResourcesDelegate = lazy { LinkedHashMap<String, StringResource>() }

@OptIn(InternalResourceApi::class)
public val Res.allStringResources: Map<String, StringResource>
    by allStringResourcesDelegate

@OptIn(InternalResourceApi::class)
private val allStringArrayResourcesDelegate = lazy { LinkedHashMap<String, StringArrayResource>() }

@OptIn(InternalResourceApi::class)
public val Res.allStringArrayResources: Map<String, StringArrayResource>
    by allStringArrayResourcesDelegate

@OptIn(InternalResourceApi::class)
private val allPluralStringResourcesDelegate = lazy { LinkedHashMap<String, PluralStringResource>() }

@OptIn(InternalResourceApi::class)
public val Res.allPluralStringResources: Map<String, PluralStringResource>
    by allPluralStringResourcesDelegate

@OptIn(InternalResourceApi::class)
private val allFontResourcesDelegate = lazy { LinkedHashMap<String, FontResource>() }

@OptIn(InternalResourceApi::class)
public val Res.allFontResources: Map<String, FontResource>
    by allFontResourcesDelegate
