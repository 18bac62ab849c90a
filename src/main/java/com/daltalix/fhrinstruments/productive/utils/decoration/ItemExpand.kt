/*
 * Interface requiring implementers to expose a mutable expand flag, an optional list of any items,
 * and a group position.
 */
package com.daltalix.fhrinstruments.productive.utils.decoration

interface ItemExpand {
    var itemExpand: Boolean

    /**
     * Nullable, so implementers may have no sublist.
     */
    var itemSublist: List<Any>?

    var itemGroupPosition: Int
}
