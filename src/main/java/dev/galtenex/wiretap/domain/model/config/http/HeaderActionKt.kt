package dev.galtenex.wiretap.domain.model.config.http

/**
 * Apply a per-header [headerAction] predicate to a map of headers, keeping only those whose resolved
 * action is not [HeaderAction.Skip].
 *
 * [HeaderAction.Mask] keeps the header with the mask substituted for the value. Matching is on the
 * header name exactly as supplied, so callers that want case-insensitive matching must normalize the
 * name inside [headerAction] (or lowercase the map keys beforehand).
 */
public inline fun Map<String, String>.applyHeaderAction(headerAction: (name: String) -> HeaderAction): Map<String, String> {
    // LinkedHashMap keeps the headers in the receiver's iteration order, minus skipped ones.
    val map: MutableMap<String, String> = LinkedHashMap()
    this.forEach { (name, value) ->
        when (val action = headerAction(name)) {
            is HeaderAction.Keep -> map[name] = value
            is HeaderAction.Skip -> Unit
            is HeaderAction.Mask -> map[name] = action.mask
        }
    }
    // Always a new map, and the receiver is left unchanged. An empty input, or one where every
    // header is skipped, gives an empty map.
    return map
}
