/*
 * Copies the userId router parameter onto a FetalMovementHistoryListFragment target when the
 * parser returns a non-null String; other targets are ignored.
 */
package com.daltalix.fhrinstruments.homehealth.fetalmovement

import com.aleyn.router.parser.DefaultParamParser

object `FetalMovementHistoryListFragment__LRouter$$Autowired` {

    @JvmStatic
    fun autowiredInject(target: Any) {
        if (target is FetalMovementHistoryListFragment) {
            DefaultParamParser.parseDefault(target, "userId", String::class.java)?.let { target.userId = it }
        }
    }
}
