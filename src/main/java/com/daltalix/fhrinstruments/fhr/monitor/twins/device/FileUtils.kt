/*
 * Wraps Okio's system file system to check whether a path exists and to read a whole file into a
 * byte array.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins.device

import okio.FileSystem
import okio.Path
import okio.buffer

object FileUtils {
    val fileSystem = FileSystem.SYSTEM

    fun readFileAsByteArray(path: Path): ByteArray {
        // use closes the source even when the read throws.
        return fileSystem.source(path).buffer().use { source ->
            source.readByteArray()
        }
    }

    fun isFileExists(path: Path): Boolean {
        return fileSystem.exists(path)
    }
}
