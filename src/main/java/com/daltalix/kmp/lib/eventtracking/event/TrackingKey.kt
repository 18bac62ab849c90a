package com.daltalix.kmp.lib.eventtracking.event

import com.daltalix.kmp.lib.eventtracking.binding.TrackEventKey
import com.daltalix.kmp.lib.eventtracking.binding.semanticKey

/**
 * Shorthand for [semanticKey] with the app's default owner. The catalogs also name the key
 * [eventKey], the doc [name] and the module [group] or [source].
 */
fun trackingKey(
    key: String = "",
    doc: String = "",
    owner: String = "jumper-app",
    module: String = "",
    eventKey: String = key,
    name: String = doc,
    group: String = module,
    source: String = group,
): TrackEventKey = semanticKey(
    key = eventKey,
    doc = name,
    owner = owner,
    module = source,
)
