package com.dorvavo.login.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.readResourceBytes
import org.jetbrains.compose.resources.getResourceUri
import java.net.URISyntaxException

/**
 * The opt-in is needed because readResourceBytes and getResourceUri are internal resource API.
 */
@OptIn(InternalResourceApi::class)
public object Res {

    public object array

    public object drawable

    public object font

    public object plurals

    public object string

    /**
     * The path is appended unchanged, so "drawable/a.png" is read from
     * "composeResources/com.dorvavo.login.resources/drawable/a.png". A leading slash would
     * produce a double slash.
     */
    public suspend fun readBytes(path: String): ByteArray =
        readResourceBytes("composeResources/com.dorvavo.login.resources/" + path)

    /**
     * Resolves the platform-specific URI or path to a resource.
     *
     * This method returns a path that can be used to access the raw contents
     * of the specified resource (e.g., "composeResources/<module.group>/<path>").
     *
     * @param path The relative path of the resource to resolve, relative to the "composeResources" directory.
     * @return The platform-specific path to the resource.
     * @throws URISyntaxException If the resource path cannot be converted to a valid URI.
     */
    @Throws(URISyntaxException::class)
    public fun getUri(path: String): String =
        getResourceUri("composeResources/com.dorvavo.login.resources/" + path)
}
