/*
 * Holds a nullable type code that defaults to 0, plus optional width and height floats.
 */
package com.daltalix.fhrinstruments.contentcommunity.bean

data class TopicsCpmtemtDescription(
    var type: Int? = 0,
    var width: Float? = null,
    var height: Float? = null,
)
