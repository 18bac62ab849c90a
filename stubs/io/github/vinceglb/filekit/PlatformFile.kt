// Stand-in for FileKit core (io.github.vinceglb.filekit), whose Android build is not served: a file the
// user picked, held as a path or as a content Uri, read through Android's ContentResolver.
package io.github.vinceglb.filekit

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

/** A file on disk ([file]) or a document a picker returned ([uri], read with [context]). */
class PlatformFile internal constructor(
    internal val file: File?,
    internal val uri: Uri?,
    private val context: Context?,
) {
    internal fun toUri(): Uri = uri ?: Uri.fromFile(file)

    internal fun openInputStream(): InputStream =
        file?.inputStream()
            ?: requireNotNull(context).contentResolver.openInputStream(requireNotNull(uri))
            ?: throw FileNotFoundException("cannot open $uri")

    /** Reads one column of the document's OpenableColumns row; null for a file or a missing column. */
    internal fun <T> queryOpenable(column: String, read: (android.database.Cursor, Int) -> T): T? {
        val resolver = context?.contentResolver ?: return null
        val u = uri ?: return null
        return runCatching {
            resolver.query(u, arrayOf(column), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(column)
                if (index >= 0 && cursor.moveToFirst() && !cursor.isNull(index)) read(cursor, index) else null
            }
        }.getOrNull()
    }

    internal fun resolverType(): String? = uri?.let { context?.contentResolver?.getType(it) }

    override fun equals(other: Any?): Boolean = other is PlatformFile && other.file == file && other.uri == uri

    override fun hashCode(): Int = file?.hashCode() ?: uri.hashCode()

    override fun toString(): String = file?.path ?: uri.toString()
}

/** The file at [path]. */
fun PlatformFile(path: String): PlatformFile = PlatformFile(File(path), null, null)

internal fun PlatformFile(file: File): PlatformFile = PlatformFile(file, null, null)

internal fun PlatformFile(uri: Uri, context: Context): PlatformFile =
    PlatformFile(null, uri, context.applicationContext)

/** The file's path on disk, or the document's Uri as a string for a picked document. */
val PlatformFile.path: String
    get() = file?.path ?: uri.toString()

/** The file's name with its extension: the document's display name for a picked document. */
val PlatformFile.name: String
    get() = file?.name
        ?: queryOpenable(OpenableColumns.DISPLAY_NAME) { c, i -> c.getString(i) }
        ?: uri?.lastPathSegment?.substringAfterLast('/')
        ?: ""

/** The size in bytes; for a document that does not tell it, the length of its content. */
fun PlatformFile.size(): Long =
    file?.length()
        ?: queryOpenable(OpenableColumns.SIZE) { c, i -> c.getLong(i) }
        ?: runCatching { openInputStream().use { it.skipAll() } }.getOrDefault(0L)

/** The MIME type the provider gives, else the one of the name's extension; null when neither is known. */
fun PlatformFile.mimeType(): String? =
    resolverType()
        ?: name.substringAfterLast('.', "").takeIf { it.isNotEmpty() }?.let {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase())
        }

/** The whole content, read on the IO dispatcher. */
suspend fun PlatformFile.readBytes(): ByteArray = withContext(Dispatchers.IO) {
    openInputStream().use { it.readBytes() }
}

private fun InputStream.skipAll(): Long {
    var total = 0L
    val buffer = ByteArray(8192)
    while (true) {
        val read = read(buffer)
        if (read < 0) return total
        total += read
    }
}
