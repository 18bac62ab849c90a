/*
 * Wraps a nullable list of URL strings under the fileUrls field.
 */
package com.daltalix.common.bean

data class FileUrlsRequest(
    val fileUrls:  List<String>?
)
