/*
 * A serializable model whose optional body feeling field defaults to null.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home

import kotlinx.serialization.Serializable

@Serializable
data class SportClockIndexInfoModel(
    val bodyFeeling: String? = null,
)
