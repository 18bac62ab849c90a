/*
 * Turns a path relative to this module's composeResources folder into its bytes, read in a
 * suspending call, or into a URI.
 */
package com.dorvavo.mod_health.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(InternalResourceApi::class)
object Res{
    object drawable

    object font

    object string

    object array

    object plurals

    /**
     * The path is appended after the folder's trailing slash, so pass e.g. "files/a.bin" rather
     * than "/files/a.bin".
     */
    suspend fun readBytes(path: String): ByteArray =
        readResourceBytes("composeResources/com.dorvavo.mod_health.resources/" + path)

    fun getUri(path: String): String =
        getResourceUri("composeResources/com.dorvavo.mod_health.resources/" + path)
}
