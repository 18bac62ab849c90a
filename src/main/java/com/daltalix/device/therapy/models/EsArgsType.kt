/*
 * Settings types, each with an explicit Int value that is stored separately from its ordinal,
 * though here the two match.
 */
package com.daltalix.device.therapy.models

enum class EsArgsType(val value: Int) {
    ES_ONLY(0),
    ES_PLAN(1),
    ES_TEMP(2)
}
