/*
 * Names the parameter keys the architecture reserves, and RESERVED holds all five for membership
 * checks.
 */
package com.daltalix.kmp.lib.eventtracking.binding

/** 架构保留参数键 */
object TrackParamKeys {
    const val MODULE = "module"
    const val ACTION = "action"
    const val METHOD = "method"
    const val ELEMENT = "element"
    const val FROM = "from"

    val RESERVED: Set<String> = setOf(MODULE, ACTION, METHOD, ELEMENT, FROM)
}
