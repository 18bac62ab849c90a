/*
 * Sets up the resource root for the postpartum module. Accessors hang off the empty nested
 * objects. readBytes and getUri join this module's folder prefix with a relative path and call the
 * Compose resources library.
 */
package com.dorvavo.mod_postpartum.resources

import java.net.URISyntaxException

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
public object Res {

  object array 

  object drawable 

  object font 

  object plurals 

  object string 

  suspend fun readBytes(path: String): ByteArray = 
      org.jetbrains.compose.resources.readResourceBytes("composeResources/com.dorvavo.mod_postpartum.resources/" + path)

  @Throws(URISyntaxException::class)
  fun getUri(path: String): String = 
      org.jetbrains.compose.resources.getResourceUri("composeResources/com.dorvavo.mod_postpartum.resources/" + path)
}
