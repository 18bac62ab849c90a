/*
 * Wraps okio's system file system to read files and to resolve paths under the application
 * documents directory.
 */
package com.daltalix.kmp.overseas.utils

import io.github.loshine.multiplatform.pathprovider.getApplicationDocumentsDirectory
import okio.FileSystem
import okio.IOException
import okio.Path
import okio.Path.Companion.toPath
import okio.buffer
import okio.use

object FileUtils {
    val fileSystem: FileSystem = FileSystem.SYSTEM

    fun readFileAsByteArray(path: Path): ByteArray {
        val bytes: ByteArray
        // Loads the whole file into memory. use closes the source even if reading throws.
        fileSystem.source(path).buffer().use { bufferedSource ->
            bytes = bufferedSource.readByteArray()
        }
        return bytes
    }

    @Throws(IOException::class)
    fun isFileExists(path: Path) = fileSystem.exists(path)

    fun getFilePath() = getApplicationDocumentsDirectory()

    fun getAbsolutePath(path: String): Path {
        // Resolves a relative path under the documents directory, e.g. "a/b.txt".
        val parentDir = getFilePath().toPath()
        return parentDir.resolve(path)
    }
}
