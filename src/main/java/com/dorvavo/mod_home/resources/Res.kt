/*
 * Serves as the root object for the module's resources: drawable accessors hang off Res.drawable,
 * and raw reads resolve paths under the module's composeResources prefix.
 */
package com.dorvavo.mod_home.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(InternalResourceApi::class)
internal object Res {
  /**
   * Takes a path relative to that prefix, such as drawable/icon_home_top_logo.png.
   */
  suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/com.dorvavo.mod_home.resources/" + path)

  fun getUri(path: String): String =
      getResourceUri("composeResources/com.dorvavo.mod_home.resources/" + path)

  internal object drawable

  internal object string

  internal object array

  internal object plurals

  internal object font
}
