/*
 * Res is the module's resource entry point: readBytes and getUri prefix a relative path with the
 * module's resource directory, and the five empty nested objects serve only as receivers for
 * extension accessors such as Res.drawable.ic_tag_close.
 */
@file:OptIn(InternalResourceApi::class)

package com.dorvavo.mod_global_search.resources

import java.net.URISyntaxException
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

public object Res {

    public suspend fun readBytes(path: String): ByteArray =
        readResourceBytes("composeResources/com.dorvavo.mod_global_search.resources/" + path)

    @Throws(URISyntaxException::class)
    public fun getUri(path: String): String =
        getResourceUri("composeResources/com.dorvavo.mod_global_search.resources/" + path)

    public object drawable

    public object string

    public object plurals

    public object array

    public object font
}
