/*
 * Holds an optional name and content body, both defaulting to null.
 */
package com.daltalix.common.bean

data class TextImageInfo(val name: String? = null,
                         val contentBody: String? = null)
