/*
 * Serializable sleep stages, each holding a title string equal to its constant name.
 */
package com.daltalix.kmp.healthdata.model

import kotlinx.serialization.Serializable

@Serializable
enum class SleepState(
    val title: String
) {
    AWAKE("AWAKE"),
    CORE("CORE"),
    REM("REM"),
    DEEP("DEEP"),
    UNKNOWN("UNKNOWN"),
}
