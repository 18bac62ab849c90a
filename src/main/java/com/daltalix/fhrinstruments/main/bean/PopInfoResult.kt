/*
 * Bundles an optional popup payload with nullable flags for whether to show it and its type.
 */
package com.daltalix.fhrinstruments.main.bean

data class PopInfoResult(
    val data: PopDataDTO? = null,
    var isPopup: Boolean? = null,
    var type: String? = null
)
