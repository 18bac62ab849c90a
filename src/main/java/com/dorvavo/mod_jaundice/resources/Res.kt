/*
 * Root namespace for this module's resources. The empty nested objects serve only as receivers for
 * extension properties, and the two functions resolve a relative path against the module's
 * resource directory.
 */
package com.dorvavo.mod_jaundice.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

object Res {
    object array 

    object drawable 

    object font 

    object plurals 

    object string 

     /**
      * Suspends while the bytes load. The path is relative, for example "drawable/wait_gray.png".
      */
     @OptIn(InternalResourceApi::class)
     suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/com.dorvavo.mod_jaundice.resources/$path")

    @OptIn(InternalResourceApi::class)
    fun getUri(path: String): String = getResourceUri("composeResources/com.dorvavo.mod_jaundice.resources/$path")
}
