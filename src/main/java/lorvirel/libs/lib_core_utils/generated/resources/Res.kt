/*
 * Res is this library's entry point to its Compose resources. readBytes and getUri both prefix a
 * relative path with the package's composeResources folder, and the nested objects are empty
 * namespaces, one per kind.
 */
package lorvirel.libs.lib_core_utils.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(InternalResourceApi::class)
public object Res {
    /**
     * The path is appended as given after this package's folder, with no separator added.
     * "files/a.bin" reads
     * composeResources/lorvirel.libs.lib_core_utils.generated.resources/files/a.bin.
     */
    @OptIn(InternalResourceApi::class)
    public suspend fun readBytes(path: String): ByteArray =
        readResourceBytes("composeResources/lorvirel.libs.lib_core_utils.generated.resources/" + path)

    /**
     * Resolves the same prefixed path as readBytes but returns a URI string instead of the bytes,
     * and does not suspend.
     */
    @OptIn(InternalResourceApi::class)
    public fun getUri(path: String): String =
        getResourceUri("composeResources/lorvirel.libs.lib_core_utils.generated.resources/" + path)

    public object drawable {
    }

    public object string {
    }

    public object font {
    }

    public object plurals {
    }

    public object array {
    }
}
