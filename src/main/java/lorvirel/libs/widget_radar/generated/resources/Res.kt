/*
 * Root accessor for this module's Compose resources. The nested objects group resources by type,
 * and both functions prefix the given path with this package's composeResources folder before
 * calling the library.
 */
package lorvirel.libs.widget_radar.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(ExperimentalResourceApi::class)
public object Res {
  public object array

  public object drawable

  public object font

  public object plurals

  public object string

  /**
   * For example, "files/a.png" is read from
   * composeResources/lorvirel.libs.widget_radar.generated.resources/files/a.png.
   */
  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/lorvirel.libs.widget_radar.generated.resources/$path")

  /**
   * Builds the same prefixed path as readBytes, without suspending.
   */
  public fun getUri(path: String): String =
      getResourceUri("composeResources/lorvirel.libs.widget_radar.generated.resources/$path")
}
