package com.dorvavo.permission.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

/**
 * Gives type-safe access to the resources (strings, images, etc.) of this module.
 *
 * Resources are grouped in the [Res.drawable], [Res.string], [Res.plurals], [Res.array], [Res.font] objects.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
public object Res {
    /**
     * Provides access to the strings for current project module.
     * Use [Res.allStringResources] to get all of them by name.
     */
    public object string

    /**
     * Provides access to the plurals for current project module.
     * Use [Res.allPluralStringResources] to get all of them by name.
     */
    public object plurals

    /**
     * Provides access to the arrays of strings for current project module.
     * Use [Res.allStringArrayResources] to get all of them by name.
     */
    public object array

    /**
     * Provides access to the drawables for current project module.
     * Use [Res.allDrawableResources] to get all of them by name.
     */
    public object drawable

    /**
     * Provides access to the fonts for current project module.
     * Use [Res.allFontResources] to get all of them by name.
     */
    public object font

    /**
     * Resource reader for current project module.
     */
    public suspend fun readBytes(path: String): ByteArray =
        readResourceBytes("composeResources/com.dorvavo.permission.resources/$path")

    /**
     * Gets URI for a resource file at given [path] in current project module.
     */
    public fun getUri(path: String): String =
        getResourceUri("composeResources/com.dorvavo.permission.resources/$path")
}
