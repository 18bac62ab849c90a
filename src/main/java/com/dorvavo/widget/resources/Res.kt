/*
 * Entry point for the widget module's packaged resources: readBytes and getUri join
 * "composeResources/com.dorvavo.widget.resources/" with a relative path. Res is public, so code
 * outside the module can reach it, and its nested drawable object receives the image properties.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.dorvavo.widget.resources

import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

public object Res {
    suspend fun readBytes(path: String): ByteArray =
        readResourceBytes("composeResources/com.dorvavo.widget.resources/" + path)

    fun getUri(path: String): String =
        getResourceUri("composeResources/com.dorvavo.widget.resources/" + path)

    object array

    object drawable

    object font

    object plurals

    object string
}
