/*
 * Holds one lazily built map per resource kind and hands it out through internal extension
 * functions on Res. Each map is created on first access, the same instance is returned afterwards,
 * and every map starts empty.
 */
package evradex.webview

// --- Resource Collections ---
// Lazy-loaded maps of the module's resources
private val allDrawableResources: Map<String, org.jetbrains.compose.resources.DrawableResource> by lazy {
    // No drawable resources defined in this module
    mutableMapOf()
}

/**
 * Each map is built with mutableMapOf but typed as a read-only Map, so callers of these getters
 * cannot add entries through the returned type.
 */
private val allStringResources: Map<String, org.jetbrains.compose.resources.StringResource> by lazy {
    // No string resources defined
    mutableMapOf()
}

private val allStringArrayResources: Map<String, org.jetbrains.compose.resources.StringArrayResource> by lazy {
    mutableMapOf()
}

private val allPluralStringResources: Map<String, org.jetbrains.compose.resources.PluralStringResource> by lazy {
    mutableMapOf()
}

private val allFontResources: Map<String, org.jetbrains.compose.resources.FontResource> by lazy {
    mutableMapOf()
}


// --- Extension Functions for Res object ---
internal fun Res.getAllDrawableResources(): Map<String, org.jetbrains.compose.resources.DrawableResource> {
    // Calling any of these getters is what forces its lazy map to be created.
    return allDrawableResources
}

internal fun Res.getAllStringResources(): Map<String, org.jetbrains.compose.resources.StringResource> {
    return allStringResources
}

internal fun Res.getAllStringArrayResources(): Map<String, org.jetbrains.compose.resources.StringArrayResource> {
    return allStringArrayResources
}

internal fun Res.getAllPluralStringResources(): Map<String, org.jetbrains.compose.resources.PluralStringResource> {
    return allPluralStringResources
}

internal fun Res.getAllFontResources(): Map<String, org.jetbrains.compose.resources.FontResource> {
    return allFontResources
}
