/*
 * Res is the root object for resource access. readBytes and getUri both prepend the package prefix
 * to a relative path. The nested empty objects are receivers for extension properties such as
 * Res.drawable.wait_gray.
 */
package com.dorvavo.mod_weight.resources

import java.net.URISyntaxException
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(InternalResourceApi::class)
internal object Res {
  suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/com.dorvavo.mod_weight.resources/" + path)

  @Throws(URISyntaxException::class)
  fun getUri(path: String): String = getResourceUri("composeResources/com.dorvavo.mod_weight.resources/" + path)

  object array

  object drawable

  object font

  object plurals

  object string
}
