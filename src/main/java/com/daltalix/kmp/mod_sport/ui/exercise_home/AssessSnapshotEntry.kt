/*
 * Pairs a string key with an optional JSON value for kotlinx serialization.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Input lacking value decodes with value left null.
 */
@Serializable
internal data class AssessSnapshotEntry(
    val key: String,
    val value: JsonElement? = null
)
