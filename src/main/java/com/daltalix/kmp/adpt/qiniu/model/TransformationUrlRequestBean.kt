/*
 * Serializable request body carrying a list of URL strings for transformation.
 */
package com.daltalix.kmp.adpt.qiniu.model

import kotlinx.serialization.Serializable

@Serializable
data class TransformationUrlRequestBean(
    val urls: List<String>
)
