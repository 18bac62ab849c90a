/*
 * Res is the root for this module's resource accessors. Its empty nested objects serve as
 * receivers for extension properties, and readBytes and getUri prefix a relative path with the
 * module's resource directory.
 */
package com.dorvavo.mod_blood_sugar.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(InternalResourceApi::class)
object Res {
  object drawable
  object string
  object plurals
  object array
  object font
  suspend fun readBytes(path: String): ByteArray =
    readResourceBytes("composeResources/com.dorvavo.mod_blood_sugar.resources/" + path)
  fun getUri(path: String): String =
    getResourceUri("composeResources/com.dorvavo.mod_blood_sugar.resources/" + path)
}
