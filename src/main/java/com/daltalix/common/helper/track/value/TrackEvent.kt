/*
 * Describes one tracking event as an event id plus optional module, action, method, element,
 * origin and extra params, and turns it into a flat key-value map for reporting. The secondary
 * constructor accepts alternative argument names, picks eventId over event and extMapParams over
 * ext over properties, and throws IllegalArgumentException when both event ids are null.
 */
package com.daltalix.common.helper.track.value

import com.daltalix.common.helper.track.TrackParams
import kotlinx.serialization.Serializable

@Serializable
data class TrackEvent(
    val eventId: CoreEvent,
    val module: CoreModule? = null,
    val action: CoreAction? = null,
    val method: String? = null,
    val element: String? = null,
    val from: String? = null,
    val params: Map<String, String>? = null
) : TrackParams {
    /**
     * The value files also build events by other names: event for eventId, fromModuleName for
     * element, fromModuleElement for from, and extMapParams, ext or properties for params.
     */
    constructor(
        eventId: CoreEvent? = null,
        module: CoreModule? = null,
        action: CoreAction? = null,
        fromModuleName: String? = null,
        fromModuleElement: String? = null,
        extMapParams: Map<String, String>? = null,
        ext: Map<String, String>? = null,
        event: CoreEvent? = null,
        properties: Map<String, String>? = null,
    ) : this(
        requireNotNull(eventId ?: event),
        module,
        action,
        element = fromModuleName,
        from = fromModuleElement,
        params = extMapParams ?: ext ?: properties,
    )

    /**
     * Only non-null fields become keys, and eventId is never included. Params go in last, so a
     * params key overrides an earlier field: module set plus params {"module" to "x"} yields "x".
     */
    override fun toMap(): Map<String, Any> = buildMap {
        module?.let { put("module", it.module) }
        action?.let { put("action", it.action) }
        method?.let { put("method", it) }
        element?.let { put("element", it) }
        from?.let { putAll(mapOf("from" to it)) }
        params?.let { putAll(it) }
    }
}
