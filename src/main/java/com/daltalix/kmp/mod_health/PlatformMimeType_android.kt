/*
 * Maps a file extension to a MIME type, ignoring case; returns null when it is unknown.
 */
package com.daltalix.kmp.mod_health

import android.webkit.MimeTypeMap

fun getMimeTypeFromExtension(extension: String): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
