package com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap

/** 图片的像素尺寸。 */
internal data class PregnancyRoadmapImageSize(
    val widthPx: Float,
    val heightPx: Float
)
