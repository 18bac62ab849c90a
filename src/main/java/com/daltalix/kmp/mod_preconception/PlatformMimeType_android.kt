/*
 * Maps a file extension to its MIME type through Android's MimeTypeMap singleton; unknown
 * extensions give null.
 */
package com.daltalix.kmp.mod_preconception

import android.webkit.MimeTypeMap

fun getMimeTypeFromExtension(extension: String): String? {
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
}
