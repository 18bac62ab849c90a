/*
 * Locates this module's bundled Compose resources. readBytes and getUri add the module's
 * composeResources directory in front of the given relative path before passing it to the Compose
 * resources library. The empty nested objects act as receivers for per-kind extension properties
 * such as Res.string.widget_no_more_data.
 */
package com.dorvavo.widget_refresh_loadmore.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

public object Res {
    @OptIn(InternalResourceApi::class)
    public suspend fun readBytes(path: String): ByteArray =
        readResourceBytes("composeResources/com.dorvavo.widget_refresh_loadmore.resources/" + path)

    @OptIn(InternalResourceApi::class)
    public fun getUri(path: String): String =
        getResourceUri("composeResources/com.dorvavo.widget_refresh_loadmore.resources/" + path)

    public object array

    public object drawable

    public object font

    public object plurals

    public object string
}
