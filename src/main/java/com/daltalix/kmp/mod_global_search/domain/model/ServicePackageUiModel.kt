package com.daltalix.kmp.mod_global_search.domain.model

import androidx.compose.ui.text.AnnotatedString

/**
 * 服务包UI模型
 */
data class ServicePackageUiModel(
    val id: String,
    val name: String,
    val nameAnnotated: AnnotatedString,
    val imageUrl: String?,
    val priceText: String,
    val isRecommend: Boolean = false,
    val categoryServiceId: String? = null
)
