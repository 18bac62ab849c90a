/*
 * Copies the userId router parameter onto a FetalMovementHistoryListActivity target when the
 * parser returns a non-null String; other targets are ignored.
 */
package com.daltalix.fhrinstruments.homehealth.fetalmovement

import com.aleyn.router.parser.DefaultParamParser

object `FetalMovementHistoryListActivity__LRouter$$Autowired` {

    @JvmStatic
    fun autowiredInject(target: Any) {
        if (target is FetalMovementHistoryListActivity) {
            DefaultParamParser.parseDefault(target, "userId", String::class.java)?.let { target.userId = it }
        }
    }
}
