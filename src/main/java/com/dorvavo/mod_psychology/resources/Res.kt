/*
 * Same pattern for the psychology module: paths are joined to its own resource folder, readBytes
 * reads a file's bytes in a coroutine, getUri returns its URI, and the nested objects carry
 * accessors like Res.drawable.ic_bg_psychology_agent.
 */
package com.dorvavo.mod_psychology.resources

import java.net.URISyntaxException
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(InternalResourceApi::class)
internal object Res {
  /**
   * The path is relative to this module's resource folder, such as "drawable/ic_bg_psychology_agent.png".
   */
  suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/com.dorvavo.mod_psychology.resources/" + path)

  @Throws(URISyntaxException::class)
  fun getUri(path: String): String = getResourceUri("composeResources/com.dorvavo.mod_psychology.resources/" + path)

  object array

  object drawable

  object font

  object plurals

  object string
}
