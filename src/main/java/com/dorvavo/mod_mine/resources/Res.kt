/*
 * Sets up the resource root for the mod_mine module. The empty nested objects are receivers for
 * resource accessors. readBytes and getUri add this module's composeResources folder in front of a
 * relative path before calling the Compose library.
 */
package com.dorvavo.mod_mine.resources

import java.net.URISyntaxException

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
public object Res {

  object array 

  object drawable 

  object font 

  object plurals 

  object string 

  suspend fun readBytes(path: String): ByteArray = 
      org.jetbrains.compose.resources.readResourceBytes("composeResources/com.dorvavo.mod_mine.resources/" + path)

  @Throws(URISyntaxException::class)
  fun getUri(path: String): String = 
      org.jetbrains.compose.resources.getResourceUri("composeResources/com.dorvavo.mod_mine.resources/" + path)
}
