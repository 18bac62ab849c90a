/*
 * Gives file access rooted at this package's resource folder. For example,
 * getUri("values/strings_libcore.commonMain.cvr") resolves
 * composeResources/com.dorvavo.libcore.resources/values/strings_libcore.commonMain.cvr. The nested
 * objects anchor the extension properties.
 */
@file:OptIn(InternalResourceApi::class)

package com.dorvavo.libcore.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

object Res {
  public suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/com.dorvavo.libcore.resources/$path")

  public fun getUri(path: String): String = getResourceUri("composeResources/com.dorvavo.libcore.resources/$path")

  object array

  object drawable

  object font

  object plurals

  object string
}
