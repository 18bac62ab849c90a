package com.daltalix.kmp.lib.eventtracking.event

import com.daltalix.kmp.lib.eventtracking.binding.TrackEventKey
import com.daltalix.kmp.lib.eventtracking.binding.semanticKey

/**
 * Shorthand for [semanticKey] with the app's default owner.
 */
fun trackingKey(
    key: String,
    doc: String = "",
    owner: String = "jumper-app",
    module: String = "",
): TrackEventKey = semanticKey(
    key = key,
    doc = doc,
    owner = owner,
    module = module,
)
