/*
 * Mutable wrapper for a single nullable id, null by default.
 */
package com.daltalix.common.bean

data class ConfirmData(
    var id: String? = null
)
