/*
 * Res is the root receiver for this module's resources: its empty nested objects exist only to
 * carry generated extension properties, and both functions prepend the module's resource root to a
 * relative path.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.dorvavo.mod_profile.resources

import org.jetbrains.compose.resources.readResourceBytes
import org.jetbrains.compose.resources.getResourceUri

public object Res {
  public object array

  public object drawable

  public object font

  public object plurals

  public object string

  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/com.dorvavo.mod_profile.resources/$path")

  public fun getUri(path: String): String =
      getResourceUri("composeResources/com.dorvavo.mod_profile.resources/$path")
}
