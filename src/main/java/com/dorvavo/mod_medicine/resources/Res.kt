@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.dorvavo.mod_medicine.resources

import org.jetbrains.compose.resources.readResourceBytes
import org.jetbrains.compose.resources.getResourceUri
import java.net.URISyntaxException

/**
 * Both helpers prepend the module's resource root, so path is relative, e.g.
 * "drawable/icon_camera.png". The empty nested objects only serve as receivers for the extension
 * properties.
 */
public object Res {
    /**
     * Reads the contents of a file relative to the module's resource root.
     */
    public suspend fun readBytes(path: String): ByteArray =
        readResourceBytes("composeResources/com.dorvavo.mod_medicine.resources/" + path)

    /**
     * Returns the URI of a file relative to the module's resource root.
     */
    @Throws(URISyntaxException::class)
    public fun getUri(path: String): String =
        getResourceUri("composeResources/com.dorvavo.mod_medicine.resources/" + path)

    public object array

    public object drawable

    public object font

    public object plurals

    public object string
}
