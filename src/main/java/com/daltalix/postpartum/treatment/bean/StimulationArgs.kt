/*
 * Holds the starting intensities for channels A and B, both defaulting to zero.
 */
package com.daltalix.postpartum.treatment.bean

data class StimulationArgs(
    /** 初始强度 */
    val initialIntensityA: Float = 0f,
    val initialIntensityB: Float = 0f
)
