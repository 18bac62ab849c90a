/*
 * Holds one mutable, nullable code and can be built with no arguments.
 */
package com.daltalix.common.bean

data class SaveMarketPoint(
    var code: String? = null
)
