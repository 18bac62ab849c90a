/*
 * Acts as the module's root resource object. Its two helpers prefix a relative path with the
 * module's composeResources folder before reading bytes or resolving a URI. Its nested objects
 * serve as receivers for the typed resource extension properties.
 */
package com.daltalix.kmp.mod.ovulation

import java.net.URISyntaxException

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

object Res {
  @OptIn(InternalResourceApi::class)
  suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/com.daltalix.kmp.mod.ovulation/" + path)

  @OptIn(InternalResourceApi::class)
  @Throws(URISyntaxException::class)
  fun getUri(path: String): String =
      getResourceUri("composeResources/com.daltalix.kmp.mod.ovulation/" + path)

  object array

  object drawable

  object font

  object plurals

  object string
}
